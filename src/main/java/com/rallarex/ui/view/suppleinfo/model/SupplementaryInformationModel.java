/*
 * Mutable wrapper around a single Subsidy, read and replaced through its getter and setter; it
 * starts as null.
 */
package com.rallarex.ui.view.suppleinfo.model;

import com.rallarex.ui.main.model.reimdetail.Subsidy;

public final class SupplementaryInformationModel  {
    private Subsidy subsidy;

    public final Subsidy getSubsidy() {
        return this.subsidy;
    }

    public final void setSubsidy(final Subsidy subsidy) {
        this.subsidy = subsidy;
    }
}
