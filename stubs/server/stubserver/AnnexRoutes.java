// Stand-in for the app's server: the attachment paths.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Attachment routes: getAnnex, uploadAnnex, deleteAnnex, updAnnex. An attachment is
 * an entry of type 101 among the bill's invoices ({@link ServerState#invoices}), its picture kept
 * in {@link ServerState#files} under imgPath, and annexid the comma separated ids of the invoices
 * it is linked to.
 */
public final class AnnexRoutes {

    public static void register(StubServer server) {
        server.route("/invoicereim/getAnnex", AnnexRoutes::getAnnex);
        server.route("/invoicereim/uploadAnnex", AnnexRoutes::uploadAnnex);
        server.route("/invoicereim/deleteAnnex", AnnexRoutes::deleteAnnex);
        server.route("/invoicereim/updAnnex", AnnexRoutes::updAnnex);
    }

    /** The attachments of bill bid, oldest first. */
    static Object getAnnex(StubServer.Request req) {
        return annexesOf(req.state, BillRoutes.ownBill(req).bid);
    }

    /** Keeps each picture sent under "files" as a new attachment of bill bid. */
    static Object uploadAnnex(StubServer.Request req) {
        int bid = BillRoutes.ownBill(req).bid;
        List<String> ids = new ArrayList<>();
        for (StubServer.Part part : req.parts) {
            if (!"files".equals(part.name) || part.filename == null) {
                continue;
            }
            if (part.bytes.length == 0) {
                throw new StubServer.Failure(40002, "文件为空: " + part.filename);
            }
            ServerState.Invoice annex = req.state.addInvoice(bid, ServerState.TYPE_ATTACHMENT, "附件",
                    ServerState.EXAMINE_PASSED);
            annex.origFileName = part.filename;
            annex.imgPath = req.state.storeFile(part.filename,
                    part.contentType == null ? "image/jpeg" : part.contentType, part.bytes);
            ids.add(String.valueOf(annex.reimbId));
        }
        if (ids.isEmpty()) {
            throw new StubServer.Failure(40001, "没有上传文件");
        }
        return String.join(",", ids);
    }

    /** Removes the attachment invId and its picture. */
    static Object deleteAnnex(StubServer.Request req) {
        ServerState.Account me = req.account();
        ServerState.Invoice annex = req.state.invoice(req.number("invId"));
        if (annex == null || annex.invoiceType.value != ServerState.TYPE_ATTACHMENT || !owns(req.state, me, annex)) {
            throw new StubServer.Failure(40003, "附件不存在");
        }
        req.state.invoices.remove(annex);
        req.state.files.remove(annex.imgPath);
        return String.valueOf(annex.reimbId);
    }

    /**
     * Links invoice invId to exactly the attachments listed in annexid (comma separated ids of
     * attachments of the invoice's bill) and unlinks it from the bill's other attachments.
     */
    static Object updAnnex(StubServer.Request req) {
        ServerState.Account me = req.account();
        ServerState.Invoice invoice = req.state.invoice(req.number("invId"));
        if (invoice == null || invoice.invoiceType.value == ServerState.TYPE_ATTACHMENT || !owns(req.state, me, invoice)) {
            throw new StubServer.Failure(30002, "发票不存在");
        }
        String invId = String.valueOf(invoice.reimbId);
        Set<String> chosen = ids(req.field("annexid"));
        List<ServerState.Invoice> annexes = annexesOf(req.state, invoice.bid);
        Set<String> known = new LinkedHashSet<>();
        for (ServerState.Invoice annex : annexes) {
            known.add(String.valueOf(annex.reimbId));
        }
        for (String id : chosen) {
            if (!known.contains(id)) {
                throw new StubServer.Failure(40003, "附件不存在: " + id);
            }
        }
        for (ServerState.Invoice annex : annexes) {
            Set<String> linked = ids(annex.annexid);
            if (chosen.contains(String.valueOf(annex.reimbId))) {
                linked.add(invId);
            } else {
                linked.remove(invId);
            }
            annex.annexid = String.join(",", linked);
        }
        return invId;
    }

    static List<ServerState.Invoice> annexesOf(ServerState state, int bid) {
        List<ServerState.Invoice> annexes = new ArrayList<>();
        for (ServerState.Invoice invoice : state.invoicesOf(bid)) {
            if (invoice.invoiceType.value == ServerState.TYPE_ATTACHMENT) {
                annexes.add(invoice);
            }
        }
        return annexes;
    }

    private static boolean owns(ServerState state, ServerState.Account me, ServerState.Invoice invoice) {
        ServerState.Bill bill = state.bills.get(invoice.bid);
        return bill != null && bill.uid == me.uid;
    }

    private static Set<String> ids(String list) {
        Set<String> ids = new LinkedHashSet<>();
        if (list != null) {
            for (String id : Arrays.asList(list.split(","))) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }
}
