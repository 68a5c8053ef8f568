package app.bill.listener;

import app.ui.dialog.OptionPickerDialog;

import com.velvora.invoice.manager.R;

/**
 * 筛选框监听事件
 */
public final class FilterSelectListener implements OptionPickerDialog.OnOptionPickedListener {
    /**
     * The click handler reads the fragment's filterDialog, monthItems, stateItems and view model
     * on each pick.
     */
    public final InvoiceListFragment fragment;


    public FilterSelectListener(InvoiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionPicked(String str, int i) {
        // A null label is rejected with an exception before any query slot is touched.
        if (null == str) {
            j.l.c.g_2.g("content");
            throw null;
        }
        OptionPickerDialog filterDialog = this.fragment.filterDialog;
        if (filterDialog == null) {
            j.l.c.g_2.f();
            throw null;
        }
        /** 年份或月份 **/
        if (filterDialog.selectedMonthIndex == 1) {
            // Only reached when selectedMonthIndex is 1, so i must be a valid index into
            // monthItems.
            String item = this.fragment.monthItems.get(i);
            String string = this.fragment.requireContext().getString(R.string.year);
            j.l.c.g_2.b(string, "requireContext().getString(R.string.year)");
            if (j.p.d.a(item, string, false, 2)) {
                // Slots 0 and 1 change together. Picking a year clears the month slot, and picking
                // a month clears the year slot.
                InvoiceListFragment.getViewModel(this.fragment).queryParams.set(0,
                        j.p.d.m(item, string, "", false, 4));
                InvoiceListFragment.getViewModel(this.fragment).queryParams.set(1, "");
            } else {
                String string2 = this.fragment.requireContext().getString(R.string
                        .month_1);
                j.l.c.g_2.b(string2, "requireContext().getString(R.string.month_1)");
                if (j.p.d.a(item, string2, false, 2)) {
                    InvoiceListFragment.getViewModel(this.fragment).queryParams.set(0, "");
                    InvoiceListFragment.getViewModel(this.fragment).queryParams.set(1,
                            j.p.d.m(item, string2, "", false, 4));
                }
            }
        }
        /** 状态  **/
        else if (filterDialog.selectedMonthIndex == 2) {
            String item = this.fragment.stateItems.get(i);
            // Slot 3 holds the state code sent with the query. 全部 clears it and the other labels
            // map to the fixed codes 1 to 4. An unmatched label leaves slot 3 unchanged.
            if (j.l.c.g_2.a(item, "全部")) {
                InvoiceListFragment.getViewModel(this.fragment).queryParams.set(3, "");

            } else if (j.l.c.g_2.a(item, "待审核")) {
                InvoiceListFragment.getViewModel(this.fragment).queryParams.set(3, "2");

            } else if (j.l.c.g_2.a(item, "被驳回")) {
                InvoiceListFragment.getViewModel(this.fragment).queryParams.set(3, "3");

            } else if (j.l.c.g_2.a(item, "未提交")) {
                InvoiceListFragment.getViewModel(this.fragment).queryParams.set(3, "1");

            } else if (j.l.c.g_2.a(item, "审核通过")) {
                InvoiceListFragment.getViewModel(this.fragment).queryParams.set(3, "4");

            }
        }
        // Reloads from page 1 after every pick, even when no slot changed.
        InvoiceListFragment.getViewModel(this.fragment).loadBills(1);
    }
}
