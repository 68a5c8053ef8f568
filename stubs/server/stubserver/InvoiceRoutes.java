// Stand-in for the app's server: the paths of one invoice.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes of one invoice: getFeeType, otherInvoiceReimb, updateReimb, and the invoice part of
 * updateSubsidy (which {@link FormRoutes} registers). Each stores what the app sends into the
 * invoice of ServerState, so that the next getReim shows it.
 */
public final class InvoiceRoutes {

    public static void register(StubServer server) {
        server.route("/invoicereim/getFeeType", InvoiceRoutes::feeTypes);
        server.route("/invoicereim/otherInvoiceReimb", InvoiceRoutes::otherInvoice);
        server.route("/invoicereim/updateReimb", InvoiceRoutes::updateReimb);
    }

    /** The cost types of the fee set the app names. */
    static Object feeTypes(StubServer.Request req) {
        req.account();
        return req.state.feeTypesOf(req.number("setId"));
    }

    /**
     * Saves an invoice that is not verified with the tax office (or an attachment): its type,
     * key fields, the type's own fields (val, a JSON object), amount, cause and cost type.
     */
    static Object otherInvoice(StubServer.Request req) {
        req.account();
        ServerState.Invoice invoice = invoiceOf(req, "invId");
        int type = (int) req.number("invoiceType");
        JsonObject val = json(req.field("val"), "val").getAsJsonObject();
        if (type != invoice.invoiceType.value) {
            invoice.invoiceType = new ServerState.Coded(type,
                    req.state.invoiceTypeNames.getOrDefault(type, String.valueOf(type)));
        }
        invoice.billingDate = req.orEmpty("billingDate");
        invoice.invoiceCode = req.orEmpty("invoiceCode");
        invoice.invoiceNumber = req.orEmpty("invoiceNumber");
        invoice.totalAmount = req.orEmpty("totalAmount");
        invoice.amountTax = req.orEmpty("amountTax");
        invoice.trueAmount = req.orEmpty("trueAmount");
        invoice.cause = req.orEmpty("cause");
        invoice.costType = req.orEmpty("costtype");
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : val.entrySet()) {
            fields.put(entry.getKey(), StubServer.GSON.fromJson(entry.getValue(), Object.class));
        }
        invoice.val = fields;
        // Nothing is verified for these types: what the user entered stands.
        invoice.examineState = ServerState.examineState(ServerState.EXAMINE_PASSED);
        return invoice;
    }

    /** Saves the amount to reimburse, the cause and the cost type of an invoice. */
    static Object updateReimb(StubServer.Request req) {
        req.account();
        ServerState.Invoice invoice = invoiceOf(req, "reimbId");
        String trueAmount = req.orEmpty("trueAmount");
        if (!trueAmount.isEmpty()) {
            StubServer.Request.number(trueAmount, "trueAmount");
        }
        invoice.trueAmount = trueAmount;
        invoice.cause = req.orEmpty("cause");
        invoice.costType = req.orEmpty("costtype");
        return invoice;
    }

    /** Saves the trip rows (allopatry, a JSON array) and cost type of an invoice. */
    public static Object updateSubsidyOfInvoice(StubServer.Request req) {
        req.account();
        ServerState.Invoice invoice = invoiceOf(req, "invId");
        String allopatry = req.orEmpty("allopatry");
        if (!allopatry.isEmpty()) {
            JsonElement rows = json(allopatry, "allopatry");
            if (!(rows instanceof JsonArray)) {
                throw new StubServer.Failure(30003, "allopatry 不是数组");
            }
        }
        invoice.allopatry = allopatry;
        if (req.field("costtype") != null) {
            invoice.costType = req.field("costtype");
        }
        return String.valueOf(invoice.reimbId);
    }

    private static ServerState.Invoice invoiceOf(StubServer.Request req, String field) {
        ServerState.Invoice invoice = req.state.invoice(req.number(field));
        if (invoice == null) {
            throw new StubServer.Failure(30002, "发票不存在");
        }
        return invoice;
    }

    private static JsonElement json(String value, String field) {
        try {
            JsonElement element = JsonParser.parseString(value == null ? "" : value);
            if (element.isJsonNull()) {
                throw new StubServer.Failure(30003, field + " 为空");
            }
            return element;
        } catch (JsonSyntaxException e) {
            throw new StubServer.Failure(30003, field + " 不是 JSON: " + value);
        }
    }
}
