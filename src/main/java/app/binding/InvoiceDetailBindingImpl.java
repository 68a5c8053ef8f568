/*
 * Binds an invoice detail screen's views to the InvoiceDetailsViewModel held in item and routes
 * its button clicks back through this class. The constructor maps the views and creates one
 * IndexedClickListener per clickable view. It then marks everything dirty. Later, setItem,
 * invalidateAll and the LiveData callbacks in onFieldChange each set a dirty bit and ask for a
 * rebind. executeBindings reads those bits, re-observes and reads only the LiveData whose bits are
 * set, and pushes text, visibility and listeners to the views. Clicks arrive in onItemClick with
 * the index given to their listener, which leads to a toast, a server request or a fragment
 * change.
 */
package app.binding;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;
import com.rallarex.common.BaseActivity;
import com.rallarex.network.model.createdBill.CreatedBillBean;
import com.rallarex.network.model.createdBill.Data;
import com.rallarex.network.model.getInvoiceInformation.InvoiceInformationBean;
import com.rallarex.network.model.getInvoiceInformation.InvoiceType;
import com.rallarex.network.model.miniGetMyBill.ReimbursementState;
import com.rallarex.recyclerview.MyRecyclerView;
import com.rallarex.ui.main.MainActivity;

import app.fragment.FragmentUtil;
import app.ui.listener.IndexedClickListener;
import app.net.config.ApiClient;
import app.net.ApiService;
import app.invoice.detail.BillTemplateCallback;
import app.invoice.detail.InvoiceDetailsViewModel;
import app.invoice.detail.RollbackCallback;
import app.attachment.view.BillDetailsFragment;
import app.wechat.invoice.AccessTokenMapper;
import app.wechat.invoice.InvoiceApi;
import app.wechat.invoice.InvoiceManager;
import app.wechat.invoice.JsapiTicketMapper;
import app.wechat.invoice.NetworkClient;
import app.wechat.invoice.TicketCallback;
import app.wechat.invoice.listener.InvoiceListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;

