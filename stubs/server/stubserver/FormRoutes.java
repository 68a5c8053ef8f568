// Stand-in for the app's server: the reimbursement form, e-mail and supplement paths.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Reimbursement form, e-mail and supplement routes: /reimbillManage/creatpdf,
 * /common/sendMail, /invoicereim/updateSubsidy (the bill's part; the invoice part goes to
 * {@link InvoiceRoutes#updateSubsidyOfInvoice}).
 */
public final class FormRoutes {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static void register(StubServer server) {
        server.route("/reimbillManage/creatpdf", FormRoutes::createPdf);
        server.route("/common/sendMail", FormRoutes::sendMail);
        server.route("/invoicereim/updateSubsidy", FormRoutes::updateSubsidy);
    }

    /**
     * Renders bill bid's form from its data and invoices: a PDF and one PNG per page, kept in
     * {@link ServerState#files}. The bill answers with pdfpath "pdf#page1#page2...".
     */
    static Object createPdf(StubServer.Request req) {
        ServerState.Bill bill = (ServerState.Bill) BillRoutes.billById(req);
        if (bill.billInfo == null || bill.billInfo.isEmpty()) {
            Map<String, Object> subsidy = StubServer.map("amount", 0.0, "days", 0.0,
                    "invAmount", Double.parseDouble(bill.totalAcount), "invCount", bill.invSum);
            bill.billInfo = StubServer.GSON.toJson(StubServer.map("subsidy", subsidy));
        }
        List<String> lines = formLines(req.state, bill);
        StringBuilder pdfpath = new StringBuilder(req.state.storeFile("bill_" + bill.bid + ".pdf",
                "application/pdf", renderPdf(lines)));
        List<byte[]> pages = renderPages(lines);
        for (int i = 0; i < pages.size(); i++) {
            pdfpath.append('#').append(req.state.storeFile("bill_" + bill.bid + "_" + (i + 1) + ".png",
                    "image/png", pages.get(i)));
        }
        bill.pdfpath = pdfpath.toString();
        return bill;
    }

    /** The text of the form: the bill, each invoice, the totals, the subsidy and the payee. */
    static List<String> formLines(ServerState state, ServerState.Bill bill) {
        List<String> lines = new ArrayList<>();
        lines.add("报销单：" + bill.billName + "（" + bill.billType + "）");
        lines.add("账单 " + bill.bid + "  条形码 " + bill.barcode);
        lines.add("申请人 " + bill.userName + "  部门 " + bill.department + "  月份 " + bill.billTime);
        int annexes = 0;
        for (ServerState.Invoice invoice : state.invoicesOf(bill.bid)) {
            if (invoice.invoiceType.value == ServerState.TYPE_ATTACHMENT) {
                annexes++;
            } else {
                lines.add(invoice.costType + "  " + invoice.invoiceType.description + "  " + invoice.trueAmount
                        + "  " + invoice.cause);
            }
        }
        lines.add("发票 " + bill.invSum + " 张  合计 " + bill.totalAcount + "  附件 " + annexes);
        JsonObject info = JsonParser.parseString(bill.billInfo).getAsJsonObject();
        if (info.has("subsidy") && info.get("subsidy").isJsonObject()) {
            JsonObject subsidy = info.getAsJsonObject("subsidy");
            lines.add("出差天数 " + subsidy.get("days") + "  补助 " + subsidy.get("amount"));
        }
        lines.add("事由 " + bill.subsidy);
        lines.add("收款人 " + bill.payee + "  开户行 " + bill.openingBank + "  账号 " + bill.accountNo);
        lines.add("其他 " + bill.otherInfo);
        return lines;
    }

    /**
     * The bill's part (invId empty): billInfo (a JSON object, or empty for bills without subsidy),
     * subsidy (the cause), openingBank, accountNo, payee and otherInfo of bill bid, which must not
     * be submitted yet. With an invId it is the invoice's part, {@link InvoiceRoutes#updateSubsidyOfInvoice}.
     */
    static Object updateSubsidy(StubServer.Request req) {
        if (req.field("invId") != null && !req.field("invId").isEmpty()) {
            return InvoiceRoutes.updateSubsidyOfInvoice(req);
        }
        ServerState.Bill bill = BillRoutes.ownBill(req);
        int state = bill.reimbursementState.val;
        if (state != ServerState.BILL_NOT_SUBMITTED && state != ServerState.BILL_REJECTED) {
            throw new StubServer.Failure(50004, "报销单已提交，不能修改");
        }
        String billInfo = req.orEmpty("billInfo");
        if (!billInfo.isEmpty()) {
            try {
                JsonObject info = JsonParser.parseString(billInfo).getAsJsonObject();
                double days = info.getAsJsonObject("subsidy").get("days").getAsDouble();
                if (days < 0 || days * 2 != Math.floor(days * 2)) {
                    throw new StubServer.Failure(50005, "出差天数须为0.5的整数倍: " + days);
                }
            } catch (RuntimeException e) {
                if (e instanceof StubServer.Failure) {
                    throw e;
                }
                throw new StubServer.Failure(50005, "billInfo 无效: " + billInfo);
            }
            bill.billInfo = billInfo;
        }
        bill.subsidy = req.orEmpty("subsidy");
        bill.openingBank = req.orEmpty("openingBank");
        bill.accountNo = req.orEmpty("accountNo");
        bill.payee = req.orEmpty("payee");
        bill.otherInfo = req.orEmpty("otherInfo");
        return String.valueOf(bill.bid);
    }

    /**
     * Keeps the mail it would send in {@link ServerState#mails} (and prints it): the address, the
     * bill, and each document whose exp flag is "1".
     */
    static Object sendMail(StubServer.Request req) {
        BillRoutes.ownBill(req);
        String email = req.field("email") == null ? "" : req.field("email").trim();
        if (!EMAIL.matcher(email).matches()) {
            throw new StubServer.Failure(50001, "邮箱格式不正确: " + email);
        }
        ServerState.Mail mail = new ServerState.Mail();
        mail.email = email;
        mail.bid = req.field("bid");
        mail.subject = req.field("subject");
        mail.msg = req.field("msg");
        mail.attachmentPath = req.field("attachmentPath");
        if (mail.attachmentPath == null || !req.state.files.containsKey(mail.attachmentPath)) {
            throw new StubServer.Failure(50003, "报销单文件不存在: " + mail.attachmentPath);
        }
        String[][] flags = {{"expBill", "bill"}, {"expInvoice", "invoice"}, {"expAnnex", "annex"}, {"expVoucher", "voucher"}};
        for (String[] flag : flags) {
            if ("1".equals(req.field(flag[0]))) {
                mail.documents.add(flag[1]);
            }
        }
        if (mail.documents.isEmpty()) {
            throw new StubServer.Failure(50002, "请选择要发送的文件");
        }
        req.state.mails.add(mail);
        System.out.println("[stub server] mail to " + email + " about bill " + mail.bid + " (" + mail.subject
                + "): " + mail.documents + ", attachment " + mail.attachmentPath);
        return "发送成功";
    }

    /** Lines per form page. */
    static final int LINES_PER_PAGE = 24;

    /** The font file of the form pages, from Debian's fonts-wqy-microhei: it has the Chinese glyphs. */
    static final String FONT_FILE = "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc";

    private static Font font() {
        try {
            return Font.createFonts(new File(FONT_FILE))[0].deriveFont(16f);
        } catch (IOException | FontFormatException e) {
            throw new IllegalStateException("no font " + FONT_FILE, e);
        }
    }

    /** Draws the lines on white A4-shaped PNG pages, LINES_PER_PAGE lines a page. */
    static List<byte[]> renderPages(List<String> lines) {
        List<byte[]> pages = new ArrayList<>();
        Font font = font();
        for (int first = 0; first == 0 || first < lines.size(); first += LINES_PER_PAGE) {
            BufferedImage page = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = page.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, page.getWidth(), page.getHeight());
            g.setColor(Color.BLACK);
            g.drawRect(20, 20, page.getWidth() - 40, page.getHeight() - 40);
            g.setFont(font);
            int y = 60;
            for (String line : lines.subList(first, Math.min(lines.size(), first + LINES_PER_PAGE))) {
                g.drawString(line, 40, y);
                y += 30;
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(page, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            pages.add(out.toByteArray());
        }
        return pages;
    }

    /**
     * A one-page PDF of the lines, for the form and for e-invoices: the text is in a Chinese font
     * whose strings are two-byte Unicode (UniGB-UCS2-H), written as hex strings.
     */
    public static byte[] renderPdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
        for (String line : lines) {
            text.append('<');
            for (byte b : line.getBytes(StandardCharsets.UTF_16BE)) {
                text.append(String.format("%02X", b));
            }
            text.append("> Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /FontDescriptor 7 0 R"
                        + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880]"
                        + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
