package app.wechat.invoice;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.wechat.invoice.listener.InvoiceListener;

/**
 * @description 获取到api ticket
 */
public class TicketCallback extends ResponseCallback<ResponseBody> {

    /**
     * Handed on to sendChooseCardRequest once the ticket is parsed.
     */
    public final InvoiceManager manager;

    public TicketCallback(InvoiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(Throwable e) {
        // Reads the listener from the singleton rather than from manager; with no listener set,
        // the failure is dropped.
        InvoiceListener listener = InvoiceManager.getInstance().listener;
        if (listener != null) {
            listener.onError("发票列表获取失败");
        }
    }

    @Override
    public void onSuccess(ResponseBody value) {
        try {
            // Needs a "ticket" key. If it is missing or the body is not JSON, no choose-card
            // request is sent and the listener is told through onError.
            String ticket = new JSONObject(value.string()).getString("ticket");
            InvoiceManager.sendChooseCardRequest(manager, ticket);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            onError(e);
        } finally {
            // Closed in finally on both the success and the parse-failure paths.
            value.close();
        }
    }
}
