package app.ui.panel;

import android.annotation.SuppressLint;
import android.view.View;

import app.ui.api.HeaderComponent;
import app.ui.base.RefreshHeaderBase;

/**
 * Has no standard View constructors, so create it only in code, from a header view.
 */
@SuppressLint("ViewConstructor")
public final class BannerPanel extends RefreshHeaderBase implements HeaderComponent {

    public BannerPanel(View headerView) {
        super(headerView);
    }
}
