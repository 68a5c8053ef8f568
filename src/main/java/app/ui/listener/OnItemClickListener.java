/*
 * Item click callback; the view comes before the position.
 */
package app.ui.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
}
