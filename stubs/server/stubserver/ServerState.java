// Stand-in for the app's server: the state the stand-in keeps in memory (accounts, tokens, sent
// codes, files, and each area's own collections).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Everything the stand-in knows. Field names of the nested classes are the JSON names the app's
 * beans read, so they go into answers as they are ({@code transient} fields stay out).
 * Each area adds its own collections below its marker; routes run one at a time.
 */
public final class ServerState {

    public static final class Department {
        public int depId;
        public String department;
        public int orgId;
        public String createTime;
    }

    public static final class Organization {
        public int orgId;
        public String orgName;
        public long setId;
        public int parentId;
        public String dutyNo;
        public String address;
        public String mobile;
        public String email;
        public String openingBank;
        public String accountNo;
        public String createTime;
        public String endtime;
        public String totalAmount;
        public transient List<Department> departments = new ArrayList<>();
    }

    public static final class Account {
        public int uid;
        public int id;
        public String mobile;
        public transient String password;
        public String name;
        public String email;
        public String payee;
        public String openingBank;
        public String accountNo;
        public int depId;
        public int orgId;
        public String quota;
        public String userRole;
        public int isLogin;
        public String loginKey;
        public String createTime;
    }

    /** A code "sent" by SMS: to whom, which template, the code and the session id it belongs to. */
    public static final class SentCode {
        public final String mobile;
        public final String tmpl;
        public final String code;
        public final String sid;

        SentCode(String mobile, String tmpl, String code, String sid) {
            this.mobile = mobile;
            this.tmpl = tmpl;
            this.code = code;
            this.sid = sid;
        }
    }

    /** A file the server hands out under its path (pictures, PDF). */
    public static final class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Codes -90017 and -90016 of the app's handlers: login expired, logged in elsewhere. */
    public static final int LOGIN_EXPIRED = -90017;
    public static final int LOGGED_IN_ELSEWHERE = -90016;

    private final Random random = new Random();
    private int lastId = 1000;

    /** Accounts by mobile number (the app's "mobile" field). */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<Integer, Organization> organizations = new LinkedHashMap<>();
    /** Every token handed out, to the uid it belongs to. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** The newest token of each uid; an older one answers -90016. */
    public final Map<Integer, String> currentTokens = new HashMap<>();
    /** Codes sent by SMS, oldest first. */
    public final List<SentCode> outbox = new ArrayList<>();
    /** Files by path. */
    public final Map<String, StoredFile> files = new LinkedHashMap<>();

    // --- accounts
    /** Mobiles whose code /users/checkCode accepted, until /users/register uses it. */
    public final java.util.Set<String> checkedMobiles = new java.util.HashSet<>();
    /** Service level of each organization (by orgId): 1 diamond, 2 platinum, 3 gold, 4 silver (the default). */
    public final Map<Integer, Integer> serviceLevels = new HashMap<>();

    // --- bills
    /** Bill states ({@code reimbursementState.val}): 1 not submitted, 2 waiting review, 3 rejected, 4 passed. */
    public static final int BILL_NOT_SUBMITTED = 1;
    public static final int BILL_WAITING = 2;
    public static final int BILL_REJECTED = 3;
    public static final int BILL_PASSED = 4;

    public static Stated billState(int val) {
        switch (val) {
            case BILL_WAITING: return new Stated(val, "待审核");
            case BILL_REJECTED: return new Stated(val, "被驳回");
            case BILL_PASSED: return new Stated(val, "审核通过");
            default: return new Stated(BILL_NOT_SUBMITTED, "未提交");
        }
    }

    /** The examine summary of a bill ({value, desc}). */
    public static final class Examine {
        public int value;
        public String desc;

        public Examine(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }
    }

