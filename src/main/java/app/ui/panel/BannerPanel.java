/*
 * Wraps a given view as a refresh-layout header by passing it to SimpleComponent, and adds no
 * behaviour of its own.
 */
package app.ui.panel;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

@SuppressLint("ViewConstructor")
public final class BannerPanel extends SimpleComponent implements RefreshHeader {

    public BannerPanel(View headerView) {
        super(headerView);
    }
}
