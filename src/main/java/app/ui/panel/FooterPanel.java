package app.ui.panel;

import android.annotation.SuppressLint;
import android.view.View;

import app.ui.api.FooterComponent;
import app.ui.base.RefreshHeaderBase;

/**
 * Footer role on the header base class; it has no standard View constructors.
 */
@SuppressLint("ViewConstructor")
public final class FooterPanel extends RefreshHeaderBase implements FooterComponent {

    public FooterPanel(View headerView) {
        super(headerView);
    }
}
