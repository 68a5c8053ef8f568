package com.rallarex.network.model.getAnnex;

import com.rallarex.network.model.getInvoiceInformation.InvoiceType;

import java.util.List;

/**
 * Answer of /invoicereim/getAnnex: the attachments of one bill.
 */
public final class AnnexBean {
    /**
     * code and msg carry the server's status. data stays null unless the response sets it.
     */
    private int code;
    private String msg;
    private List<AnnexData> data;

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final List<AnnexData> getData() {
        return data;
    }

    /**
     * One attachment: its own id, the picture's path on the server, its type and the ids of the
     * invoices it is linked to, comma separated.
     */
    public static final class AnnexData {
        /**
         * annexid holds the linked invoice ids as text and is an empty string once nothing is
         * linked.
         */
        private long reimbId;
        private String imgPath;
        private String annexid;
        private InvoiceType invoiceType;

        public final long getReimbId() {
            return reimbId;
        }

        public final String getImgPath() {
            return imgPath;
        }

        public final String getAnnexid() {
            return annexid;
        }

        public final InvoiceType getInvoiceType() {
            return invoiceType;
        }
    }
}
