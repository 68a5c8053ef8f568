package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import a.e.a.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes a list of picker options to a wheel-style adapter contract, with a() giving the count
 * and getItem giving one entry.
 */
public final class OptionsAdapter<T> implements a_2<T> {
    public List<T> items;

    public OptionsAdapter(List<T> list) {
        if (list != null) {
            this.items = new ArrayList<>();
            // The list passed in is kept itself, so later changes to it show through the adapter.
            this.items = list;
        } else {
            Intrinsics.throwParameterIsNullException("mOptionsItems");
            throw null;
        }
    }

    @Override // a.e.a.a_2
    public int a() {
        return this.items.size();
    }

    @Override // a.e.a.a_2
    public T getItem(int i2) {
        return this.items.get(i2);
    }
}
