/*
 * Carries one annex entry: an id, an image path, an invoice type code with its description, the
 * owning reimbursement id and a selection flag. Every field is plain mutable state with a getter
 * and setter and no checks. Strings stay null, the code stays 0 and selected stays false until
 * set.
 */
package com.rallarex.ui.main.model.getAnnex;

public final class AnnexElement {

    private String annexid;

    private String imgPath;

    private int invoiceTypeCode;

    private String invoiceTypeDescription;

    private String reimbId;

    /**
     * Starts false; only setSelected changes it.
     */
    private boolean selected;

    public final String getAnnexid() {
        return annexid;
    }

    public final String getImgPath() {
        return imgPath;
    }

    public final int getInvoiceTypeCode() {
        return invoiceTypeCode;
    }

    public final String getInvoiceTypeDescription() {
        return invoiceTypeDescription;
    }

    public final String getReimbId() {
        return reimbId;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final void setAnnexid(String annexid) {
        this.annexid = annexid;
    }

    public final void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public final void setInvoiceTypeCode(int invoiceTypeCode) {
        this.invoiceTypeCode = invoiceTypeCode;
    }

    public final void setInvoiceTypeDescription(String invoiceTypeDescription) {
        this.invoiceTypeDescription = invoiceTypeDescription;
    }

    public final void setReimbId(String reimbId) {
        this.reimbId = reimbId;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

}
