/*
 * Presents a list to a wheel view through WheelAdapter. The list is kept by reference, so the
 * count and items reflect later changes made to it.
 */
package app.ui.dialog;

import kotlin.jvm.internal.Intrinsics;

import com.contrarywind.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public final class OptionsAdapter<T> implements WheelAdapter<T> {
    public List<T> items;

    public OptionsAdapter(List<T> list) {
        // A null list throws here, so items is never null after construction.
        if (list != null) {
            this.items = new ArrayList<>();
            this.items = list;
        } else {
            Intrinsics.checkNotNullParameter(null, "mOptionsItems");
            throw null;
        }
    }

    @Override
    public int getItemsCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int index) {
        return this.items.get(index);
    }
}
