/*
 * Callback for a click on a child view; position comes first.
 */
package app.ui.listener;

import android.view.View;

public interface OnItemChildClickListener {
    void onItemChildClick(int position, View view);
}
