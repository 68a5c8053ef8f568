/*
 * Turns a date picked in a DatePickerDialog into a year-month-day string, with the month and day
 * padded to two digits. It passes that string, together with the fragment's pickerPosition, to the
 * fragment's pickerCallback; nothing happens when no callback is set.
 */
package app.attachment.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.functions.Function2;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
  public final InvoicePageFragment fragment;

  @Override
  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    String date = String.valueOf(year) + "-";
    // The picker's month is zero-based, so month 2 becomes 3 and is padded to "03"; year Y, month
    // 2, day 5 gives "Y-03-05".
    ++month;
    String monthString = month < 10 ? "0" + month : String.valueOf(month);
    date += monthString;
    date += "-";
    String dayString = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
    date += dayString;
    Function2 pickerCallback = this.fragment.pickerCallback;
    if (pickerCallback != null) {
      pickerCallback.invoke(this.fragment.pickerPosition, date);
    }
  }

  public DatePickedListener(InvoicePageFragment fragment) {
    this.fragment = fragment;
  }
}