    /**
     * A bill (报销单) with the fields miniGetMyBill, miniCreatedBill and miniGetBillById answer (the
     * app's miniGetMyBill.Data, createdBill.Data, miniGetBillById.Data). billTime is "yyyy-MM".
     * BillRoutes answers miniGetBillById; invoices of a bill are {@link #invoicesOf}.
     */
    public static final class Bill {
        public int bid;
        public int uid;
        public String userName;
        public String billName;
        public String billTime;
        public String billInfo = "";
        public String billType;
        public int billTypeId;
        public int orgId;
        public String department;
        public String barcode = "";
        public String barpath = "";
        public String errorInfo = "";
        public String operator = "";
        public int operatorId;
        public String otherInfo = "";
        public String payee = "";
        public int payeeSwitch;
        public String openingBank = "";
        public String accountNo = "";
        public String createTime;
        public String totalAcount = "0.00";
        public String totalAcountCn = "";
        public String subsidy = "";
        public int invSum;
        public int examineCount;
        public int pushState;
        public int parentId;
        public int subId;
        public String subName = "";
        public String pdfpath = "";
        public Stated reimbursementState = billState(BILL_NOT_SUBMITTED);
        public Coded reimbursementType;
        public Examine examineType = new Examine(0, "未查验");
    }

    /** Bills of all accounts by bid, oldest first. */
    public final Map<Integer, Bill> bills = new LinkedHashMap<>();

    /** A new bill of the account, not submitted, made from a template of its organization; billTime "yyyy-MM". */
    public Bill addBill(Account account, Template template, String billName, String billTime, String barcode) {
        Bill bill = new Bill();
        bill.bid = nextId();
        bill.uid = account.uid;
        bill.userName = account.name;
        bill.billName = billName;
        bill.billTime = billTime;
        bill.billType = template.name;
        bill.billTypeId = template.id;
        bill.reimbursementType = new Coded(template.type, template.name);
        bill.payeeSwitch = template.payeeSwitch;
        bill.orgId = account.orgId;
        bill.barcode = barcode;
        bill.payee = account.payee == null ? "" : account.payee;
        bill.openingBank = account.openingBank == null ? "" : account.openingBank;
        bill.accountNo = account.accountNo == null ? "" : account.accountNo;
        bill.createTime = now();
        bills.put(bill.bid, bill);
        return bill;
    }

    /** A bill template of an organization (/setups/getBillTemplate); type is the bills' reimbursementType. */
    public static final class Template {
        public int id;
        public String name;
        public int hasCode;
        public int payeeSwitch;
        public int subsidyTicket;
        public transient int type;
    }

    /** Templates of each organization (by orgId). */
    public final Map<Integer, List<Template>> templates = new HashMap<>();

    /** The templates of organization orgId; one not asked for before starts with a travel and an expense template. */
    public List<Template> templatesOf(int orgId) {
        return templates.computeIfAbsent(orgId, id -> {
            List<Template> list = new ArrayList<>();
            list.add(template("差旅费报销单", 1, 1, 1, 1));
            list.add(template("日常费用报销单", 0, 0, 0, 2));
            return list;
        });
    }

    private Template template(String name, int hasCode, int payeeSwitch, int subsidyTicket, int type) {
        Template template = new Template();
        template.id = nextId();
        template.name = name;
        template.hasCode = hasCode;
        template.payeeSwitch = payeeSwitch;
        template.subsidyTicket = subsidyTicket;
        template.type = type;
        return template;
    }

    /** Barcodes handed out by /invoicereim/getBarcode, to the organization they were given to. */
    public final Map<String, Integer> barcodes = new LinkedHashMap<>();

    /**
     * The invoice field configuration (/common/getInvoiceField): its version and, per invoice type,
     * the fields the invoice screens show ({field, fieldCn, fieldType, isShow, imperSort,
     * parentField}; fieldType text, digit, date, time, select or array, whose rows are the fields
     * naming it as parentField).
     */
    public String invoiceFieldVersion = "V1.0.0.31";
    public final Map<Integer, String> invoiceTypeNames = new LinkedHashMap<>();
    public final Map<Integer, List<Map<String, Object>>> invoiceFields = new LinkedHashMap<>();

