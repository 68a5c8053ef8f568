/*
 * Wraps one Subsidy that the constructor creates empty, so getSubsidy never returns null; the
 * setter rejects null to keep it that way.
 */
package com.rallarex.ui.main.model;

import com.rallarex.ui.main.model.reimdetail.Subsidy;

import kotlin.jvm.internal.Intrinsics;

public final class SubsidyStoreModel {
    private Subsidy subsidy;
    
    public SubsidyStoreModel() {
        this.subsidy = new Subsidy();
    }
    
    public final Subsidy getSubsidy() {
        return this.subsidy;
    }
    
    public final void setSubsidy(Subsidy subsidy) {
        // A null argument throws before the assignment, so the previous Subsidy stays in place.
        if (subsidy == null) {
            Intrinsics.checkNotNullParameter(subsidy, "<set-?>");
            throw null;
        }
        this.subsidy = subsidy;
    }
}
