package app.wechat.invoice;

import l.d0;
import l.g0;

import o.w.o_2;
import o.w.t;
import o.w.w;
import o.w.x;

/**
 * Relative paths below resolve against the base URL given to NetworkClient.createService.
 */
public interface InvoiceApi {

    /**
     * Takes a full URL at call time instead of a path fixed by an annotation.
     */
    @o.w.f_2
    @w
    i.a.d<g0> getByUrl(@x String url);

    /**
     * 获取access_token
     */
    @o.w.e
    @o_2("cgi-bin/token")
    i.a.d<g0> getAccessToken(@o.w.c("grant_type") String grantType,
                             @o.w.c("appid") String appId,
                             @o.w.c("secret") String secret);

    /**
     * 获取微信卡票
     */
    @o.w.e
    @o_2("cgi-bin/ticket/getticket")
    i.a.d<g0> getApiTicket(@o.w.c("access_token") String access,
                           @o.w.c("type") String type);

    /**
     * 拉取报销发票详情
     */
    @o_2("card/invoice/reimburse/getinvoicebatch")
    i.a.d<g0> getInvoiceBatch(@t("access_token") String accessToken, @o.w.a_2 d0 body);
}
