/*
 * Groups the fields of one invoice type: a flat list of InvoiceFields, a list of InvoiceFieldArray
 * groups, and a numeric type with a text label. Both lists start as empty ArrayLists, and their
 * setters reject null through Intrinsics, so callers can iterate them without null checks. The
 * getters return the live lists, so changes made through them change this object.
 */
package com.rallarex.ui.main.model.getInvoiceField;

import com.rallarex.network.model.getInvoiceField.InvoiceFields;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class InvoiceDetailField {

	private List<InvoiceFields> invoiceFields = new ArrayList<>();

	private List<InvoiceFieldArray> invoiceFieldArrays = new ArrayList<>();

	private int invoiceType;

	/**
	 * Unlike the lists, this label has no null check and stays null until set.
	 */
	private String invoiceTypeCn;

	public final List<InvoiceFieldArray> getInvoiceFieldArrays() {
		return invoiceFieldArrays;
	}

	public final List<InvoiceFields> getInvoiceFields() {
		return invoiceFields;
	}

	public final int getInvoiceType() {
		return invoiceType;
	}

	public final String getInvoiceTypeCn() {
		return invoiceTypeCn;
	}

	public final void setInvoiceFieldArrays(List<InvoiceFieldArray> invoiceFieldArrays) {
		Intrinsics.checkParameterIsNotNull(invoiceFieldArrays, "<set-?>");
		this.invoiceFieldArrays = invoiceFieldArrays;
	}

	public final void setInvoiceFields(List<InvoiceFields> invoiceFields) {
		Intrinsics.checkParameterIsNotNull(invoiceFields, "<set-?>");
		this.invoiceFields = invoiceFields;
	}

	public final void setInvoiceType(int invoiceType) {
		this.invoiceType = invoiceType;
	}

	public final void setInvoiceTypeCn(String invoiceTypeCn) {
		this.invoiceTypeCn = invoiceTypeCn;
	}
}
