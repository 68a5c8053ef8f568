package app.wechat.invoice;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import l.d0;
import l.g0;
import l.u;

import o.r;

import org.json.JSONException;
import org.json.JSONObject;

import a.k.b.a.b.c;
import a.k.b.a.e.a_2;
import a.k.b.a.e.b;

import app.ui.webview.BillListFragment;
import app.wechat.invoice.listener.InvoiceListener;

public class InvoiceManager {

    public Context context;
    public String accessToken = null;
    public b wxApi;
    public InvoiceListener listener;
    public static InvoiceManager instance;

    /**
     * Double-checked lazy creation, so only one instance is made even under concurrent first
     * calls.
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
     * accessToken must already be set by AccessTokenMapper, or the request goes out with a null
     * token. itemListJson is inserted as raw text, so it must be a JSON array: "[{...}]" becomes
     * {"item_list":[{...}]}.
     */
    public void fetchInvoiceDetails(String itemListJson) {
        r retrofit = NetworkClient.getInstance().createService("https://api.weixin.qq.com/");
        InvoiceApi invoiceApi = retrofit.b(InvoiceApi.class);
        d0 body = d0.c(u.b("application/json; charset=utf-8"),
                        String.format("{\"item_list\":%s}", itemListJson));
        invoiceApi.getInvoiceBatch(accessToken, body)
                .f(i.a.o.a_2.b)
                .d(i.a.j.a.a_2.a())
                .a(new ResponseCallback<g0>() {
                    @Override
                    public void onError(Throwable e) {
                        InvoiceListener listener = InvoiceManager.getInstance().listener;
                        if (listener != null) {
                            listener.onError("发票详情获取失败");
                        }
                    }

                    @Override
                    public void onSuccess(g0 value) {
                        // Without a listener the details are not parsed.
                        InvoiceListener listener = InvoiceManager.getInstance().listener;
                        if (listener != null) {
                            try {
                                String body = value.e0();
                                listener.onDetailsLoaded(new JSONObject(body));
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            } finally {
                                value.close();
                            }
                        }
                    }
                });
    }

    /**
     * Builds a SHA-1 signature over the ticket, nonce, timestamp and URL, then sends a type-16
     * choose-card request through the content provider.
     */
    public static void sendChooseCardRequest(InvoiceManager manager, String ticket) {
        String appId = "YOUR_WECHAT_APP_ID";
        String urlItem = "http://mp.weixin.qq.com?params=value";
        String timestamp = "1414587457";
        String nonceStr = "wdd";
        String signType = "SHA1";
        String ext;
        {

            // Keys are in ascending name order (jsapi_ticket, noncestr, timestamp, url). Changing
            // the order or the values changes the signature.
            String extStr = String.format("jsapi_ticket=%s&noncestr=%s&timestamp=%s&url=%s",
                    ticket, nonceStr, timestamp, urlItem);
            byte[] extByte = extStr.getBytes();
            char[] md5String;
            {
                MessageDigest strDigest;
                try {
                    // "SHA" resolves to SHA-1, matching signType. The 20-byte digest becomes 40
                    // hex chars.
                    strDigest = MessageDigest.getInstance("SHA");
                } catch (NoSuchAlgorithmException e) {
                    String message = e.getMessage();
                    throw new RuntimeException(message);
                }
                byte[] digest = strDigest.digest(extByte);
                // 将摘要转为十六进制字符
                md5String = new char[digest.length << 1];
                int pos = 0;
                for (int i = 0; i < digest.length; i++) {
                    char[] hexDigits = n.a.a.a.a.a_2.a;
                    // High nibble first, then low. A byte 0xAB picks table entries 10 then 11.
                    md5String[pos++] = hexDigits[(digest[i] & 0xf0) >>> 4];
                    md5String[pos++] = hexDigits[digest[i] & 0xf];
                }
            }
            ext = new String(md5String);
        }
        c req = new c();
        req.i = "1";
        req.c = appId;
        req.h = "INVOICE";
        req.e = ext;
        req.g = nonceStr;
        req.f = timestamp;
        req.d = signType;
        a_2 wxApiImpl = ((a_2) manager.wxApi);
        // The request is sent only if the app signature check passes and req.d() accepts the
        // arguments; otherwise it is only logged.
        if (!BillListFragment.checkAppSignature(wxApiImpl.a_5, "com.tencent.mm", wxApiImpl.c_3)) {
            Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed");
        } else {
            if (!req.d()) {
                Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq checkArgs fail");
            } else {
                Log.i("MicroMsg.SDK.WXApiImplV10", "sendReq, req type = 16");
                Bundle bundle = new Bundle();
                req.c(bundle);
                ContentResolver resolver = wxApiImpl.a_5.getContentResolver();
                Uri uri = Uri.parse("content://com.tencent.mm.sdk.comm.provider/chooseCardFromWX");
                String cardAppId = bundle.getString("_wxapi_choose_card_from_wx_card_app_id");
                String locationId = bundle.getString("_wxapi_choose_card_from_wx_card_location_id");
                String cardSignType = bundle.getString("_wxapi_choose_card_from_wx_card_sign_type");
                String cardSign = bundle.getString("_wxapi_choose_card_from_wx_card_card_sign");
                String cardTimestamp = bundle.getString("_wxapi_choose_card_from_wx_card_time_stamp");
                String cardNonceStr = bundle.getString("_wxapi_choose_card_from_wx_card_nonce_str");
                String cardId = bundle.getString("_wxapi_choose_card_from_wx_card_card_id");
                String cardType = bundle.getString("_wxapi_choose_card_from_wx_card_card_type");
                String canMultiSelect = bundle.getString("_wxapi_choose_card_from_wx_card_can_multi_select");
                String transaction = bundle.getString("_wxapi_basereq_transaction");
                // The provider reads its arguments by position, so this array order must stay as
                // it is. The cursor's contents are not read; it is only closed.
                Cursor c = resolver.query(uri, null, null, new String[]{cardAppId, locationId, cardSignType, cardSign, cardTimestamp, cardNonceStr, cardId, cardType, canMultiSelect, transaction}, null);
                if (c != null) {
                    // 关闭游标
                    c.close();
                }
            }
        }

    }
}
