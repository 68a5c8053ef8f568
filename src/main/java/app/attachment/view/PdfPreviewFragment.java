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

import java.util.Objects;

import app.fragment.FragmentUtil;
import app.ui.base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows pdfBytes in a PDF view; pdfBytes must be set before initViews or nothing is loaded.
 */
public final class PdfPreviewFragment extends BaseFragment {
    public byte[] pdfBytes;
    public  PDFView pdfView;
    public  ConstraintLayout titleLayout;
    public  MaterialTextView titleText;
    public  FragmentUtil navigator = new FragmentUtil();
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
                    // Resets the fragment stack of the activity's support manager.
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
                Intrinsics.throwNpe();
                throw null;
            }

            // 以字节数组为数据源创建配置器
            PDFView.Configurator configurator = pdfView.new Configurator(new a.f.a.a.l.a_2(bArr), null);

            // These configurator values are also read back below, so set them first.
            configurator.c = 1;
            configurator.b = true;
            pdfView.v();

            // 配置其他选项
            PDFView.a(pdfView, null);
            PDFView.d(pdfView, null);
            PDFView.e(pdfView, null);
            PDFView.f(pdfView, null);
            PDFView.g(pdfView, null);
            PDFView.h(pdfView, null);
            PDFView.i(pdfView, null);

            // Copies the configurator's flag onto the view's gesture handler before loading.
            boolean z = configurator.b;
            a.f.a.a.d dVar = pdfView.i;
            dVar.g = z;
            dVar.e.setOnDoubleTapListener(dVar);
            PDFView.j(pdfView, configurator.c);

            // 设置垂直滑动
            pdfView.setSwipeVertical(true);
            pdfView.T = false;

            PDFView.k(pdfView, null);
            pdfView.U = true;

            PDFView.b(pdfView, 0);
            PDFView.c(pdfView, -1);

            a.f.a.a.d dVar2 = pdfView.i;
            Objects.requireNonNull(dVar2); // 检查 dVar2 是否为空

            // 投递加载任务
            pdfView.post(new a.f.a.a.e(configurator));
        }
    }


    @Override
    public void onVisible() {
    }

    @Override
    public void onInvisible() {
    }

    @Override
    public void l0() {
        super.l0();
        ((MainActivity) requireActivity()).currentFragmentTag = "ShowPhotoFragment";
    }
}
