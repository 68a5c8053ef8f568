package com.velvora.invoice.manager.wxapi;

import app.ui.webview.BillListFragment;
import app.wechat.invoice.InvoiceManager;

import a.k.b.a.b.d;
import a.k.b.a.e.a_2;
import a.k.b.a.e.b;
import a.k.b.a.e.c;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

public class WXEntryActivity extends Activity implements c {
    public b wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The response is routed to this activity's a(...) callback.
        wxApi = BillListFragment.createWxApi(this, "YOUR_WECHAT_APP_ID", false);
        try {
            a_2 api = (a_2) wxApi;
            (api).a(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest intent.
        setIntent(intent);
        ((a_2) wxApi).a(intent, this);
    }

    /**
     * Type 16 is the choose-card response for the request sent by sendChooseCardRequest. Its a
     * field must be JSON array text; it is parsed only to check it, then handed on as item_list.
     */
    @Override
    public void a(a.k.b.a.a.b baseResp) {
        if (baseResp.b() == 16 && baseResp instanceof d) {
            d resp = (d) baseResp;
            try {
                JSONArray array = new JSONArray(resp.a);
                InvoiceManager.getInstance().fetchInvoiceDetails(array.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Finishes after any response, handled or not.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity never stays visible; it closes as soon as it resumes.
        finish();
    }
}
