package app.wechat.invoice;

import java.io.IOException;

import l.g0;

import org.json.JSONException;
import org.json.JSONObject;

import i.a.m.c;

/**
 * @description 获取并保存accessToken
 */
public class AccessTokenMapper implements c {

    public final InvoiceManager manager;

    public AccessTokenMapper(InvoiceManager manager) {
        this.manager = manager;
    }

    /**
     * Stores the token on manager before returning it, because fetchInvoiceDetails later reads
     * manager.accessToken. A missing "access_token" key throws JSONException.
     */
    @Override
    public Object a(Object value) throws JSONException, IOException {
        g0 response = (g0) value;
        manager.accessToken = new JSONObject(response.e0())
                .getString("access_token");
        return manager.accessToken;
    }
}
