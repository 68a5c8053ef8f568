/*
 * Performs one upload on the executor that MainActivity.onActivityResult submits it to. Each mode
 * first posts code -90018 with a status string to the activity's handler, which shows the progress
 * dialog on the main thread. It then passes the picked image URIs to the view model of the
 * fragment captured in fragmentRef. Modes 0 and 2 call compressAndUploadPictures with the bill's
 * bid, modes 1 and 3 call uploadPictures with the detail's reimbId, and any other mode does
 * nothing.
 */
package com.rallarex.ui.main;

import app.attachment.view.AddAttachmentFragment;
import app.attachment.view.BillDetailsFragment;
import app.invoice.detail.InvoiceAnnexPresenter;
import app.invoice.detail.InvoiceDetailsViewModel;

import android.net.Uri;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.velvora.invoice.manager.R;
import com.rallarex.network.model.createdBill.CreatedBillBean;
import com.rallarex.ui.main.model.InvoiceDetailsElements;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

/**
 * 提交任务时候的相关业务比较耗时不建议再在主线程操作
 */
public final class SubmitTask implements Runnable {

    /**
     * Typed Object. run casts it to CreatedBillBean for modes 0 and 2 and to
     * InvoiceDetailsElements for 1 and 3, so a mismatched pairing throws ClassCastException.
     */
    public final Object billDetails;
    /**
     * Cast to MainActivity in run to read strings and reach its handler.
     */
    public final Object activity;
    /**
     * Shared box filled in onActivityResult and read only when run executes.
     */
    public final Ref.ObjectRef<List<Uri>> listRef;
    public final Ref.ObjectRef<Fragment> fragmentRef;
    public final int mode;

    /**
     * @param billDetails    报销单（CreatedBillBean）或报销单明细（InvoiceDetailsElements）
     * @param activity       activity
     * @param listRef        待上传图片的Uri集合
     * @param fragmentRef    当前显示的页面Fragment
     * @param mode           0、2 上传票据进行查验；1、3 上传附件
     */
    public SubmitTask(int mode, Object billDetails, Object activity, Ref.ObjectRef<Fragment> fragmentRef, Ref.ObjectRef<List<Uri>> listRef) {
        this.mode = mode;
        this.billDetails = billDetails;
        this.activity = activity;
        this.fragmentRef = fragmentRef;
        this.listRef = listRef;
    }

    @Override
    public final void run() {
        // Message.obtain takes a pooled message. Sending it through the handler keeps dialog work
        // off this executor thread.
        if (mode == 0) {
            Message message = Message.obtain();
            // 显示进度框
            message.what = -90018;
            message.obj = ((MainActivity) activity).getString(R.string.doVerification);
            ((MainActivity) activity).handler.sendMessage(message);
            BillDetailsFragment billFragment = (BillDetailsFragment) fragmentRef.element;
            // requireNonNull throws if the bean has no data, after the progress dialog has already
            // been requested.
            billFragment.getDetailsViewModel().compressAndUploadPictures(listRef.element, String.valueOf(Objects.requireNonNull(((CreatedBillBean) billDetails).getData()).getBid()));
        } else if (mode == 1) {
            Message message = Message.obtain();
            message.what = -90018;
            message.obj = ((MainActivity) activity).getString(R.string.uploadAnnex);
            ((MainActivity) activity).handler.sendMessage(message);

            AddAttachmentFragment attachmentFragment = ((AddAttachmentFragment) fragmentRef.element);
            InvoiceAnnexPresenter viewModel = attachmentFragment.viewModel;
            // A null view model skips the upload; nothing in this task dismisses the progress
            // dialog it requested.
            if(viewModel != null){
                viewModel.uploadPictures(listRef.element, String.valueOf(((InvoiceDetailsElements)billDetails).getReimbId()));
            }
        } else if (mode == 2) {
            Message message = Message.obtain();
            message.what = -90018;
            message.obj = ((MainActivity) activity).getString(R.string.doVerification);
            ((MainActivity) activity).handler.sendMessage(message);
            // The bid is turned into text with String.valueOf before it is passed to the view
            // model.
            String bid = String.valueOf(Objects.requireNonNull(((CreatedBillBean) billDetails).getData()).getBid());
            List<Uri> uploadImages = listRef.element;

            BillDetailsFragment billFragment = ((BillDetailsFragment) fragmentRef.element);
            InvoiceDetailsViewModel viewModel = billFragment.getDetailsViewModel();

            viewModel.compressAndUploadPictures(uploadImages, bid);
        } else if (mode == 3) {
            Message message = Message.obtain();
            message.what = -90018;
            message.obj = ((MainActivity) activity).getString(R.string.uploadAnnex);
            ((MainActivity) activity).handler.sendMessage(message);
            // Same null check as mode 1: without a view model, nothing is uploaded.
            InvoiceAnnexPresenter viewModel = ((AddAttachmentFragment) fragmentRef.element).viewModel;

            if (viewModel != null) {
                viewModel.uploadPictures(listRef.element, String.valueOf(((InvoiceDetailsElements) billDetails).getReimbId()));
            }
        }
    }
}
