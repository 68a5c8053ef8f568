/*
 * Pairs a field string with a list of rows, where each row is itself a list of InvoiceFields. Both
 * start non-null, as an empty string and an empty list, and the setters throw on null to keep them
 * that way.
 */
package com.rallarex.ui.main.model.getInvoiceField;

import com.rallarex.network.model.getInvoiceField.InvoiceFields;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class InvoiceFieldArray {

	/**
	 * The outer list holds rows; each inner list is one row of fields.
	 */
	private List<List<InvoiceFields>> invoiceFields = new ArrayList<>();

	private String field = "";

	public final String getField() {
		return field;
	}

	public final List<List<InvoiceFields>> getInvoiceFields() {
		return invoiceFields;
	}

	public final void setField(String field) {
		Intrinsics.checkParameterIsNotNull(field, "<set-?>");
		this.field = field;
	}

	public final void setInvoiceFields(List<List<InvoiceFields>> invoiceFields) {
		Intrinsics.checkParameterIsNotNull(invoiceFields, "<set-?>");
		this.invoiceFields = invoiceFields;
	}
}
