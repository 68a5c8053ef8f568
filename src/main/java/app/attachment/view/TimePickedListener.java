/*
 * Formats a time picked in a TimePickerDialog as hours and minutes, each padded to two digits. It
 * passes the result, with the fragment's pickerPosition, to the same pickerCallback the date
 * listener uses; without a callback nothing happens.
 */
package app.attachment.view;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import kotlin.jvm.functions.Function2;

public final class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
  public final InvoicePageFragment fragment;

  @Override
  public void onTimeSet(TimePicker timePicker, int hour, int minute) {
    // For example, hour 9 and minute 5 give "09:05", and 14 and 30 give "14:30".
    String time = hour < 10 ? "0" + hour : String.valueOf(hour);
    time += ":";
    String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
    time += minuteStr;
    Function2 pickedCallback = this.fragment.pickerCallback;
    if (pickedCallback != null) {
      pickedCallback.invoke(this.fragment.pickerPosition, time);
    }
  }

  public TimePickedListener(InvoicePageFragment fragment) {
    this.fragment = fragment;
  }
}
