// Stand-in for LoadingLayout (ezy.ui.layout, not served on Maven Central), written from the app's
// callers: a frame around the content child (the layout's own child) that shows either that content,
// an "empty" page or an error page with an image and a text.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    private LinearLayout emptyPage;
    private LinearLayout errorPage;
    private ImageView errorImage;
    private TextView errorText;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pages();
    }

    private void pages() {
        if (emptyPage != null) return;
        Context context = getContext();
        emptyPage = page();
        TextView emptyText = new TextView(context);
        emptyText.setText("暂无数据");
        emptyPage.addView(emptyText);
        errorPage = page();
        errorImage = new ImageView(context);
        errorText = new TextView(context);
        errorText.setText("加载失败");
        errorPage.addView(errorImage);
        errorPage.addView(errorText);
        addView(emptyPage);
        addView(errorPage);
    }

    private LinearLayout page() {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setVisibility(GONE);
        page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return page;
    }

    private void show(View shown) {
        pages();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean page = child == emptyPage || child == errorPage;
            child.setVisibility(shown == null ? (page ? GONE : VISIBLE) : (child == shown ? VISIBLE : GONE));
        }
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyPage);
    }

    public void showError() {
        show(errorPage);
    }

    public void setErrorImage(int resId) {
        pages();
        errorImage.setImageResource(resId);
    }

    public void setErrorText(String text) {
        pages();
        errorText.setText(text);
    }
}
