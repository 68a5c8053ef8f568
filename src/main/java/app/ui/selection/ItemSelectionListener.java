/*
 * Paired callbacks reporting that a position was selected or deselected.
 */
package app.ui.selection;

public interface ItemSelectionListener {
    void onItemSelected(int position);
    void onItemDeselected(int position);
}