public class InvoiceDetailBindingImpl extends DetailPageBinding implements IndexedClickListener.ItemClickCallback {
    /**
     * Maps view ids to slots in the array that mapBindings returns; the constructor reads each
     * view back from the same slot number.
     */
    public static final SparseIntArray viewIds;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    /**
     * Each listener carries the index that onItemClick switches on: camera 1, save 2, reimburse 3,
     * edit 4, details 5.
     */
    public final View.OnClickListener editListener;
    public final View.OnClickListener detailsListener;
    public final View.OnClickListener reimburseListener;
    public final View.OnClickListener saveListener;
    public final View.OnClickListener cameraListener;
    /**
     * Starts as all bits set (-1), so the first pass of executeBindings() treats every binding as dirty.
     */
    public long dirtyFlags = -1L;
    
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.include_personal_title, 8);
        viewIds.put(R.id.btn_camera, 9);
        viewIds.put(R.id.view_line, 10);
        viewIds.put(R.id.constraintLayout_total, 11);
        viewIds.put(R.id.billName, 12);
        viewIds.put(R.id.recycler_view, 13);
    }
    
    /**
     * mapBindings fills a 14-slot array with slot 0 as the root; slots 8 to 13 are located through
     * viewIds, and the private constructor casts every slot to its view type.
     */
    public InvoiceDetailBindingImpl(DataBindingComponent component, View v) {
        this(component, v, ViewDataBinding.mapBindings(component, v, 14, null, viewIds));
    }

    private InvoiceDetailBindingImpl(DataBindingComponent component, View v, Object[] viewsWithIds) {
        // Array indices must match the slot numbers in viewIds and the tagged views. Changing the
        // layout without updating both breaks these casts. The 4 is the number of LiveData
        // observed, matching registrations 0 to 3 in executeBindings().
        super(component, v, 4, (MaterialTextView) viewsWithIds[12], (MaterialTextView) viewsWithIds[4], (ImageButton) viewsWithIds[9], (MaterialButton) viewsWithIds[5], (MaterialButton) viewsWithIds[6], (ConstraintLayout) viewsWithIds[11], (View) viewsWithIds[8], (MaterialTextView) viewsWithIds[2], (MaterialTextView) viewsWithIds[3], (MyRecyclerView) viewsWithIds[13], (MaterialTextView) viewsWithIds[7], (View) viewsWithIds[10]);
        // Clears the binding tags on the views that were located by tag, once they are held in
        // fields.
        subtitleText.setTag(null);
        confirmButton.setTag(null);
        cancelButton.setTag(null);
        rootLayout = (ConstraintLayout) viewsWithIds[0];
        rootLayout.setTag(null);
        imageView = (ImageView) viewsWithIds[1];
        imageView.setTag(null);
        labelText.setTag(null);
        valueText.setTag(null);
        footerText.setTag(null);
        // Tags the root with this binding so the data binding library can find the binding from
        // the view.
        v.setTag(R.id.dataBinding, this);
        editListener = new IndexedClickListener(this, 4);
        saveListener = new IndexedClickListener(this, 2);
        detailsListener = new IndexedClickListener(this, 5);
        reimburseListener = new IndexedClickListener(this, 3);
        cameraListener = new IndexedClickListener(this, 1);
        // invalidateAll replaces the initial -1 with 32, the bit that every mask in
        // executeBindings includes, then requests the first rebind.
        invalidateAll();
    }
    
    /**
     * Each case does nothing when item is null. Cases 1 and 2 both forward the clicked view to
     * onViewClick, so the view model tells the camera and save clicks apart by the view it
     * receives.
     */
    @Override
    public final void onItemClick(int id, View it) {
        switch (id) {
            case 1: {
                InvoiceDetailsViewModel detailsViewModel = item;
                if (detailsViewModel != null) {
                    detailsViewModel.onViewClick(it);
                    return;
                }
                return;
            }
            case 2: {
                InvoiceDetailsViewModel detailsViewModel2 = item;
                if (detailsViewModel2 != null) {
                    detailsViewModel2.onViewClick(it);
                    return;
                }
                return;
            }
            case 3: {
                InvoiceDetailsViewModel detailsViewModel3 = item;
                if (detailsViewModel3 != null) {
                    // reVal falls back to 1 when the bill, its data or its reimbursement state is
                    // null.
                    CreatedBillBean it3 = detailsViewModel3.getCreatedBill();
                    Data data;
                    ReimbursementState reimbursementState;
                    int reVal;
                    if (it3 != null && (data = it3.getData()) != null
                            && (reimbursementState = data.getReimbursementState()) != null) {
                        reVal = reimbursementState.getVal();
                    } else {
                        reVal = 1;
                    }
                    BaseActivity activity;
                    String message;
                    // With commits disabled, state value 4 stops here with a currentStateNoEdit
                    // toast; any other combination goes on to the invoice check.
                    if (!detailsViewModel3.getCommitEnabled() && reVal == 4) {
                        Context context = detailsViewModel3.getContext();
                        // The context is cast to MainActivity, so the view model must carry that
                        // activity as its context or this throws ClassCastException.
                        activity = (MainActivity) context;
                        message = context.getString(R.string.currentStateNoEdit);
                    } else {
                        InvoiceInformationBean iniInfo = detailsViewModel3.getInvoiceInfo();
                        if (iniInfo != null && iniInfo.getData() != null) {
                            Collection invoiceList = detailsViewModel3.getInvoiceInfo().getData();
                            int count = invoiceList.size();
                            // set when an invoice is not of type 101
                            boolean hasOtherType = false;
                            int i = 0;
                            // Walks the list until an entry is null or has a type other than 101;
                            // a null list or null entry counts as another type. Example: types
                            // [101, 101] leave hasOtherType false and end in the noInvoice toast,
                            // while [101, 7] set it at index 1.
                            while (i < count) {
                                List<com.rallarex.network.model.getInvoiceInformation.Data> dataList =
                                        detailsViewModel3.getInvoiceInfo().getData();
                                if (dataList != null) {
                                    com.rallarex.network.model.getInvoiceInformation.Data data2 = dataList.get(i);
                                    if (data2 != null) {
                                        InvoiceType invoiceType = data2.getInvoiceType();
                                        if (invoiceType != null && invoiceType.getValue() == 101) {
                                            i++;
                                            continue;
                                        }
                                    }
                                }
                                hasOtherType = true;
                                break;
                            }
                            if (hasOtherType) {
                                // State value 2 leads to a rollback request for the bill's id; any
                                // other state leads to a bill template request. Each is skipped
                                // while isBusy() is true.
                                if (reVal == 2) {
                                    if (detailsViewModel3.isBusy()) {
                                        return;
                                    }
                                    CreatedBillBean bill = detailsViewModel3.getCreatedBill();
                                    Data billData;
                                    Integer bid;
                                    if (bill != null && (billData = bill.getData()) != null) {
                                        bid = billData.getBid();
                                    } else {
                                        bid = null;
                                    }
                                    String s = String.valueOf(bid);
                                    Observable observable = ApiClient.createService(ApiService.class,
                                            detailsViewModel3.getAccessToken()).rollbackReimbursement(s);
                                    observable.compose(ApiClient.getInstance()
                                            .applySchedulers(new RollbackCallback(detailsViewModel3)));
                                    return;
                                }
                                if (detailsViewModel3.isBusy()) {
                                    return;
                                }
                                Observable observable = ApiClient.createService(ApiService.class,
                                        detailsViewModel3.getAccessToken()).getBillTemplate();
                                observable.compose(ApiClient.getInstance()
                                        .applySchedulers(new BillTemplateCallback(detailsViewModel3)));
                                return;
                            }
                        }
                        // Reached when the invoice info or its list is null, the list is empty, or
                        // every entry has type 101.
                        Context context = detailsViewModel3.getContext();
                        activity = (MainActivity) context;
                        message = context.getString(R.string.noInvoice);
                    }
                    // Both toast branches meet here, and each sets activity and message before
                    // this call.
                    activity.showToast(message);
                    return;
                }
                return;
            }
            case 4: {
                InvoiceDetailsViewModel detailsViewModel4 = item;
                if (detailsViewModel4 != null) {
                    // Editing is refused with the currentStateNoEdit toast whenever commits are
                    // disabled, whatever the reimbursement state.
                    if (!detailsViewModel4.getCommitEnabled()) {
                        Context context = detailsViewModel4.getContext();
                        ((MainActivity) context).showToast(context.getString(R.string.currentStateNoEdit));
                        return;
                    }
                    InvoiceManager invoice = InvoiceManager.getInstance();
                    // When the app is not installed, the error text goes to the manager's listener
                    // and the click ends; with no listener set, the flow carries on to the token
                    // request.
                    if (!invoice.wxApi.isWXAppInstalled()) {
                        InvoiceListener listener = invoice.listener;
                        if (listener != null) {
                            listener.onError(invoice.context.getString(R.string
                                    .uninstallWexin));
                            return;
                        }
                    }

                    final String appId = "YOUR_WECHAT_APP_ID";
                    final String secret = "YOUR_WECHAT_APP_SECRET";
                    
                    InvoiceApi invoiceApi =
                            NetworkClient.getInstance().createService(ApiClient.serverUrl("https://api.weixin.qq.com/"))
                                    .create(InvoiceApi.class);
                    
                    // Fetches an access token with the client_credential grant and maps it through
                    // AccessTokenMapper. It then flatMaps to JsapiTicketMapper for the ticket
                    // request. The network work runs on the io scheduler, and TicketCallback gets
                    // the result on the main thread.
                    Observable accessToken = invoiceApi.getAccessToken("client_credential",
                            appId, secret).map(new AccessTokenMapper(invoice));
                    
                    accessToken.flatMap(new JsapiTicketMapper(invoice, invoiceApi))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new TicketCallback(invoice));
                    return;
                }
                return;
            }
            case 5: {
                InvoiceDetailsViewModel detailsViewModel5 = item;
                if (detailsViewModel5 != null) {
                    Context context = detailsViewModel5.getContext();
                    // Acts only when the fragment in fragment_container is a BillDetailsFragment;
                    // otherwise the click is ignored. The bill is read from that fragment's view
                    // model, not from item.
                    Fragment fragment = ((MainActivity) context).getSupportFragmentManager()
                            .findFragmentById(R.id.fragment_container);
                    if (fragment instanceof BillDetailsFragment) {
                        BillDetailsFragment billDetailsFragment = (BillDetailsFragment) fragment;
                        CreatedBillBean createdBill = billDetailsFragment.detailsViewModel.getCreatedBill();
                        Object bid = "";
                        Data data5;
                        String billName;
                        // billName falls back to an empty string when the bill, its data or the
                        // name is null; bid keeps its initial empty string when the bill or its
                        // data is null.
                        if (createdBill == null || (data5 = createdBill.getData()) == null
                                || (billName = data5.getBillName()) == null) {
                            billName = "";
                        }
                        CreatedBillBean it2 = billDetailsFragment.detailsViewModel.getCreatedBill();
                        if (it2 != null) {
                            Data data4 = it2.getData();
                            if (data4 != null) {
                                bid = data4.getBid();
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("billName", billName);
                        bundle.putString("bid", bid.toString());
                        FragmentUtil fragmentUtil = billDetailsFragment.getFragmentUtil();
                        FragmentActivity fragmentActivity = billDetailsFragment.requireActivity();
                        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                        // Passes true and the bundle to addFragmentTo, which opens the
                        // detailsFragment inside fragment_container.
                        fragmentUtil.addFragmentTo(fragmentManager, billDetailsFragment.getDetailsFragment(), true,
                                R.id.fragment_container, bundle);
                        return;
                    }
                    return;
                }
                return;
            }
            default:
        }
    }
    
    /**
     * Dirty bits 1, 2, 4 and 8 follow the errorMessage, tipMessage, loading and submittable
     * LiveData, which are registrations 0 to 3; 16 marks a new item and 32 marks invalidateAll.
     * Each view update is guarded by its own LiveData bit plus 16 and 32, for example 0x34 = 32 |
     * 16 | 4 for loading. With dirty = 16 after setItem, all four LiveData are re-registered and
     * re-read, but the listeners, guarded by 0x20 alone, are not set again.
     */
    @Override
    public void executeBindings() {
        long dirty;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits that are kept for the next pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        InvoiceDetailsViewModel viewModel = this.item;
        String errorText;
        int loadingVisibility;
        int submitVisibility;
        String tipText;
        // 0x3f covers all six bits; when none is set, each value keeps a default that the guarded
        // updates below never apply.
        if ((dirty & 0x3fL) != 0L) {
            if ((dirty & 0x31L) != 0L) {
                LiveData errorMessage;
                if (viewModel != null) {
                    errorMessage = viewModel.getErrorMessage();
                } else {
                    errorMessage = null;
                }
                // Re-registering under index 0 moves observation to the new LiveData when the item
                // changes. onFieldChange() maps each index back to its dirty bit.
                updateLiveDataRegistration(0, errorMessage);
                if (errorMessage != null) {
                    errorText = (String) errorMessage.getValue();
                } else {
                    errorText = null;
                }
            } else {
                errorText = null;
            }
            boolean isSubmittable = true;
            if ((dirty & 0x32L) != 0L) {
                LiveData tipMessage;
                if (viewModel != null) {
                    tipMessage = viewModel.getTipMessage();
                } else {
                    tipMessage = null;
                }
                updateLiveDataRegistration(1, tipMessage);
                if (tipMessage != null) {
                    tipText = (String) tipMessage.getValue();
                } else {
                    tipText = null;
                }
            } else {
                tipText = null;
            }
            long loadingDirty = dirty & 0x34L;
            if (loadingDirty != 0L) {
                LiveData loading;
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                } else {
                    loading = null;
                }
                updateLiveDataRegistration(2, loading);
                // safeUnbox turns a null LiveData or null value into false, so the subtitle is
                // GONE (8) until loading holds true, then VISIBLE (0).
                boolean isLoading = safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
                if (loadingDirty != 0L) {
                    dirty |= isLoading ? 512L : 256L;
                }
                loadingVisibility = isLoading ? 0 : 8;
            } else {
                loadingVisibility = 0;
            }
            long submitDirty = dirty & 0x38L;
            if (submitDirty != 0L) {
                LiveData submittable;
                if (viewModel != null) {
                    submittable = viewModel.getSubmittable();
                } else {
                    submittable = null;
                }
                updateLiveDataRegistration(3, submittable);
                // A null or false submittable hides imageView and labelText (8); true shows them
                // (0).
                if (!safeUnbox(submittable != null ? (Boolean) submittable.getValue() : null)) {
                    isSubmittable = false;
                }
                if (submitDirty != 0L) {
                    dirty |= isSubmittable ? 128L : 64L;
                }
                submitVisibility = isSubmittable ? 0 : 8;
            } else {
                submitVisibility = 0;
            }
        } else {
            submitVisibility = 0;
            errorText = null;
            tipText = null;
            loadingVisibility = 0;
        }
        if ((dirty & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, tipText);
        }
        if ((dirty & 0x34L) != 0L) {
            subtitleText.setVisibility(loadingVisibility);
        }
        // Listeners are attached only on invalidateAll (bit 32), as they are final fields fixed at
        // construction.
        if ((dirty & 0x20L) != 0L) {
            confirmButton.setOnClickListener(reimburseListener);
            cancelButton.setOnClickListener(editListener);
            imageView.setOnClickListener(cameraListener);
            labelText.setOnClickListener(saveListener);
            footerText.setOnClickListener(detailsListener);
        }
        if ((dirty & 0x38L) != 0L) {
            imageView.setVisibility(submitVisibility);
            labelText.setVisibility(submitVisibility);
        }
        if ((dirty & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(valueText, errorText);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit set by invalidateAll, setItem or onFieldChange still waits for
            // executeBindings.
            return dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 32 alone selects every update, since each mask includes
            // it.
            dirtyFlags = 32;
        }
        requestRebind();
    }
    
    /**
     * Maps registration index 0 to 3 onto dirty bit 1, 2, 4 or 8. Only fieldId 0 marks a change;
     * other indices or field ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    if (fieldId == 0) {
                        synchronized (this) {
                            dirtyFlags |= 8L;
                            changed = true;
                        }
                    }
                    return changed;
                }
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
    
    @Override
    public void setItem(InvoiceDetailsViewModel viewModel) {
        // Bit 16 makes the next pass re-register all four LiveData against the new view model;
        // notifyPropertyChanged(2) reports the item variable to property observers.
        item = viewModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * 2 is the id of the item variable, the one setItem notifies.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this binding does not handle that
        // variable.
        if (variableId == 2) {
            setItem((InvoiceDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
