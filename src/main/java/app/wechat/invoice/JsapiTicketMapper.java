/*
 * Maps an access token to a request for a jsapi-type ticket, which suits a flatMap step after the
 * token is fetched.
 */
package app.wechat.invoice;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * @description 获取微信卡票
 */
public class JsapiTicketMapper implements Function<String, Observable<ResponseBody>> {

    public final InvoiceApi api;

    public JsapiTicketMapper(InvoiceManager manager, InvoiceApi api) {
        this.api = api;
    }

    @Override
    public Observable<ResponseBody> apply(String value) {
        return api.getApiTicket(value, "jsapi");
    }
}
