// Stand-in for the app's server: the bill detail paths.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bill detail routes: getReim, inputInvoiceReimb, verInvoiceReimb,
 * verBlockchainInvoicePur, submitBill, rollbackReimb, deleteReim. The bill is the account's
 * ({@link BillRoutes#ownBill}); its invoices are {@link ServerState#invoicesOf}.
 */
public final class DetailRoutes {

    public static final int BILL_LOCKED = 31001;
    public static final int BAD_FILE = 31002;
    public static final int NO_SUCH_INVOICE = 31003;
    public static final int CHECK_FAILED = 31004;
    public static final int NO_INVOICE = 31005;
    public static final int NOT_CHECKED = 31006;
    public static final int NOT_SUBMITTED = 31007;
    public static final int BAD_PARAMETER = 31008;

    /** Invoice types as the field configuration names them. */
    public static final int VAT_SPECIAL = 1;
    public static final int VAT_ORDINARY = 4;
    public static final int VAT_ELECTRONIC = 10;

    /** The cost type an invoice gets before the user picks one (the fee sets' "其他费用"). */
    public static final String DEFAULT_COST_TYPE = "其他费用";

    public static void register(StubServer server) {
        server.route("/invoicereim/getReim", DetailRoutes::invoices);
        server.route("/invoicereim/inputInvoiceReimb", DetailRoutes::input);
        server.route("/invoicereim/verInvoiceReimb", DetailRoutes::verify);
        server.route("/invoicereim/verBlockchainInvoicePur", DetailRoutes::verifyBlockchain);
        server.route("/invoicereim/submitBill", DetailRoutes::submit);
        server.route("/invoicereim/rollbackReimb", DetailRoutes::rollback);
        server.route("/invoicereim/deleteReim", DetailRoutes::delete);
    }

    /** Field bid: the bill's invoices and attachments, each with the bill's state. */
    static Object invoices(StubServer.Request req) {
        ServerState.Bill bill = BillRoutes.ownBill(req);
        List<ServerState.Invoice> list = req.state.invoicesOf(bill.bid);
        for (ServerState.Invoice invoice : list) {
            invoice.reimbursementState = bill.reimbursementState;
        }
        return list;
    }

    /**
     * Multipart file, fields bid, collectionType: the uploaded picture or PDF becomes an invoice of
     * the bill, to be filled in and verified. A picture is not read; a PDF e-invoice gives the
     * fields its text holds.
     */
    static Object input(StubServer.Request req) {
        ServerState.Bill bill = editableBill(req);
        StubServer.Part file = req.part("file");
        if (file == null || file.bytes.length == 0) {
            throw new StubServer.Failure(BAD_FILE, "没有上传文件");
        }
        String type = file.contentType == null ? "" : file.contentType;
        boolean pdf = type.startsWith("application/pdf");
        if (!pdf && !type.startsWith("image/")) {
            throw new StubServer.Failure(BAD_FILE, "只能上传图片或PDF发票: " + type);
        }
        int invoiceType = pdf ? VAT_ELECTRONIC : VAT_ORDINARY;
        ServerState.Invoice invoice = req.state.addInvoice(bill.bid, invoiceType,
                req.state.invoiceTypeNames.getOrDefault(invoiceType, ""), ServerState.EXAMINE_TO_FILL);
        invoice.costType = DEFAULT_COST_TYPE;
        invoice.origFileName = file.filename;
        invoice.imgPath = req.state.storeFile(file.filename, pdf ? "application/pdf" : "image/jpeg", file.bytes);
        if (pdf) {
            // Each line of the text is a two-byte Unicode hex string shown by Tj, as FormRoutes.renderPdf writes it.
            Matcher hex = Pattern.compile("<([0-9A-Fa-f]+)> Tj").matcher(new String(file.bytes, StandardCharsets.ISO_8859_1));
            Pattern fieldLine = Pattern.compile("(\\w+): (.*)");
            while (hex.find()) {
                byte[] bytes = new byte[hex.group(1).length() / 2];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) Integer.parseInt(hex.group(1).substring(2 * i, 2 * i + 2), 16);
                }
                Matcher line = fieldLine.matcher(new String(bytes, StandardCharsets.UTF_16BE));
                if (line.matches()) {
                    fill(invoice, line.group(1), line.group(2).trim());
                }
            }
        }
        return String.valueOf(invoice.reimbId);
    }

    /**
     * Fields invId, bid, invoiceCode, invoiceNumber, billingDate, totalAmount, checkCode,
     * invoiceType, trueAmount, cause: checks what the tax office's check needs (a 10 or 12 digit
     * code, an 8 digit number, a date, the amount of a special VAT invoice, the check code of an
     * ordinary one); the invoice is then verified, or failed with the reason.
     */
    static Object verify(StubServer.Request req) {
        ServerState.Invoice invoice = invoiceOfBill(req);
        String code = req.orEmpty("invoiceCode");
        String number = req.orEmpty("invoiceNumber");
        String date = req.orEmpty("billingDate");
        String amount = req.orEmpty("totalAmount");
        String checkCode = req.orEmpty("checkCode");
        int type = (int) req.number("invoiceType");
        String reason = checkCodeAndNumber(code, number, 10, 12);
        if (reason == null) {
            reason = checkDate(date);
        }
        if (reason == null && (type == VAT_SPECIAL || type == 2 || type == 3 || type == 15) && !isAmount(amount)) {
            reason = amount.isEmpty() ? "金额不能为空" : "金额格式错误";
        }
        if (reason == null && type != VAT_SPECIAL && type != 2 && type != 3 && type != 15
                && !checkCode.matches("\\d{6,20}")) {
            reason = checkCode.isEmpty() ? "校验码不能为空" : "校验码格式错误";
        }
        fill(invoice, "invoiceCode", code);
        fill(invoice, "invoiceNumber", number);
        fill(invoice, "billingDate", date);
        fill(invoice, "totalAmount", amount);
        fill(invoice, "checkCode", checkCode);
        invoice.trueAmount = req.orEmpty("trueAmount");
        invoice.cause = req.orEmpty("cause");
        return result(invoice, reason);
    }

    /**
     * Fields invId, bid, invoiceCode, invoiceNumber, salesTaxNo, checkCode, costtype, val: a
     * blockchain invoice needs a 12 digit code, an 8 digit number and the seller's tax number.
     */
    static Object verifyBlockchain(StubServer.Request req) {
        ServerState.Invoice invoice = invoiceOfBill(req);
        String code = req.orEmpty("invoiceCode");
        String number = req.orEmpty("invoiceNumber");
        String taxNo = req.orEmpty("salesTaxNo");
        String reason = checkCodeAndNumber(code, number, 12, 12);
        if (reason == null && !taxNo.matches("[0-9A-Z]{15,20}")) {
            reason = taxNo.isEmpty() ? "销售方税号不能为空" : "销售方税号格式错误";
        }
        JsonElement val = json(req.field("val"));
        if (reason == null && (val == null || !val.isJsonObject())) {
            reason = "发票内容格式错误";
        }
        fill(invoice, "invoiceCode", code);
        fill(invoice, "invoiceNumber", number);
        fill(invoice, "checkCode", req.orEmpty("checkCode"));
        invoice.val.put("salesTaxNo", taxNo);
        if (val != null && val.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : val.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    invoice.val.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        if (req.field("costtype") != null && !req.field("costtype").isEmpty()) {
            invoice.costType = req.field("costtype");
        }
        return result(invoice, reason);
    }

    /**
     * Fields bid, invSum, billInfo (JSON), totalAcount, totalAcountCn, subsidy, openingBank,
     * accountNo, payee, otherInfo: a bill not yet submitted (or rejected) that has invoices, none of
     * them failed or still to be filled in, goes to review.
     */
    static Object submit(StubServer.Request req) {
        ServerState.Bill bill = editableBill(req);
        int invoiceCount = 0;
        for (ServerState.Invoice invoice : req.state.invoicesOf(bill.bid)) {
            if (invoice.invoiceType.value == ServerState.TYPE_ATTACHMENT) {
                continue;
            }
            invoiceCount++;
            if (invoice.examineState.val == ServerState.EXAMINE_FAILED
                    || invoice.examineState.val == ServerState.EXAMINE_TO_FILL) {
                throw new StubServer.Failure(NOT_CHECKED, "有发票未通过查验");
            }
        }
        if (invoiceCount == 0) {
            throw new StubServer.Failure(NO_INVOICE, "报销单没有发票");
        }
        JsonElement billInfo = json(req.field("billInfo"));
        if (billInfo == null || !billInfo.isJsonObject()) {
            throw new StubServer.Failure(BAD_PARAMETER, "参数错误: billInfo");
        }
        req.number("invSum");
        try {
            if (Double.parseDouble(req.orEmpty("totalAcount")) < 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new StubServer.Failure(BAD_PARAMETER, "参数错误: totalAcount");
        }
        bill.billInfo = req.field("billInfo");
        bill.invSum = Integer.parseInt(req.field("invSum").trim());
        bill.totalAcount = String.format("%.2f", Double.parseDouble(req.field("totalAcount")));
        bill.totalAcountCn = req.orEmpty("totalAcountCn");
        bill.subsidy = req.orEmpty("subsidy");
        bill.openingBank = req.orEmpty("openingBank");
        bill.accountNo = req.orEmpty("accountNo");
        bill.payee = req.orEmpty("payee");
        bill.otherInfo = req.orEmpty("otherInfo");
        bill.errorInfo = "";
        bill.reimbursementState = ServerState.billState(ServerState.BILL_WAITING);
        return "提交成功";
    }

    /** Field bid: a bill waiting for review goes back to not submitted. */
    static Object rollback(StubServer.Request req) {
        ServerState.Bill bill = BillRoutes.ownBill(req);
        if (bill.reimbursementState.val != ServerState.BILL_WAITING) {
            throw new StubServer.Failure(NOT_SUBMITTED, "报销单不在审核中，不能撤回");
        }
        bill.reimbursementState = ServerState.billState(ServerState.BILL_NOT_SUBMITTED);
        return StubServer.map("bid", bill.bid);
    }

    /** Field invIds (comma separated): removes these invoices of the account's editable bills, with their files. */
    static Object delete(StubServer.Request req) {
        ServerState.Account me = req.account();
        List<String> ids = Arrays.asList(req.orEmpty("invIds").split(","));
        for (String id : ids) {
            ServerState.Invoice invoice = req.state.invoice(StubServer.Request.number(id, "invIds"));
            ServerState.Bill bill = invoice == null ? null : req.state.bills.get(invoice.bid);
            if (bill == null || bill.uid != me.uid || invoice.invoiceType.value == ServerState.TYPE_ATTACHMENT) {
                throw new StubServer.Failure(NO_SUCH_INVOICE, "发票不存在: " + id);
            }
            if (!editable(bill)) {
                throw new StubServer.Failure(BILL_LOCKED, "报销单已提交，不能修改");
            }
        }
        for (String id : ids) {
            ServerState.Invoice invoice = req.state.invoice(StubServer.Request.number(id, "invIds"));
            req.state.invoices.remove(invoice);
            req.state.files.remove(invoice.imgPath);
            for (ServerState.Invoice annex : req.state.invoicesOf(invoice.bid)) {
                List<String> linked = new java.util.ArrayList<>(Arrays.asList(annex.annexid.split(",")));
                if (linked.remove(id.trim())) {
                    annex.annexid = String.join(",", linked);
                }
            }
        }
        return String.join(",", ids);
    }

    /** The bill of field bid when it can still be changed (not submitted, or rejected). */
    private static ServerState.Bill editableBill(StubServer.Request req) {
        ServerState.Bill bill = BillRoutes.ownBill(req);
        if (!editable(bill)) {
            throw new StubServer.Failure(BILL_LOCKED, "报销单已提交，不能修改");
        }
        return bill;
    }

    private static boolean editable(ServerState.Bill bill) {
        int state = bill.reimbursementState.val;
        return state == ServerState.BILL_NOT_SUBMITTED || state == ServerState.BILL_REJECTED;
    }

    /** The invoice of field invId, of the editable bill of field bid. */
    private static ServerState.Invoice invoiceOfBill(StubServer.Request req) {
        ServerState.Bill bill = editableBill(req);
        ServerState.Invoice invoice = req.state.invoice(req.number("invId"));
        if (invoice == null || invoice.bid != bill.bid) {
            throw new StubServer.Failure(NO_SUCH_INVOICE, "发票不存在");
        }
        return invoice;
    }

    /** Verified when there is no reason, else failed with it (and answered as a failure). */
    private static Object result(ServerState.Invoice invoice, String reason) {
        if (reason != null) {
            invoice.examineState = ServerState.examineState(ServerState.EXAMINE_FAILED);
            invoice.rejectInfo = reason;
            throw new StubServer.Failure(CHECK_FAILED, reason);
        }
        invoice.examineState = ServerState.examineState(ServerState.EXAMINE_PASSED);
        invoice.rejectInfo = "";
        return String.valueOf(invoice.reimbId);
    }

    private static String checkCodeAndNumber(String code, String number, int codeLength, int altCodeLength) {
        if (code.isEmpty()) {
            return "发票代码不能为空";
        }
        if (!code.matches("\\d+") || (code.length() != codeLength && code.length() != altCodeLength)) {
            return "发票代码格式错误";
        }
        if (number.isEmpty()) {
            return "发票号码不能为空";
        }
        if (!number.matches("\\d{8}")) {
            return "发票号码格式错误";
        }
        return null;
    }

    private static String checkDate(String date) {
        if (date.isEmpty()) {
            return "开票日期不能为空";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            if (format.parse(date).after(new java.util.Date())) {
                return "开票日期不能晚于今天";
            }
        } catch (ParseException e) {
            return "开票日期格式错误";
        }
        return null;
    }

    /** Keeps an invoice field, in its own member and in val where the list reads it. */
    private static void fill(ServerState.Invoice invoice, String field, String value) {
        switch (field) {
            case "invoiceCode": invoice.invoiceCode = value; break;
            case "invoiceNumber": invoice.invoiceNumber = value; break;
            case "billingDate": invoice.billingDate = value; break;
            case "checkCode": invoice.checkCode = value; break;
            case "salesName": invoice.salesName = value; break;
            case "totalAmount":
                invoice.totalAmount = value;
                if (invoice.amountTax.isEmpty()) {
                    invoice.amountTax = value;
                }
                if (invoice.trueAmount.isEmpty()) {
                    invoice.trueAmount = value;
                }
                break;
            default: return;
        }
        invoice.val.put(field, value);
    }

    private static boolean isAmount(String value) {
        return value.matches("\\d+(\\.\\d{1,2})?") && Double.parseDouble(value) > 0;
    }

    private static JsonElement json(String value) {
        try {
            return value == null ? null : JsonParser.parseString(value);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
