/*
 * Binds the bill page layout to an InvoicePageViewModel. The constructor maps eleven slots, wires
 * three click listeners and invalidates. executeBindings then reads two LiveData from the view
 * model: an error string shown in the subtitle and an editable flag that shows or hides the avatar
 * and title. It observes them in slots 0 and 1, so their changes return through onFieldChange as
 * bits 1 and 2; setViewModel sets bit 8 and invalidateAll sets bit 16. Flags are accessed under
 * this instance's lock, and the included title binding is invalidated, rebound and given the
 * lifecycle owner along with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;

import java.util.HashMap;

import app.ui.listener.IndexedClickListener;
import app.invoice.detail.InvoicePageViewModel;

public class ShowBillBindingImpl extends ShowBillBinding implements IndexedClickListener.ItemClickCallback {
    /**
     * There are eleven slots; include_show_bill_title goes in slot 5, under the root view in slot
     * 0.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(11);

    /**
     * Slots 6 to 10 are found by resource id: the two inner ConstraintLayouts, the flipper, the
     * list and the picture pager.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES.setIncludes(0, new String[]{"include_show_bill_title"}, new int[]{5}, new int[]{R.layout.include_show_bill_title});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.ConstraintLayout_recyclerView, 6);
        VIEWS_WITH_IDS.put(R.id.viewFlipper, 7);
        VIEWS_WITH_IDS.put(R.id.recyclerView, 8);
        VIEWS_WITH_IDS.put(R.id.cl_picture_viewpager, 9);
        VIEWS_WITH_IDS.put(R.id.picture_viewpager, 10);
    }

    public final ConstraintLayout contentLayout;
    public final View.OnClickListener textClickListener;
    public final View.OnClickListener imageClickListener;
    public final View.OnClickListener buttonClickListener;

    public long staticDirtyFlags;

    public ShowBillBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Slots 1 to 4 hold the avatar, the action button, the title text and the subtitle, and slot 0
     * holds the root content layout.
     */
    private ShowBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3,
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[9],
                (BaseUserInfoBinding) bindings[5],
                (ImageView) bindings[1],
               (MaterialTextView) bindings[3],
                (ViewPager) bindings[10],
                (RecyclerView) bindings[8],
                (MaterialButton) bindings[2],
               (MaterialTextView) bindings[4],
                (ViewFlipper) bindings[7]);

        // All bits set until invalidateAll() replaces them with the full-rebind bit.
        staticDirtyFlags = -1L;
        // The include is registered as a child only when it was mapped into slot 5.
        if (this.includedTitle != null) {
            setContainedBinding(this.includedTitle);
        }

        this.avatarImage.setTag(null);

        this.contentLayout =(ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);

        root.setTag(R.id.dataBinding, this);


        // These indices must match onItemClick: 1 for avatar, 2 for action button and 3 for title
        // text.
        this.textClickListener = new IndexedClickListener(this, 3);
        this.imageClickListener = new IndexedClickListener(this, 1);
        this.buttonClickListener = new IndexedClickListener(this, 2);

        invalidateAll();
    }

    // 1: avatar image, 2: action button, 3: title text
    @Override
    public final void onItemClick(int index, View view) {
        InvoicePageViewModel viewModel;
        // Avatar and title taps share the retryOperation call after the switch. The action button
        // dispatches event 3001 with two new empty maps and returns. With no view model, every tap
        // does nothing. Example: a title tap arrives as index 3, breaks out of the switch and
        // calls viewModel.retryOperation().
        switch (index) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    return;
                }
                break;

            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dispatchEvent(3001, new HashMap(), new HashMap());
                    return;
                }
                return;

            case 3:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    return;
                }
                break;

            default:
                return;
        }
        viewModel.retryOperation();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a change flagged during this pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.staticDirtyFlags;
            this.staticDirtyFlags = 0L;
        }

        Boolean boolO;
        LiveData<Boolean> editable = null;
        int visibility = 0;
        String str = null;
        InvoicePageViewModel viewModel = this.viewModel;


        // 0x1b is bits 1, 2, 8 and 16. Inside it, 0x19 (error change, new view model or full
        // rebind) rereads the error text, and 0x1a (editable change, new view model or full
        // rebind) rereads the editable flag.
        if ((0x1bL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<String> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getErrorLiveData();
                } else {
                    liveData = null;
                }
                // Observe the LiveData in slot 0 so its changes set bit 1 through onFieldChange.
                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    str = liveData.getValue();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0L) {
                if (viewModel != null) {
                    editable = viewModel.getEditableLiveData();
                }
                // Observes the editable LiveData in slot 1, so its updates set bit 2; with no view
                // model the slot gets null.
                this.updateLiveDataRegistration(1, editable);

                if (editable != null) {
                    boolO = editable.getValue();
                } else {
                    boolO = null;
                }
                // safeUnbox turns null into false. Example: true keeps visibility 0
                // (View.VISIBLE), while false, null or a missing view model gives 8 (View.GONE).
                int isVisible = ViewDataBinding.safeUnbox(boolO) ? 1 : 0;
                if ((dirtyFlags & 0x1aL) != 0L) {
                    // Only marks the local copy with the branch that was taken.
                    dirtyFlags |= isVisible != 0 ? 0x40L : 0x20L;
                }

                if (isVisible == 0) {
                    visibility = 8;
                }
            }
        }

        // Bits 8 or 16 hand the view model to the included title; LiveData changes alone do not.
        if ((dirtyFlags & 0x18L) != 0L) {
            this.includedTitle.setUserInfo(viewModel);
        }

        // listeners are attached only on the first pass after invalidateAll()
        if ((dirtyFlags & 0x10L) != 0L) {
            this.avatarImage.setOnClickListener(this.imageClickListener);
            this.titleText.setOnClickListener(this.textClickListener);
            this.actionButton.setOnClickListener(this.buttonClickListener);
        }
         if ((dirtyFlags & 0x1aL) != 0) {
            this.avatarImage.setVisibility(visibility);
            this.titleText.setVisibility(visibility);
        }

        // The subtitle shows the error LiveData's current value, or null when there is no view
        // model.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, str);
        }
        // Runs the include's own pending bindings after this binding's.
        executeBindingsOn(this.includedTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.staticDirtyFlags != 0) {
                return true;
            }
        }

        if (this.includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 16 lies inside every mask in executeBindings, so the next pass rereads both LiveData,
     * rebinds the include and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.staticDirtyFlags = 16;
        }
        this.includedTitle.invalidateAll();
        this.requestRebind();
    }

    /**
     * Returning true asks for a rebind. Only fieldId 0 counts: slot 0, the error LiveData, sets
     * bit 1, and slot 1, the editable LiveData, sets bit 2. Unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.staticDirtyFlags |= 1L;
                }
                return true;

            case 1:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.staticDirtyFlags |= 2L;
                }

                return true;

            // Slot 2 sets bit 4, which executeBindings() does not test.
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.staticDirtyFlags |= 4L;
                    }
                    result = true;
                }
                return result;

            default:
                return false;
        }

    }

    /**
     * Passes the owner on so the include's LiveData observers follow this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.includedTitle.setLifecycleOwner(owner);
    }

    /**
     * Variable id 7 is the view model. Other ids return false, and a value of another type fails
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 7) {
            return false;
        }
        setViewModel((InvoicePageViewModel) value);
        return true;
    }

    /**
     * Bit 8 makes the next pass reread both LiveData from the new view model and hand it to the
     * include; property id 7 matches setVariable.
     */
    @Override
    public void setViewModel(InvoicePageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.staticDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(7);
        this.requestRebind();
    }
}