    {
        String[][] vat = {{"invoiceCode", "发票代码", "text", "1"}, {"invoiceNumber", "发票号码", "text", "1"},
                {"billingDate", "开票日期", "date", "1"}, {"totalAmount", "金额", "digit", "1"},
                {"amountTax", "价税合计", "digit", "1"}, {"purchaserName", "购买方名称", "text", "0"},
                {"salesName", "销售方名称", "text", "0"}, {"salesTaxNo", "销售方税号", "text", "0"}};
        String[][] ordinary = {{"invoiceCode", "发票代码", "text", "1"}, {"invoiceNumber", "发票号码", "text", "1"},
                {"billingDate", "开票日期", "date", "1"}, {"checkCode", "校验码", "text", "1"},
                {"amountTax", "价税合计", "digit", "1"}, {"purchaserName", "购买方名称", "text", "0"},
                {"salesName", "销售方名称", "text", "0"}};
        addInvoiceType(1, "增值税专用发票", vat);
        addInvoiceType(4, "增值税普通发票", ordinary);
        addInvoiceType(10, "增值税电子普通发票", ordinary);
        addInvoiceType(15, "二手车销售统一发票", new String[][]{{"invoiceCode", "发票代码", "text", "1"},
                {"invoiceNumber", "发票号码", "text", "1"}, {"billingDate", "开票日期", "date", "1"},
                {"amountTax", "价税合计", "digit", "1"}, {"salesName", "销售方名称", "text", "0"}});
        addInvoiceType(21, "其他发票", new String[][]{{"invoiceCode", "发票代码", "text", "1"},
                {"invoiceNumber", "发票号码", "text", "1"}, {"billingDate", "开票日期", "date", "1"},
                {"checkCode", "校验码", "text", "0"},
                {"amountTax", "价税合计", "digit", "1"}, {"purchaserName", "购买方名称", "text", "0"},
                {"salesName", "销售方名称", "text", "0"}, {"salesTaxNo", "销售方税号", "text", "0"},
                {"items", "商品明细", "array", "0"}, {"itemName", "名称", "text", "0", "items"},
                {"itemAmount", "金额", "digit", "0", "items"}});
        addInvoiceType(30, "火车票", new String[][]{{"billingDate", "乘车日期", "date", "1"},
                {"departTime", "发车时间", "time", "1"}, {"from", "出发站", "text", "1"}, {"to", "到达站", "text", "1"},
                {"amountTax", "票价", "digit", "1"}});
        addInvoiceType(TYPE_ATTACHMENT, "附件", new String[0][]);
    }

    /** Adds an invoice type: each field is {field, fieldCn, fieldType, required "1"/"0"[, parentField]}. */
    public void addInvoiceType(int type, String name, String[][] fields) {
        invoiceTypeNames.put(type, name);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(fieldConfig(type, name, new String[]{"invoiceType", "发票类型", "select", "1"}, 0));
        for (String[] field : fields) {
            list.add(fieldConfig(type, name, field, list.size()));
        }
        invoiceFields.put(type, list);
    }

    private Map<String, Object> fieldConfig(int type, String typeName, String[] field, int index) {
        return StubServer.map("id", type * 100L + index, "field", field[0], "fieldCn", field[1],
                "fieldType", field[2], "isShow", 1, "imperSort", "1".equals(field[3]) ? index + 1 : 0,
                "parentField", field.length > 4 ? field[4] : "", "invoiceType", type, "invoiceTypeCn", typeName);
    }

    // --- invoices
    /** A description with its code, as the app's beans read them ({description, value}). */
    public static final class Coded {
        public String description;
        public int value;

        public Coded(int value, String description) {
            this.value = value;
            this.description = description;
        }
    }

    /** A state with its code ({description, val}). */
    public static final class Stated {
        public String description;
        public int val;

        public Stated(int val, String description) {
            this.val = val;
            this.description = description;
        }
    }

    /** Examine states of an invoice: 2 verified, 1 failed, 6 to be filled in and verified. */
    public static final int EXAMINE_FAILED = 1;
    public static final int EXAMINE_PASSED = 2;
    public static final int EXAMINE_TO_FILL = 6;

    public static Stated examineState(int val) {
        switch (val) {
            case EXAMINE_FAILED: return new Stated(val, "查验失败");
            case EXAMINE_PASSED: return new Stated(val, "查验通过");
            default: return new Stated(val, "待补全");
        }
    }

    /** Invoice type 101 is an attachment (a document of the bill, no invoice). */
    public static final int TYPE_ATTACHMENT = 101;

