/*
 * Runs the last steps of the WeChat invoice flow through a shared singleton. AccessTokenMapper
 * fills in accessToken first. sendChooseCardRequest signs a jsapi ticket and asks WeChat to let
 * the user pick invoices, and fetchInvoiceDetails posts the picked items to the reimbursement
 * batch endpoint with that token. Results and failures go to whichever InvoiceListener is set on
 * the singleton when the response arrives, and they are delivered on the main thread.
 */
package app.wechat.invoice;

import android.content.Context;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.net.config.ApiClient;
import app.wechat.invoice.listener.InvoiceListener;

public class InvoiceManager {

    public Context context;
    /**
     * Written by AccessTokenMapper and read by fetchInvoiceDetails, so the token request must
     * finish before details are fetched.
     */
    public String accessToken = null;
    public IWXAPI wxApi;
    /**
     * Read at callback time rather than at request time, so replacing it redirects replies to
     * requests already in flight.
     */
    public InvoiceListener listener;
    public static InvoiceManager instance;

    /**
     * The second null test inside the lock stops two threads that both saw null from each creating
     * an instance.
     */
    public static InvoiceManager getInstance() {
        if (instance == null) {
            synchronized (InvoiceManager.class) {
                if (instance == null) {
                    instance = new InvoiceManager();
                }
            }
        }
        return instance;
    }


    /**
     * Builds the API on each call, then delivers the parsed reply to the listener on the main
     * thread while the request itself runs on an io thread.
     */
    public void fetchInvoiceDetails(String itemListJson) {
        Retrofit retrofit = NetworkClient.getInstance().createService(ApiClient.serverUrl("https://api.weixin.qq.com/"));
        InvoiceApi invoiceApi = retrofit.create(InvoiceApi.class);
        // itemListJson is inserted as raw text, so it must already be valid JSON, for example
        // "[{\"card_id\":\"a\"}]" gives {"item_list":[{"card_id":"a"}]}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        String.format("{\"item_list\":%s}", itemListJson));
        invoiceApi.getInvoiceBatch(accessToken, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        // The failure is reported only as a fixed message; the Throwable is not
                        // passed on.
                        InvoiceListener listener = InvoiceManager.getInstance().listener;
                        if (listener != null) {
                            listener.onError("发票详情获取失败");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseBody value) {
                        InvoiceListener listener = InvoiceManager.getInstance().listener;
                        if (listener != null) {
                            try {
                                // If the body is not JSON the exception is only printed, and the
                                // listener gets neither callback.
                                String body = value.string();
                                listener.onDetailsLoaded(new JSONObject(body));
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            } finally {
                                // Closes the body after reading, even when parsing fails.
                                value.close();
                            }
                        }
                    }
                });
    }

    /**
     * Builds a SHA-1 signature over the ticket, nonce, timestamp and URL, then sends a type-16
     * choose-card request to WeChat.
     */
    public static void sendChooseCardRequest(InvoiceManager manager, String ticket) {
        String appId = "YOUR_WECHAT_APP_ID";
        String urlItem = "http://mp.weixin.qq.com?params=value";
        // The same timestamp and nonce are both hashed and put on the request, so the two must
        // stay identical or the signature no longer matches.
        String timestamp = "1414587457";
        String nonceStr = "wdd";
        String signType = "SHA1";
        String cardSign;
        {

            // The keys appear in alphabetical order, joined with & and =, and this exact string is
            // what gets hashed.
            String extStr = String.format("jsapi_ticket=%s&noncestr=%s&timestamp=%s&url=%s",
                    ticket, nonceStr, timestamp, urlItem);
            byte[] extByte = extStr.getBytes();
            char[] hexChars;
            {
                MessageDigest strDigest;
                try {
                    // "SHA" names SHA-1 in the standard providers, which gives a 20-byte digest.
                    strDigest = MessageDigest.getInstance("SHA");
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e.getMessage());
                }
                byte[] digest = strDigest.digest(extByte);
                // 将摘要转为十六进制字符
                hexChars = new char[digest.length << 1];
                int pos = 0;
                for (int i = 0; i < digest.length; i++) {
                    char[] hexDigits = "0123456789abcdef".toCharArray();
                    // Masking before the shift drops the sign extension of negative bytes; for
                    // example byte 0xA7 gives high nibble 10 ('a') and low nibble 7 ('7').
                    hexChars[pos++] = hexDigits[(digest[i] & 0xf0) >>> 4];
                    hexChars[pos++] = hexDigits[digest[i] & 0xf];
                }
            }
            cardSign = new String(hexChars);
        }
        ChooseCardFromWXCardPackage.Req req = new ChooseCardFromWXCardPackage.Req();
        req.canMultiSelect = "1";
        req.appId = appId;
        req.cardType = "INVOICE";
        req.cardSign = cardSign;
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.signType = signType;
        // The SDK checks WeChat's signature and the arguments, and logs instead of sending when
        // either fails.
        manager.wxApi.sendReq(req);
    }
}
