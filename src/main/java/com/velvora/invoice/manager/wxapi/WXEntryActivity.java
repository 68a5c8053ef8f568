package com.velvora.invoice.manager.wxapi;

import app.wechat.invoice.InvoiceManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The response is routed to this activity's onResp(...) callback.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are not handled here.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * Type 16 is the choose-card response for the request sent by sendChooseCardRequest. Its
     * cardItemList must be JSON array text; it is parsed only to check it, then handed on as
     * item_list.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_CHOOSE_CARD_FROM_EX_CARD_PACKAGE && baseResp instanceof ChooseCardFromWXCardPackage.Resp) {
            ChooseCardFromWXCardPackage.Resp resp = (ChooseCardFromWXCardPackage.Resp) baseResp;
            try {
                JSONArray array = new JSONArray(resp.cardItemList);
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