    /**
     * An invoice (or attachment, type 101) of a bill, with the fields /invoicereim/getReim lists
     * (the app's getInvoiceInformation.Data).
     */
    public static final class Invoice {
        public long reimbId;
        public long vid;
        public transient int bid;
        public Coded invoiceType;
        public Stated examineState;
        public Coded collectionType;
        public Coded annexType;
        public Stated reimbursementState;
        public String costType = "";
        public String invoiceCode = "";
        public String invoiceNumber = "";
        public String billingDate = "";
        public String totalAmount = "";
        public String amountTax = "";
        public String trueAmount = "";
        public String checkCode = "";
        public String cause = "";
        public String salesName = "";
        public String annexid = "";
        public String imgPath = "";
        public String origFileName = "";
        public String inputTime;
        public String rejectInfo = "";
        /** The checks' findings, a JSON object the app shows as notices ({"autoVer":{"code":2,"msg":...},...}). */
        public String linkInfo = "";
        /** The trip rows of a different-place fee, as the JSON text the app sent to updateSubsidy. */
        public String allopatry = "";
        /** The type's own fields (salesName, billingDate, from, to, salesTaxNo...). */
        public Map<String, Object> val = new LinkedHashMap<>();
    }

    /** Invoices and attachments of all bills, oldest first. */
    public final List<Invoice> invoices = new ArrayList<>();

    /** A new invoice of bill bid, its examine state given. */
    public Invoice addInvoice(int bid, int invoiceType, String typeName, int examine) {
        Invoice invoice = new Invoice();
        invoice.reimbId = nextId();
        invoice.vid = invoice.reimbId;
        invoice.bid = bid;
        invoice.invoiceType = new Coded(invoiceType, typeName);
        invoice.examineState = examineState(examine);
        invoice.collectionType = new Coded(6, "拍照上传");
        invoice.reimbursementState = new Stated(1, "未提交");
        invoice.inputTime = now();
        // The recognized content names its type, as every field the invoice screen lists.
        invoice.val.put("invoiceType", String.valueOf(invoiceType));
        invoices.add(invoice);
        return invoice;
    }

    /** The invoices and attachments of bill bid. */
    public List<Invoice> invoicesOf(int bid) {
        List<Invoice> list = new ArrayList<>();
        for (Invoice invoice : invoices) {
            if (invoice.bid == bid) {
                list.add(invoice);
            }
        }
        return list;
    }

    public Invoice invoice(long reimbId) {
        for (Invoice invoice : invoices) {
            if (invoice.reimbId == reimbId) {
                return invoice;
            }
        }
        return null;
    }

    /** Cost types of each fee set (an organization's setId), as /invoicereim/getFeeType lists them. */
    public final Map<Long, List<String>> feeTypes = new LinkedHashMap<>();

    /** The cost types of fee set setId; a set not asked for before starts with the common ones. */
    public List<String> feeTypesOf(long setId) {
        return feeTypes.computeIfAbsent(setId, id -> new ArrayList<>(java.util.Arrays.asList(
                "异地交通费", "市内交通费", "住宿费", "餐费", "办公费", "其他费用")));
    }

    // --- attachments, form, mail
    /** A mail /common/sendMail would send: to whom, about which bill, which documents. */
    public static final class Mail {
        public String email;
        public String bid;
        public String subject;
        public String msg;
        /** The form's file (the first path of creatpdf's pdfpath). */
        public String attachmentPath;
        /** The documents asked for, of "bill", "invoice", "annex", "voucher". */
        public final List<String> documents = new ArrayList<>();
    }

    /** Mails "sent" by /common/sendMail, oldest first (also printed). */
    public final List<Mail> mails = new ArrayList<>();

    // --- WeChat
    /** An invoice card in the WeChat card package, with what getinvoicebatch tells of it. */
    public static final class WxCard {
        public String card_id;
        public String encrypt_code;
        public String title;
        public String payee;
        /** In cents, as WeChat gives amounts. */
        public int fee;
        public int tax;
        public long billing_time;
        public String billing_code;
        public String billing_no;
        public String check_code;
        /** Path of the card's PDF on this server. */
        public transient String pdfPath;
    }

    /** The cards of the WeChat card package, oldest first. */
    public final List<WxCard> wxCards = new ArrayList<>();
    /** Access tokens WeChat handed out, to the app id they belong to. */
    public final Map<String, String> wxTokens = new HashMap<>();
    /** jsapi tickets WeChat handed out. */
    public final List<String> wxTickets = new ArrayList<>();

