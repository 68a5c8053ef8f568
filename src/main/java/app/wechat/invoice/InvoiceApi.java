/*
 * Declares the Retrofit endpoints for the WeChat invoice flow. Each returns an RxJava Observable
 * of the raw response body, which callers parse themselves. Relative paths resolve against the
 * base URL given to the Retrofit instance that creates this interface.
 */
package app.wechat.invoice;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface InvoiceApi {

    @GET
    @Streaming
    Observable<ResponseBody> getByUrl(@Url String url);

    /**
     * 获取access_token
     */
    @FormUrlEncoded
    @POST("cgi-bin/token")
    Observable<ResponseBody> getAccessToken(@Field("grant_type") String grantType,
                             @Field("appid") String appId,
                             @Field("secret") String secret);

    /**
     * 获取微信卡票
     */
    @FormUrlEncoded
    @POST("cgi-bin/ticket/getticket")
    Observable<ResponseBody> getApiTicket(@Field("access_token") String access,
                           @Field("type") String type);

    /**
     * 拉取报销发票详情
     */
    @POST("card/invoice/reimburse/getinvoicebatch")
    Observable<ResponseBody> getInvoiceBatch(@Query("access_token") String accessToken, @Body RequestBody body);
}
