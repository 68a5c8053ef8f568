/*
 * Supplies fixed values to the a_2 base: e gives the layout_loading resource, b returns false and
 * f returns true for any context and view.
 */
package app.webview.aidl;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.velvora.invoice.manager.R;

/**
 * @see: 显示全局加载动画
 **/
public final class LoadingView extends a.h.a.a.a_2 {

    @Override
    public int e() {
        return R.layout.layout_loading;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public boolean f(Context realContext, @NonNull View loadingPage) {
        return true;
    }
}