    /** A new id, unique in this server. */
    public int nextId() {
        return ++lastId;
    }

    public Organization addOrganization(String orgName) {
        Organization org = new Organization();
        org.orgId = nextId();
        org.orgName = orgName;
        org.setId = nextId();
        org.createTime = now();
        org.endtime = "";
        organizations.put(org.orgId, org);
        return org;
    }

    public Department addDepartment(Organization org, String name) {
        Department dep = new Department();
        dep.depId = nextId();
        dep.department = name;
        dep.orgId = org.orgId;
        dep.createTime = now();
        org.departments.add(dep);
        return dep;
    }

    /** An account in its own organization and department. */
    public Account addAccount(String mobile, String password, String name) {
        Organization org = addOrganization(name + "的公司");
        return addAccount(org, addDepartment(org, "财务部"), mobile, password, name);
    }

    public Account addAccount(Organization org, Department dep, String mobile, String password, String name) {
        Account account = new Account();
        account.uid = nextId();
        account.id = account.uid;
        account.mobile = mobile;
        account.password = password;
        account.name = name;
        account.orgId = org.orgId;
        account.depId = dep.depId;
        account.userRole = "user";
        account.createTime = now();
        accounts.put(mobile, account);
        return account;
    }

    public Account accountByUid(int uid) {
        for (Account account : accounts.values()) {
            if (account.uid == uid) {
                return account;
            }
        }
        return null;
    }

    /** Starts a session: a new token, which makes the account's older tokens "logged in elsewhere". */
    public String login(Account account) {
        String token = Long.toHexString(random.nextLong()) + Integer.toHexString(account.uid);
        tokens.put(token, account.uid);
        currentTokens.put(account.uid, token);
        account.isLogin = 1;
        return token;
    }

    public void logout(Account account) {
        currentTokens.remove(account.uid);
        account.isLogin = 0;
    }

    /**
     * The account a token header stands for. The app sends what it stored: the token itself, or
     * "phone#token" coded as its responses are (Base64, '*' and '-'); both are read.
     */
    public Account accountForToken(String header) {
        String token = tokenOf(header);
        Integer uid = token == null ? null : tokens.get(token);
        if (uid == null || !currentTokens.containsKey(uid)) {
            throw new StubServer.Failure(LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        if (!token.equals(currentTokens.get(uid))) {
            throw new StubServer.Failure(LOGGED_IN_ELSEWHERE, "账号已在其他设备登录");
        }
        return accountByUid(uid);
    }

    private String tokenOf(String header) {
        if (header == null || header.isEmpty()) {
            return null;
        }
        if (tokens.containsKey(header)) {
            return header;
        }
        try {
            String text = new String(Base64.getMimeDecoder().decode(header.replace('*', '+').replace('-', '/')),
                    StandardCharsets.UTF_8).trim();
            return text.substring(text.indexOf('#') + 1);
        } catch (IllegalArgumentException e) {
            return header;
        }
    }

    /** "Sends" a 6-digit code by SMS: kept in the outbox and printed. Returns the session id. */
    public String sendCode(String mobile, String tmpl) {
        String code = String.format("%06d", random.nextInt(1000000));
        String sid = "sid" + nextId();
        outbox.add(new SentCode(mobile, tmpl, code, sid));
        System.out.println("[stub server] SMS to " + mobile + " (tmpl " + tmpl + "): code " + code + ", sid " + sid);
        return sid;
    }

    /** The newest code sent to that number, or null. */
    public SentCode lastCode(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).mobile.equals(mobile)) {
                return outbox.get(i);
            }
        }
        return null;
    }

    /** True when code was sent to mobile (under sid, when sid is given). */
    public boolean checkCode(String mobile, String code, String sid) {
        for (SentCode sent : outbox) {
            if (sent.mobile.equals(mobile) && sent.code.equals(code) && (sid == null || sid.isEmpty() || sent.sid.equals(sid))) {
                return true;
            }
        }
        return false;
    }

    /** Keeps a file and returns the path it is served under. */
    public String storeFile(String name, String contentType, byte[] bytes) {
        String path = "/files/" + nextId() + "/" + name;
        files.put(path, new StoredFile(contentType, bytes));
        return path;
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
