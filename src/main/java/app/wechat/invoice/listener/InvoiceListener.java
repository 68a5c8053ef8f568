package app.wechat.invoice.listener;

import org.json.JSONObject;

/**
 * @description 微信卡发票回调 listener
 */
public interface InvoiceListener {
    /**
     * @param jsonObject 发票详情列表
     */
    void onDetailsLoaded(JSONObject jsonObject);

    /**
     * @param msg 错误消息
     */
    void onError(String msg);
}
