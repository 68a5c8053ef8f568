package net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.fragment.LogUtil;
import app.net.ApiService;
import app.net.config.ApiClient;
import app.net.observer.BaseObserver;

import com.rallarex.network.model.LoginAccountBean;

import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.AccountRoutes;
import stubserver.ServerState;
import support.StubServerRule;

/** The network layer: a request through ApiClient to the server stand-in and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /** Records what reaches the observer, delivered on the main looper. */
    static final class Result<T> extends BaseObserver<T> {
        T value;
        Throwable error;

        @Override
        public void onSuccess(T e) {
            value = e;
        }

        @Override
        public void handleError(Throwable e) {
            error = e;
        }

        Result<T> await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10000;
            while (value == null && error == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    private Result<LoginAccountBean> login(String mobile, String password) throws InterruptedException {
        Result<LoginAccountBean> result = new Result<>();
        ApiClient.createService(ApiService.class, "")
                .login(mobile, password, "", "7")
                .compose(ApiClient.getInstance().applySchedulers(result));
        return result.await();
    }

    @Test
    public void loginReachesServerAndComesBackDecoded() throws Exception {
        ServerState.Account account = server.state().addAccount("13800138000", "abc12345", "张三");

        Result<LoginAccountBean> result = login("13800138000", "abc12345");

        assertNull(result.error);
        LoginAccountBean bean = result.value;
        assertEquals(0, bean.getCode());
        assertEquals(server.state().currentTokens.get(account.uid), bean.getData().getAccessToken());
        assertEquals(account.uid, bean.getData().getUser().getUid());
        assertEquals("张三", bean.getData().getUser().getName());
        assertEquals("张三的公司", bean.getData().getOrganization().getOrgName());
        assertEquals(account.depId, bean.getData().getDepartments().get(0).getDepId());
    }

    @Test
    public void refusedLoginComesBackAsServerCode() throws Exception {
        server.state().addAccount("13800138000", "abc12345", "张三");

        Result<LoginAccountBean> wrong = login("13800138000", "wrong999");
        Result<LoginAccountBean> unknown = login("13900000000", "abc12345");

        assertNull(wrong.error);
        assertEquals(AccountRoutes.WRONG_PASSWORD, wrong.value.getCode());
        assertEquals("密码错误", wrong.value.getMsg());
        assertNull(wrong.value.getData());
        assertEquals(AccountRoutes.NO_SUCH_ACCOUNT, unknown.value.getCode());
        assertTrue(server.state().currentTokens.isEmpty());
    }

    @Test
    public void undecodableBodyPassesThroughDecryptInterceptorUnchanged() throws Exception {
        byte[] pdf = "%PDF-1.4\n%âãÏÓ\n1 0 obj <<>> endobj\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1);
        String path = server.state().storeFile("invoice.pdf", "application/pdf", pdf);
        LogUtil.logQueue.clear();

        Result<ResponseBody> result = new Result<>();
        ApiClient.createService(ApiService.class, "")
                .fetchUrl(ApiClient.serverUrl("https://files.example" + path))
                .compose(ApiClient.getInstance().applySchedulers(result));
        result.await();

        assertNull(result.error);
        assertArrayEquals(pdf, result.value.bytes());
        assertTrue(LogUtil.logQueue.peek().contains("解密异常"));
    }
}
