// Stand-in for the app's server: the bill list paths.
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Bill list routes: /common/getInvoiceField, /invoicereim/miniGetMyBill,
 * miniGetTimeNode, deleteBill, /setups/getBillTemplate, /invoicereim/getBarcode, miniCreatedBill,
 * miniGetBillById. Bills are {@link ServerState#bills}; the account is the one of the token header.
 */
public final class BillRoutes {

    public static final int NO_SUCH_BILL = 30001;
    public static final int BAD_BILL_NAME = 30002;
    public static final int BAD_BARCODE = 30003;
    public static final int NO_SUCH_TEMPLATE = 30004;
    public static final int NOT_DELETABLE = 30005;
    public static final int NOT_YOUR_ORGANIZATION = 30006;

    /** Bills per page of miniGetMyBill. */
    public static final int PAGE_SIZE = 10;

    public static void register(StubServer server) {
        server.route("/common/getInvoiceField", BillRoutes::invoiceField);
        server.route("/invoicereim/miniGetMyBill", BillRoutes::myBills);
        server.route("/invoicereim/miniGetTimeNode", BillRoutes::timeNodes);
        server.route("/invoicereim/deleteBill", BillRoutes::deleteBill);
        server.route("/setups/getBillTemplate", BillRoutes::templates);
        server.route("/invoicereim/getBarcode", BillRoutes::barcode);
        server.route("/invoicereim/miniCreatedBill", BillRoutes::createBill);
        server.route("/invoicereim/miniGetBillById", BillRoutes::billById);
    }

    /**
     * Field version: the configuration of each invoice type; an app that already holds the current
     * version gets only the version back.
     */
    public static Object invoiceField(StubServer.Request req) {
        ServerState state = req.state;
        if (state.invoiceFieldVersion.equals(req.field("version"))) {
            return StubServer.map("version", state.invoiceFieldVersion);
        }
        List<Object> invoices = new ArrayList<>();
        for (Map.Entry<Integer, String> type : state.invoiceTypeNames.entrySet()) {
            invoices.add(StubServer.map("invoiceType", type.getKey(), "invoiceTypeCn", type.getValue(),
                    "invoiceFields", state.invoiceFields.get(type.getKey())));
        }
        return StubServer.map("version", state.invoiceFieldVersion, "invoices", invoices);
    }

    /**
     * Fields year ("yyyy"), month ("MM"), reimbursementType, reimbursementState (each empty: any) and
     * page (from 1): the account's bills, newest first, PAGE_SIZE a page.
     */
    static Object myBills(StubServer.Request req) {
        ServerState.Account me = req.account();
        String year = req.orEmpty("year");
        String month = req.orEmpty("month");
        String type = req.orEmpty("reimbursementType");
        String state = req.orEmpty("reimbursementState");
        List<ServerState.Bill> matching = new ArrayList<>();
        for (ServerState.Bill bill : req.state.bills.values()) {
            String[] time = bill.billTime.split("-");
            if (bill.uid == me.uid
                    && (year.isEmpty() || year.equals(time[0]))
                    && (month.isEmpty() || Integer.parseInt(month) == Integer.parseInt(time[1]))
                    && (type.isEmpty() || Integer.parseInt(type) == bill.reimbursementType.value)
                    && (state.isEmpty() || Integer.parseInt(state) == bill.reimbursementState.val)) {
                matching.add(0, bill);
            }
        }
        int page = req.field("page") == null ? 1 : Math.max(1, (int) req.number("page"));
        int from = Math.min(matching.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(matching.subList(from, Math.min(matching.size(), from + PAGE_SIZE)));
    }

    /** The years ("yyyy") and months ("yyyy-MM") of the account's bills and of today, newest first. */
    static Object timeNodes(StubServer.Request req) {
        ServerState.Account me = req.account();
        Calendar now = Calendar.getInstance();
        TreeMap<String, TreeSet<String>> years = new TreeMap<>();
        years.computeIfAbsent(String.valueOf(now.get(Calendar.YEAR)), y -> new TreeSet<>())
                .add(String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
        for (ServerState.Bill bill : req.state.bills.values()) {
            if (bill.uid == me.uid) {
                years.computeIfAbsent(bill.billTime.split("-")[0], y -> new TreeSet<>()).add(bill.billTime);
            }
        }
        List<String> nodes = new ArrayList<>();
        for (String year : years.descendingKeySet()) {
            nodes.add(year);
            nodes.addAll(years.get(year).descendingSet());
        }
        return nodes;
    }

    /** Field bid: deletes a bill of the account that is neither waiting for review nor passed, with its invoices. */
    static Object deleteBill(StubServer.Request req) {
        ServerState.Bill bill = ownBill(req);
        int state = bill.reimbursementState.val;
        if (state == ServerState.BILL_WAITING || state == ServerState.BILL_PASSED) {
            throw new StubServer.Failure(NOT_DELETABLE, "该报销单已提交，不能删除");
        }
        req.state.bills.remove(bill.bid);
        req.state.invoices.removeIf(invoice -> invoice.bid == bill.bid);
        return "删除成功";
    }

    /** The bill templates of the account's organization. */
    static Object templates(StubServer.Request req) {
        return req.state.templatesOf(req.account().orgId);
    }

    /** Field orgId (the account's organization): a new barcode for a bill of it. */
    static Object barcode(StubServer.Request req) {
        ServerState.Account me = req.account();
        if (!String.valueOf(me.orgId).equals(req.field("orgId"))) {
            throw new StubServer.Failure(NOT_YOUR_ORGANIZATION, "无权获取该单位的条形码");
        }
        String code;
        do {
            code = String.format("BC%d%08d", me.orgId, req.state.nextId());
        } while (req.state.barcodes.containsKey(code));
        req.state.barcodes.put(code, me.orgId);
        return code;
    }

    /**
     * Fields uid, userName, billName, orgId, department, billTypeId (a template), year, month and
     * barcode (needed by templates with hasCode 1: 10 to 25 ASCII characters, not on another bill):
     * a new bill of the account, not submitted.
     */
    static Object createBill(StubServer.Request req) {
        ServerState.Account me = req.account();
        String name = req.orEmpty("billName").trim();
        if (name.isEmpty() || name.contains("&")) {
            throw new StubServer.Failure(BAD_BILL_NAME, name.isEmpty() ? "报销单名称不能为空" : "报销单名称不能含有&");
        }
        ServerState.Template template = null;
        for (ServerState.Template t : req.state.templatesOf(me.orgId)) {
            if (String.valueOf(t.id).equals(req.field("billTypeId"))) {
                template = t;
            }
        }
        if (template == null) {
            throw new StubServer.Failure(NO_SUCH_TEMPLATE, "报销单模板不存在");
        }
        String barcode = req.orEmpty("barcode");
        if (template.hasCode == 1) {
            if (barcode.length() < 10 || barcode.length() > 25 || !barcode.chars().allMatch(c -> c < 128)) {
                throw new StubServer.Failure(BAD_BARCODE, "条形码格式错误");
            }
            for (ServerState.Bill other : req.state.bills.values()) {
                if (barcode.equals(other.barcode)) {
                    throw new StubServer.Failure(BAD_BARCODE, "条形码已被使用");
                }
            }
        } else {
            barcode = "";
        }
        int year = (int) req.number("year");
        int month = (int) req.number("month");
        ServerState.Bill bill = req.state.addBill(me, template, name, String.format("%04d-%02d", year, month), barcode);
        bill.userName = req.orEmpty("userName");
        bill.department = req.orEmpty("department");
        return bill;
    }

    /** Field bid: a bill of the account, with its invoice count, checked count and total of today. */
    static Object billById(StubServer.Request req) {
        ServerState.Bill bill = ownBill(req);
        int count = 0;
        int checked = 0;
        double total = 0;
        for (ServerState.Invoice invoice : req.state.invoicesOf(bill.bid)) {
            if (invoice.invoiceType.value == ServerState.TYPE_ATTACHMENT) {
                continue;
            }
            count++;
            if (invoice.examineState.val == ServerState.EXAMINE_PASSED) {
                checked++;
            }
            try {
                total += invoice.trueAmount.isEmpty() ? 0 : Double.parseDouble(invoice.trueAmount);
            } catch (NumberFormatException ignored) {
                // an amount that is no number adds nothing
            }
        }
        bill.invSum = count;
        bill.examineCount = checked;
        bill.totalAcount = String.format("%.2f", total);
        bill.examineType = count > 0 && checked == count
                ? new ServerState.Examine(1, "查验通过") : new ServerState.Examine(0, "未查验");
        return bill;
    }

    /** The bill of field bid, when it is the account's. */
    static ServerState.Bill ownBill(StubServer.Request req) {
        ServerState.Account me = req.account();
        ServerState.Bill bill = req.state.bills.get((int) req.number("bid"));
        if (bill == null || bill.uid != me.uid) {
            throw new StubServer.Failure(NO_SUCH_BILL, "报销单不存在");
        }
        return bill;
    }
}
