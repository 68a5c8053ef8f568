/*
 * Wraps a given view as a refresh-layout footer through SimpleComponent; the view is passed on
 * unchanged and no behaviour is added.
 */
package app.ui.panel;

import android.annotation.SuppressLint;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

@SuppressLint("ViewConstructor")
public final class FooterPanel extends SimpleComponent implements RefreshFooter {

    public FooterPanel(View headerView) {
        super(headerView);
    }
}
