/*
 * Applies a pick from the fragment's filter dialog to the presenter's query parameters, then
 * reloads page 1. The dialog's settingType decides how the pick is read. Type 1 reads a year or
 * month label from monthItems into slots 0 and 1. Type 2 maps a status label from stateItems to a
 * code in slot 3. Any other type changes nothing but still reloads.
 */
package app.bill.listener;

import app.ui.dialog.OptionPickerDialog;

import com.velvora.invoice.manager.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 筛选框监听事件
 */
public final class FilterSelectListener implements OptionPickerDialog.OnOptionPickedListener {
    public final BillListFragment fragment;


    public FilterSelectListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionPicked(String content, int position) {
        // A null label fails Kotlin's parameter check before any state is touched.
        if (null == content) {
            Intrinsics.checkNotNullParameter(null, "content");
            throw null;
        }
        OptionPickerDialog filterDialog = this.fragment.filterDialog;
        if (filterDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        /** 年份或月份 **/
        if (filterDialog.settingType == 1) {
            // Only reached when settingType is 1, so position must be a valid index into
            // monthItems.
            String item = this.fragment.monthItems.get(position);
            // Labels are classified by the localized year suffix. A year label loses its suffix
            // and goes to slot 0, and slot 1 is cleared, so a year filter and a month filter never
            // both stay set.
            String yearSuffix = this.fragment.requireContext().getString(R.string.year);
            Intrinsics.checkExpressionValueIsNotNull(yearSuffix, "requireContext().getString(R.string.year)");
            if (StringsKt.contains(item, yearSuffix, false)) {
                BillListFragment.getViewModel(this.fragment).getQueryParams().set(0,
                        StringsKt.replace(item, yearSuffix, "", false));
                BillListFragment.getViewModel(this.fragment).getQueryParams().set(1, "");
            } else {
                String monthSuffix = this.fragment.requireContext().getString(R.string
                        .month_1);
                Intrinsics.checkExpressionValueIsNotNull(monthSuffix, "requireContext().getString(R.string.month_1)");
                // A month label clears slot 0 and fills slot 1 with the suffix removed; a label
                // with neither suffix leaves both slots unchanged.
                if (StringsKt.contains(item, monthSuffix, false)) {
                    BillListFragment.getViewModel(this.fragment).getQueryParams().set(0, "");
                    BillListFragment.getViewModel(this.fragment).getQueryParams().set(1,
                            StringsKt.replace(item, monthSuffix, "", false));
                }
            }
        }
        /** 状态  **/
        else if (filterDialog.settingType == 2) {
            String item = this.fragment.stateItems.get(position);
            // Matching uses exact strings: 全部 clears the filter, 未提交 gives 1, 待审核 2, 被驳回 3 and
            // 审核通过 4; any other label leaves slot 3 as it was.
            if (Intrinsics.areEqual(item, "全部")) {
                BillListFragment.getViewModel(this.fragment).getQueryParams().set(3, "");

            } else if (Intrinsics.areEqual(item, "待审核")) {
                BillListFragment.getViewModel(this.fragment).getQueryParams().set(3, "2");

            } else if (Intrinsics.areEqual(item, "被驳回")) {
                BillListFragment.getViewModel(this.fragment).getQueryParams().set(3, "3");

            } else if (Intrinsics.areEqual(item, "未提交")) {
                BillListFragment.getViewModel(this.fragment).getQueryParams().set(3, "1");

            } else if (Intrinsics.areEqual(item, "审核通过")) {
                BillListFragment.getViewModel(this.fragment).getQueryParams().set(3, "4");

            }
        }
        // Every pick reloads from page 1, even when no parameter changed.
        BillListFragment.getViewModel(this.fragment).loadPage(1);
    }
}
