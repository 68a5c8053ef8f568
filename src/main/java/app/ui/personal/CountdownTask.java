/*
 * Runs a countdown on a timer thread using the owner's shared countdownSeconds field. Each run
 * while the counter is above zero shows the remaining seconds and decrements it. The run that
 * finds zero resets the counter to 60, stops the countdown and restores the button text. Text
 * changes are posted to the UI thread because TimerTask runs off it.
 */
package app.ui.personal;

import com.google.android.material.textview.MaterialTextView;

import com.velvora.invoice.manager.R;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {
    public final MaterialTextView countdownText;
    public final ModifyPhoneOrPasswordFragment owner;

    public CountdownTask(ModifyPhoneOrPasswordFragment modifyPhoneOrPasswordFragment, MaterialTextView materialTextView) {
        this.owner = modifyPhoneOrPasswordFragment;
        this.countdownText = materialTextView;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // Starting from 60, runs 1 to 60 show 60 down to 1. The 61st run finds 0 and resets.
        if (this.owner.countdownSeconds > 0) {
            this.owner.requireActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    CountdownTask.this.countdownText.setTextColor(CountdownTask.this.owner.requireActivity().getColor(R.color.mainMonthColor));
                    CountdownTask.this.countdownText.setText("已发送(" + CountdownTask.this.owner.countdownSeconds + ")");
                }
            });
            this.owner.countdownSeconds--;
            return;
        }
        // countdown finished: reset for the next run and restore the button text
        this.owner.countdownSeconds = 60;
        this.owner.stopCountdown();
        this.owner.requireActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                CountdownTask.this.countdownText.setTextColor(CountdownTask.this.owner.requireActivity().getColor(R.color.bottomNavigationTextColor));
                CountdownTask.this.countdownText.setText(CountdownTask.this.owner.requireActivity().getString(R.string.sendVerifyCode));
            }
        });
    }
}
