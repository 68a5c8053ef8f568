/*
 * Builds a text box with a live character counter. The constructor inflates a layout, styles the
 * input, the counter and two divider lines from XML attributes, shows the starting counter, and
 * attaches a text watcher last. The count trims surrounding blanks and weights each character as
 * one or two. The counter shows either the remaining allowance or a used/max fraction, depending
 * on countMode. The static inputCountOf and updateCount let code outside the class read the
 * private count and redraw the counter.
 */
package com.rallarex.ui.view;

import app.ui.Styleable;
import app.ui.text.watcher.CountTextWatcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvora.invoice.manager.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CountEditText extends RelativeLayout {
    public static final Companion Companion = new Companion(null);
    public EditText editText;
    public View lineDown;
    public int lineUpColor = -16777216;
    public TextView countView;
    public View lineUp;
    /**
     * countMode only ever holds "Singular" or "Percentage"; updateCount compares against these
     * exact strings and changes nothing for any other value.
     */
    public String countMode = "Singular";
    /**
     * hintText and initialText are both overwritten in the constructor by TypedArray.getString,
     * which yields null when the attribute is absent, so these defaults do not survive
     * construction.
     */
    public String hintText = "请输入内容";
    public int highlightColor;
    /**
     * maxCount is compared with the weighted count, not the raw length: with the default 100,
     * sixty characters of code 255 or above already weigh 120.
     */
    public int maxCount = 100;
    public String initialText = "";
    public int textColor = -16777216;
    /**
     * Created during field initialization, before the constructor body runs, but registered on the
     * input only at the end of the constructor.
     */
    public final TextWatcher textWatcher = new CountTextWatcher(this);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * A null attribute set is rejected only after super has run; each view found by id is
     * null-checked, so a missing id just skips that view's styling.
     */
    public CountEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (attributeSet != null) {
            // attachToRoot true puts the inflated views under this layout, which is what lets
            // findViewById below find them.
            LayoutInflater.from(context).inflate(R.layout.layout_edittext, this, true);
            this.editText = (EditText) findViewById(R.id.etContent);
            this.countView = (TextView) findViewById(R.id.tvNum);
            this.lineUp = findViewById(R.id.vLineUp);
            this.lineDown = findViewById(R.id.vLineDn);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.EhireCountEditText);
            Intrinsics.checkExpressionValueIsNotNull(obtainStyledAttributes, "context.obtainStyledAttr\u2026eable.EhireCountEditText)");
            String string = obtainStyledAttributes.getString(9);
            this.initialText = string;
            EditText editText2 = this.editText;
            if (editText2 != null) {
                editText2.setText(string);
            }
            EditText editText3 = this.editText;
            // Places the cursor after the initial text; a 5-character start text gives selection
            // 5.
            if (!(editText3 == null || editText3.getText() == null)) {
                int length = editText3.getText().length();
                EditText editText4 = this.editText;
                if (editText4 != null) {
                    editText4.setSelection(length);
                }
            }
            String string2 = obtainStyledAttributes.getString(0);
            this.hintText = string2;
            EditText editText5 = this.editText;
            if (editText5 != null) {
                editText5.setHint(string2);
            }
            EditText editText6 = this.editText;
            if (editText6 != null) {
                editText6.setHintTextColor(obtainStyledAttributes.getColor(1, Color.rgb(155, 155, 155)));
            }
            EditText editText7 = this.editText;
            if (editText7 != null) {
                // Divides the index 4 offset (default 200) by display density and adds 0.5 before
                // truncating; at density 2.0, 200 gives 100.
                editText7.setMinHeight((int) ((((float) obtainStyledAttributes.getDimensionPixelOffset(4, 200)) / context.getResources().getDisplayMetrics().density) + 0.5f));
            }
            this.maxCount = obtainStyledAttributes.getInt(3, 100);
            // The index 2 color is applied to both divider lines.
            int color = obtainStyledAttributes.getColor(2, -16777216);
            this.lineUpColor = color;
            View view = this.lineDown;
            if (view != null) {
                view.setBackgroundColor(color);
            }
            View view2 = this.lineUp;
            if (view2 != null) {
                view2.setBackgroundColor(this.lineUpColor);
            }
            EditText editText8 = this.editText;
            if (editText8 != null) {
                // The index 11 size (default 16) is divided by scaledDensity and rounded to a
                // whole number for setTextSize(float), which takes sp; at scaledDensity 3.0, 48
                // gives 16.
                editText8.setTextSize((float) ((int) ((((float) obtainStyledAttributes.getDimensionPixelOffset(11, 16)) / context.getResources().getDisplayMetrics().scaledDensity) + 0.5f)));
            }
            int color2 = obtainStyledAttributes.getColor(10, -16777216);
            this.textColor = color2;
            EditText editText9 = this.editText;
            if (editText9 != null) {
                editText9.setTextColor(color2);
            }
            TextView textView = this.countView;
            if (textView != null) {
                textView.setTextSize((float) ((int) ((((float) obtainStyledAttributes.getDimensionPixelSize(8, 12)) / context.getResources().getDisplayMetrics().scaledDensity) + 0.5f)));
            }
            TextView textView2 = this.countView;
            if (textView2 != null) {
                textView2.setTextColor(obtainStyledAttributes.getColor(6, -16777216));
            }
            this.highlightColor = obtainStyledAttributes.getColor(7, -16777216);
            // Index 12 set to 0, or left unset, selects Singular; any other integer selects
            // Percentage.
            this.countMode = obtainStyledAttributes.getInt(12, 0) == 0 ? "Singular" : "Percentage";
            // Singular starts by showing the full allowance, for example "100"; Percentage starts
            // at "0/100".
            if (Intrinsics.areEqual(this.countMode, "Singular")) {
                TextView textView3 = this.countView;
                if (textView3 != null) {
                    textView3.setText(String.valueOf(this.maxCount));
                }
            } else {
                TextView textView4 = this.countView;
                if (textView4 != null) {
                    textView4.setText("0/" + this.maxCount);
                }
            }
            // Index 5 set to 0 shows only the lower line, and any other value shows only the upper
            // one; GONE also removes the hidden line from the layout.
            if (obtainStyledAttributes.getInt(5, 0) == 0) {
                View view3 = this.lineDown;
                if (view3 != null) {
                    view3.setVisibility(View.VISIBLE);
                }
                View view4 = this.lineUp;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
            } else {
                View view5 = this.lineUp;
                if (view5 != null) {
                    view5.setVisibility(View.VISIBLE);
                }
                View view6 = this.lineDown;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                }
            }
            // Every attribute read must come before this line, because a recycled TypedArray must
            // not be used again.
            obtainStyledAttributes.recycle();
            EditText editText10 = this.editText;
            if (editText10 != null) {
                // Attached after the initial setText, so that text does not pass through the
                // watcher.
                editText10.addTextChangedListener(this.textWatcher);
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        throw null;
    }

    /**
     * Returns the input untrimmed; throws NullPointerException if the layout had no etContent.
     */
    public final String getText() {
        EditText editText2 = this.editText;
        if (editText2 != null) {
            return editText2.getText().toString();
        }
        Intrinsics.throwNpe();
        throw null;
    }

    // Counts the trimmed input, characters outside Latin-1 counting twice
    private final long getInputCount() {
        EditText editText2 = this.editText;
        if (editText2 != null) {
            CharSequence content = editText2.getText().toString();
            // Two-ended trim: start moves past characters at or below space until it meets a
            // non-blank one, then end moves back the same way. "  ab " gives start 2 and end 3, so
            // "ab"; all-blank text leaves start past end and yields "".
            int end = content.length() - 1;
            boolean startFound = false;
            int start = 0;
            while (start <= end) {
                boolean isBlank = content.charAt(!startFound ? start : end) <= ' ';
                if (!startFound) {
                    if (!isBlank) {
                        startFound = true;
                    } else {
                        start++;
                    }
                } else if (!isBlank) {
                    break;
                } else {
                    end--;
                }
            }
            String trimmed = content.subSequence(start, end + 1).toString();
            int trimmedLength = trimmed.length();
            int index = 0;
            int count = 0;
            while (index < trimmedLength) {
                char ch = trimmed.charAt(index);
                // Codes below 255 add one and all others add two, so "ab中" weighs 1+1+2 = 4.
                count = ch < 255 ? count + 1 : count + 2;
                index++;
            }
            return (long) Math.round((float) count);
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Replaces the text and moves the cursor to its end; the watcher is attached by this point, so
     * it sees the change.
     */
    public final void setText(String str) {
        EditText editText2 = this.editText;
        if (editText2 != null) {
            editText2.setText(str);
            EditText editText3 = this.editText;
            if (editText3 != null) {
                editText3.setSelection(editText3.getText().length());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Static way for code outside the class to reach the private weighted count.
     */
    public static final long inputCountOf(CountEditText countEditText) {
        return countEditText.getInputCount();
    }

    public static final void updateCount(CountEditText countEditText) {
        String str;
        if (Intrinsics.areEqual(countEditText.countMode, "Singular")) {
            TextView textView = countEditText.countView;
            if (textView != null) {
                StringBuilder sb = new StringBuilder();
                // Shows the remaining allowance, which goes negative once exceeded: with maxCount
                // 100 and a count of 104 the counter reads "-4".
                sb.append(countEditText.maxCount - countEditText.getInputCount());
                sb.append("");
                textView.setText(sb.toString());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (Intrinsics.areEqual(countEditText.countMode, "Percentage")) {
            StringBuilder sb2 = new StringBuilder();
            // Halves the weighted count, rounding up, so a count of 5 shows 3 and "ab中" (4) shows
            // "2/100".
            sb2.append((countEditText.getInputCount() + 1) / 2);
            sb2.append("");
            sb2.append("/");
            sb2.append(countEditText.maxCount);
            String sb3 = sb2.toString();
            int h = l.p.d.h(sb3, "/", 0, false, 6);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb3);
            // Colors characters from 0 up to index h with highlightColor; flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(countEditText.highlightColor), 0, h, 33);
            // A zero count, from empty or all-blank input, shows a plain "0/max" without the span.
            if (countEditText.getInputCount() != 0) {
                TextView textView2 = countEditText.countView;
                if (textView2 != null) {
                    textView2.setText(spannableStringBuilder);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                TextView textView3 = countEditText.countView;
                if (textView3 != null) {
                    textView3.setText("0/" + countEditText.maxCount);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
