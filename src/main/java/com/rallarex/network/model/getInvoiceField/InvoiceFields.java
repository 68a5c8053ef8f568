package com.rallarex.network.model.getInvoiceField;

import com.rallarex.ui.main.model.getInvoiceField.BillAdapterBusinessField;

/**
 * One field of an invoice type: its key, label, input type, whether it shows, its required order
 * (imperSort above 0 means required), the parent array field for group rows, and the value being
 * edited.
 */
public final class InvoiceFields {
    private long id;
    private String field;
    private String fieldCn;
    private String fieldType;
    private int isShow;
    private int imperSort;
    private String parentField;
    private int invoiceType;
    private String invoiceTypeCn;
    /**
     * Starts empty so that an unset value never reads as null.
     */
    private String fieldValue = "";
    /** Row layout and editability for the list; not part of the JSON. */
    private final transient BillAdapterBusinessField adapterBusinessField = new BillAdapterBusinessField();

    /**
     * This constructor runs the field initializers, so an instance made through it starts with an
     * empty fieldValue and its own BillAdapterBusinessField.
     */
    public InvoiceFields() {
    }

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getField() { return field; }
    public final void setField(String field) { this.field = field; }
    public final String getFieldCn() { return fieldCn; }
    public final void setFieldCn(String fieldCn) { this.fieldCn = fieldCn; }
    public final String getFieldType() { return fieldType; }
    public final void setFieldType(String fieldType) { this.fieldType = fieldType; }
    public final int getIsShow() { return isShow; }
    public final void setIsShow(int isShow) { this.isShow = isShow; }
    public final int getImperSort() { return imperSort; }
    public final void setImperSort(int imperSort) { this.imperSort = imperSort; }
    public final String getParentField() { return parentField; }
    public final void setParentField(String parentField) { this.parentField = parentField; }
    public final int getInvoiceType() { return invoiceType; }
    public final void setInvoiceType(int invoiceType) { this.invoiceType = invoiceType; }
    public final String getInvoiceTypeCn() { return invoiceTypeCn; }
    public final void setInvoiceTypeCn(String invoiceTypeCn) { this.invoiceTypeCn = invoiceTypeCn; }

    /** Never null: a missing value reads as an empty string. */
    public final String getFieldValue() { return fieldValue == null ? "" : fieldValue; }
    /**
     * A null is stored as an empty string. The getter still checks because the private field can
     * be filled without this setter, for example by reflection.
     */
    public final void setFieldValue(String fieldValue) { this.fieldValue = fieldValue == null ? "" : fieldValue; }
    /**
     * The same object for the whole life of this field, since it is final. Row state kept on it is
     * never replaced.
     */
    public final BillAdapterBusinessField getAdapterBusinessField() { return adapterBusinessField; }
}
