/*
 * Turns keyboard open and close events into signed vertical offsets for the detail panel. The host
 * view model's ready flag is state shared between both callbacks, and each offset is handed to the
 * supplied listener.
 */
package app.invoice.detail;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.display.KeyboardWatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 详情页滑动监听
 */
public final class PanelScrollListener implements KeyboardWatcher.Callback {
    public final InvoicePageViewModel host;
    public final Function1<Float, Unit> listener;


    public PanelScrollListener(InvoicePageViewModel host, Function1<Float, Unit> listener) {
        this.host = host;
        this.listener = listener;
    }

    /**
     * A closed keyboard expands the panel and an opened one collapses it. isReady makes expand and
     * collapse alternate. Expand acts only when isReady is false and sets it true; collapse does
     * the reverse. The listener therefore never gets two offsets of the
     * same sign in a row.
     */
    @Override
    public void onKeyboardClosed(int touchMode) {
        InvoicePageViewModel viewModel = this.host;
        // The flag is flipped before the density lookup, so a missing context still changes the
        // state even though no offset is delivered.
        if (!viewModel.isReady()) {
            viewModel.setReady(true);
            Function1<Float, Unit> listener = this.listener;
            Context context = viewModel.getContext();
            Resources resources;
            DisplayMetrics displayMetrics;
            Float density;
            // The density comes from the context's display metrics; a null context, resources or
            // metrics leaves it null.
            if (context != null && (resources = context.getResources()) != null
                    && (displayMetrics = resources.getDisplayMetrics()) != null) {
                density = displayMetrics.density;
            } else {
                density = null;
            }
            // Without a density this throws NullPointerException after the flag was already set to
            // true.
            if (density == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The offset is 140 dp in pixels plus 0.5. With density 2.0 that is 2.0 * 140 + 0.5 =
            // 280.5, and with density 3.0 it is 420.5. The value stays a float, so the 0.5 only
            // acts as rounding if the receiver truncates it.
            listener.invoke(density * 140.0f + 0.5f);
        }
    }

    @Override
    public void onKeyboardOpened(int touchMode) {
        InvoicePageViewModel viewModel = this.host;
        // Runs only after a close has set the flag, so two opens in a row yield a single offset.
        if (viewModel.isReady()) {
            viewModel.setReady(false);
            Function1<Float, Unit> listener = this.listener;
            Context context = viewModel.getContext();
            Resources resources;
            DisplayMetrics displayMetrics;
            Float density;
            if (context != null && (resources = context.getResources()) != null
                    && (displayMetrics = resources.getDisplayMetrics()) != null) {
                density = displayMetrics.density;
            } else {
                density = null;
            }
            if (density == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // This is the same magnitude negated. With density 2.0 the listener receives -280.5,
            // which cancels the earlier close offset.
            listener.invoke(-(density * 140.0f + 0.5f));
        }
    }
}
