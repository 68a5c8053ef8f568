/*
 * Holds a layout type number and an enable flag for one item.
 */
package com.rallarex.ui.main.model.getInvoiceField;

public final class BillAdapterBusinessField {

	private int layoutType;
	/**
	 * Starts true while layoutType starts at 0, so a new object counts as enabled.
	 */
	private boolean isEnable = true;

	final public boolean isEnable() {
		return isEnable;
	}

	final public void setEnable(boolean enable) {
		isEnable = enable;
	}

	public final int getLayoutType() {
		return layoutType;
	}

	public final void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}
}
