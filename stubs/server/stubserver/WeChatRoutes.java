// Stand-in for the app's server: routes of WeChat import. The WeChat servers (api.weixin.qq.com,
// mp.weixin.qq.com) can't be had; the app points them at this server (ApiClient.serverUrl), which
// answers their token, ticket and getinvoicebatch paths from the cards it holds and serves the PDFs.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Routes of WeChat import: the WeChat hosts' token, ticket and getinvoicebatch paths, in WeChat's own JSON. */
public final class WeChatRoutes {

    /** WeChat's error codes used here. */
    public static final int INVALID_CREDENTIAL = 40001;
    public static final int INVALID_GRANT_TYPE = 40002;
    public static final int INVALID_APPID = 40013;
    public static final int INVALID_CARD = 40056;
    public static final int MISSING_ARGUMENT = 47001;

    public static void register(StubServer server) {
        server.route("/cgi-bin/token", WeChatRoutes::token);
        server.route("/cgi-bin/ticket/getticket", WeChatRoutes::ticket);
        server.route("/card/invoice/reimburse/getinvoicebatch", WeChatRoutes::invoiceBatch);
    }

    /** Fields grant_type (client_credential), appid, secret: a new access token of that app. */
    static Object token(StubServer.Request req) {
        if (!"client_credential".equals(req.field("grant_type"))) {
            return error(INVALID_GRANT_TYPE, "invalid grant_type");
        }
        String appId = req.field("appid");
        // Any non-empty appid and secret pass here, while WeChat checks them against a registered
        // app.
        if (empty(appId) || empty(req.field("secret"))) {
            return error(INVALID_APPID, "invalid appid");
        }
        // Tokens never expire here, unlike WeChat, where a token stops working after expires_in
        // seconds.
        String token = "wxtoken" + req.state.nextId();
        req.state.wxTokens.put(token, appId);
        return json(StubServer.map("access_token", token, "expires_in", 7200));
    }

    /** Fields access_token, type: a jsapi ticket for a token this server handed out. */
    static Object ticket(StubServer.Request req) {
        if (!req.state.wxTokens.containsKey(req.field("access_token"))) {
            return error(INVALID_CREDENTIAL, "invalid credential, access_token is invalid or not latest");
        }
        if (empty(req.field("type"))) {
            return error(MISSING_ARGUMENT, "data format error");
        }
        String ticket = "wxticket" + req.state.nextId();
        req.state.wxTickets.add(ticket);
        return json(StubServer.map("errcode", 0, "errmsg", "ok", "ticket", ticket, "expires_in", 7200));
    }

    /**
     * Query access_token, body {"item_list":[{"card_id","encrypt_code"}]}: each chosen card's
     * invoice, with the URL of its PDF on this server.
     */
    static Object invoiceBatch(StubServer.Request req) {
        if (!req.state.wxTokens.containsKey(req.field("access_token"))) {
            return error(INVALID_CREDENTIAL, "invalid credential, access_token is invalid or not latest");
        }
        JsonElement body = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8));
        if (!body.isJsonObject() || !body.getAsJsonObject().has("item_list")) {
            return error(MISSING_ARGUMENT, "data format error");
        }
        JsonArray chosen = body.getAsJsonObject().getAsJsonArray("item_list");
        List<Object> items = new ArrayList<>();
        for (JsonElement element : chosen) {
            JsonObject item = element.getAsJsonObject();
            ServerState.WxCard card = card(req.state, string(item, "card_id"), string(item, "encrypt_code"));
            if (card == null) {
                return error(INVALID_CARD, "invalid card_id or encrypt_code");
            }
            Map<String, Object> userInfo = StubServer.map(
                    "fee", card.fee, "fee_without_tax", card.fee - card.tax, "tax", card.tax,
                    "title", card.title, "billing_time", card.billing_time, "billing_no", card.billing_no,
                    "billing_code", card.billing_code, "check_code", card.check_code,
                    "reimburse_status", "INVOICE_REIMBURSE_INIT",
                    "pdf_url", "http://" + req.header("Host") + card.pdfPath);
            // Every item gets the same fixed openid, where WeChat gives the user's own.
            items.add(StubServer.map("card_id", card.card_id, "openid", "stub-openid",
                    "type", "增值税电子普通发票", "payee", card.payee, "detail", "", "user_info", userInfo));
        }
        return json(StubServer.map("errcode", 0, "errmsg", "ok", "item_list", items));
    }

    /**
     * Puts an invoice card into the WeChat card package, with its PDF (whose text carries the
     * invoice's fields, as an e-invoice does).
     */
    public static ServerState.WxCard addCard(ServerState state, String payee, String title, String code,
                                             String number, String date, String amount, String checkCode) {
        ServerState.WxCard card = new ServerState.WxCard();
        int id = state.nextId();
        card.card_id = "pcard" + id;
        card.encrypt_code = "code" + id;
        card.payee = payee;
        card.title = title;
        card.billing_code = code;
        card.billing_no = number;
        card.check_code = checkCode;
        card.fee = Math.round(Float.parseFloat(amount) * 100);
        try {
            card.billing_time = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
        card.pdfPath = state.storeFile("invoice_" + id + ".pdf", "application/pdf",
                FormRoutes.renderPdf(List.of("invoiceCode: " + code, "invoiceNumber: " + number, "billingDate: " + date,
                        "totalAmount: " + amount, "checkCode: " + checkCode, "salesName: " + payee)));
        state.wxCards.add(card);
        return card;
    }

    private static ServerState.WxCard card(ServerState state, String cardId, String encryptCode) {
        for (ServerState.WxCard card : state.wxCards) {
            if (card.card_id.equals(cardId) && card.encrypt_code.equals(encryptCode)) {
                return card;
            }
        }
        return null;
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static StubServer.Raw error(int code, String msg) {
        return json(StubServer.map("errcode", code, "errmsg", msg));
    }

    private static StubServer.Raw json(Object answer) {
        return new StubServer.Raw("application/json; charset=utf-8",
                StubServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }
}
