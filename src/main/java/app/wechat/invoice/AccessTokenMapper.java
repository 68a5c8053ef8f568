/*
 * Parses the token endpoint's JSON reply, stores its access_token on the given InvoiceManager and
 * returns the same string. This lets the next step of an RxJava chain use the token.
 */
package app.wechat.invoice;

import java.io.IOException;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 获取并保存accessToken
 */
public class AccessTokenMapper implements Function<ResponseBody, String> {

    public final InvoiceManager manager;

    public AccessTokenMapper(InvoiceManager manager) {
        this.manager = manager;
    }

    @Override
    public String apply(ResponseBody value) throws JSONException, IOException {
        // getString throws JSONException when the key is absent, which leaves the stored token
        // unchanged and sends the error down the chain.
        manager.accessToken = new JSONObject(value.string())
                .getString("access_token");
        return manager.accessToken;
    }
}
