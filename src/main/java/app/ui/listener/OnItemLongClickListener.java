/*
 * Long-press callback for a list item, returning a boolean result.
 */
package app.ui.listener;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(int position, View v);
}
