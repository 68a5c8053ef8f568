/*
 * Holds a list of Allopatry entries behind a getter and setter; the list is null until set and is
 * stored as passed.
 */
package com.rallarex.ui.main.model.getAllopatry;

import com.rallarex.ui.main.model.reimdetail.Allopatry;

import java.util.List;

public final class Allopatrys {

    private List<Allopatry> allopatry;

    public final List<Allopatry> getAllopatry() {
        return allopatry;
    }

    public final void setAllopatry(List<Allopatry> allopatry) {
        this.allopatry = allopatry;
    }

}
