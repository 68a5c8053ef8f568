/*
 * Displays a PDF supplied as a byte array in a PDFView under a title bar. The caller sets pdfBytes
 * before the view is built. initViews binds the views, wires a tap on the title bar to reset the
 * fragment stack through FragmentUtil, sets the title text, and loads the bytes when present.
 * onResume records a fragment name on the hosting MainActivity.
 */
package app.attachment.view;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;
import com.rallarex.ui.main.MainActivity;

import app.fragment.FragmentUtil;
import app.ui.base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PdfPreviewFragment extends BaseFragment {
    /**
     * Read only in initViews, so it must be assigned before the view is created; null leaves the
     * viewer empty.
     */
    public byte[] pdfBytes;
    public  PDFView pdfView;
    public  ConstraintLayout titleLayout;
    public  MaterialTextView titleText;
    public  FragmentUtil navigator = new FragmentUtil();
    /**
     * Handed to the base constructor and returned by getLayoutId, so both see the same layout.
     */
    public  int layoutResId;


    public PdfPreviewFragment(int layoutResId) {
        super(layoutResId);
        this.layoutResId = layoutResId;
    }

    @Override
    public int getLayoutId() {
        return layoutResId;
    }

    @Override
    public void initViews(View view) {
        // 初始化视图
        titleText = view != null ? (MaterialTextView) view.findViewById(R.id.tv_personal_second_center_title) : null;
        titleLayout = view != null ? (ConstraintLayout) view.findViewById(R.id.constraintLayout_title) : null;
        pdfView = view != null ? (PDFView) view.findViewById(R.id.pdfView) : null;

        // 点击标题栏时重置页面栈
        if (titleLayout != null) {
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    FragmentUtil fragmentUtil = PdfPreviewFragment.this.navigator;
                    Context requireContext = PdfPreviewFragment.this.requireContext();
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
                    FragmentActivity requireActivity = PdfPreviewFragment.this.requireActivity();
                    Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                    FragmentManager requireActivityManager = requireActivity.getSupportFragmentManager();
                    // resetStack gets the fragment's context and the activity's support fragment
                    // manager; both require calls throw IllegalStateException if the fragment is
                    // detached.
                    fragmentUtil.resetStack(requireContext, requireActivityManager);
                }
            });
        }

        // 设置标题
        MaterialTextView materialTextView = this.titleText;
        if (materialTextView != null) {
            materialTextView.setText(requireActivity().getString(R.string.pdfPicture));
        }
        // 如果有 PDF 字节数组，加载并显示
        byte[] bArr = this.pdfBytes;
        if (bArr != null) {
            // 检查 PDFView 是否为 null
            if (pdfView == null) {
                // If bytes are present but the layout has no pdfView, this raises
                // NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            }

            // 以字节数组为数据源加载，竖向翻页，可双击缩放
            pdfView.fromBytes(bArr)
                    .enableDoubletap(true)
                    .swipeHorizontal(false)
                    .load();
        }
    }


    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void onResume() {
        // Records "ShowPhotoFragment" as the current fragment name on the host, which must be a
        // MainActivity or the cast throws.
        super.onResume();
        ((MainActivity) requireActivity()).currentFragmentName = "ShowPhotoFragment";
    }
}
