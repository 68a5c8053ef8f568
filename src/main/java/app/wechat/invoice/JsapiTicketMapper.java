package app.wechat.invoice;

import i.a.m.c;

/**
 * @description 获取微信卡票
 */
public class JsapiTicketMapper implements c {

    public final InvoiceApi api;

    public JsapiTicketMapper(InvoiceManager manager, InvoiceApi api) {
        this.api = api;
    }

    /**
     * The value must be a String access token. The ticket type is always "jsapi".
     */
    @Override
    public Object a(Object value) {
        return api.getApiTicket((String) value, "jsapi");
    }
}
