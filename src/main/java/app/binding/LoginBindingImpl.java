/*
 * Binds the login layout to a LoginViewModel. The constructor maps the views into slots, wires
 * three click listeners and calls invalidateAll, which schedules executeBindings. That pass reads
 * the view model's mode LiveData and registers it, so later mode changes return through
 * onFieldChange as bit 1. From the mode it picks the activate button's text and which views are
 * shown. Every flag access locks on this instance, and the included bottom binding is invalidated,
 * rebound and given the lifecycle owner along with this one.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;

import app.ui.listener.IndexedClickListener;
import app.login.verify.LoginViewModel;

/**
 * Flag bits: 1 mode changed, 4 view model set, 8 full rebind; 16 to 512 record the mode checks.
 * Variable id 4 is the view model.
 */
public class LoginBindingImpl extends LoginBinding implements IndexedClickListener.ItemClickCallback {
    /**
     * There are seven binding slots; the include_login_bottom layout goes in slot 4, under the
     * root view in slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * These views are found by resource id rather than by binding tag: imageView goes in slot 5
     * and recycler_login in slot 6.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"include_login_bottom"}, new int[]{4}, new int[]{R.layout.include_login_bottom});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.imageView, 5);
        VIEWS_WITH_IDS.put(R.id.recycler_login, 6);
    }

    public final ConstraintLayout rootLayout;

    public final View.OnClickListener activateClickListener;
    public final View.OnClickListener tipClickListener;
    public final View.OnClickListener modifyClickListener;

    public long staticDirtyFlags;

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 1 modify button, 2 activate button, 3 tip text, 4 bottom include, 5 image,
        // 6 recycler and 0 root. The 2 is the number of observed local field slots, matching cases
        // 0 and 1 of onFieldChange.
        super(bindingComponent, root, 2,
                (MaterialButton) bindings[2],
                (MaterialButton) bindings[1],
                (ImageView) bindings[5],
                (BaseDetailBinding) bindings[4],
                (RecyclerView) bindings[6],
                (MaterialTextView) bindings[3]);

        // All bits stay set until invalidateAll, at the end of this constructor, replaces them
        // with 0x8.
        staticDirtyFlags = -1L;
        this.activateButton.setTag(null);
        this.modifyButton.setTag(null);
        setContainedBinding(this.bottomInclude);
        this.rootLayout =  (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // These indices must match the switch in onItemClick: 2 for activate, 3 for tip and 1 for
        // modify.
        this.activateClickListener = new IndexedClickListener(this, 2);
        this.tipClickListener = new IndexedClickListener(this, 3);
        this.modifyClickListener = new IndexedClickListener(this, 1);

        // Sets the full-rebind bit so the first pass fills every view and attaches the listeners.
        invalidateAll();
    }

    // 1: modify button, 2: activate button, 3: tip text
    @Override
    public final void onItemClick(int index, View view) {
        LoginViewModel viewModel;
        // Both buttons pass a null check and then reach the shared submit call below, so with no
        // view model a click does nothing. The tip text calls refreshItems instead and returns.
        // Example: an activate tap arrives as index 2, breaks out of the switch and calls
        // viewModel.submit().
        switch (index) {

            case 2:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    return;
                }
                break;

            case 1:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    return;
                }

                break;

            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.refreshItems();
                }
                return;

            default:
                return;
        }
        viewModel.submit();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String str;
        LiveData<Integer> smsTYpe;
        Integer num;
        // The flags are taken and cleared under the lock, so a change flagged while this pass runs
        // sets new bits and is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.staticDirtyFlags;
            this.staticDirtyFlags = 0L;
        }

        LoginViewModel viewModel = this.viewModel;

        int isVisible = 0;
        int isGone = 0;
        str = null;
        // 0xD covers bits 1, 4 and 8, so a mode change, a new view model or a full rebind each
        // recompute the mode-dependent values.
        if ((0xDL & dirtyFlags) != 0L) {
            if (viewModel != null) {
                smsTYpe = viewModel.getMode();
            } else {
                smsTYpe = null;
            }
            // Observes the mode LiveData in slot 0, replacing any earlier registration; with no
            // view model the slot gets null.
            this.updateLiveDataRegistration(0, smsTYpe);
            if (smsTYpe != null) {
                num = smsTYpe.getValue();
            }else{
                num = null;
            }

            // A null mode counts as 0. Example: mode 1 gives isBigEnough 1, isGreaterThanZero 1
            // and isZero 0; mode 0 gives 0, 0 and 1; mode 2 gives 0, 1 and 0.
            int isBigEnough = (num == null ? 0 : num) == 1 ? 1 : 0;

            int isGreaterThanZero = (num == null ? 0 : num) != 0 ? 1 : 0;

            int isZero = (num == null ? 0 : num) == 0 ? 1 : 0;

            // These ORs only mark the local copy with the branch each check took; staticDirtyFlags
            // has already been cleared.
            if ((dirtyFlags & 0xDL) != 0) {
                dirtyFlags |= isBigEnough != 0 ? 0x200L : 0x100L;

            }

            if ((dirtyFlags & 0xDL) != 0L) {
                dirtyFlags |= isGreaterThanZero != 0 ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xDL) != 0L) {
                dirtyFlags |= isZero != 0 ? 0x20L : 0x10L;
            }

            Resources activateButtonResources = this.activateButton.getResources();
            // Mode 1 shows the activate string; every other mode, including null, shows the
            // modifyPassword string.
            str = activateButtonResources.getString(isBigEnough != 0 ? R.string.activate : R.string.modifyPassword);

            // 0 is View.VISIBLE and 8 is View.GONE. In mode 1 or 2 the activate button and tip
            // text show while the modify button and bottom include hide; mode 0 gives the reverse.
            isVisible = isGreaterThanZero != 0 ? 0 : 8;
            isGone = isZero != 0 ? 0 : 8;
        }

        // listeners are attached only on the first pass after invalidateAll()
        if ((dirtyFlags & 0x8L) != 0L) {
            this.activateButton.setOnClickListener(this.activateClickListener);
            this.modifyButton.setOnClickListener(this.modifyClickListener);
            this.tipText.setOnClickListener(this.tipClickListener);
        }

        if ((0xDL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.activateButton, str);
            this.activateButton.setVisibility(isVisible);
            this.modifyButton.setVisibility(isGone);
            this.bottomInclude.getRoot().setVisibility(isGone);
            this.tipText.setVisibility(isVisible);
        }

        // 0xC covers a new view model or a full rebind; a mode change alone does not hand the view
        // model to the include again.
        if ((dirtyFlags & 0xCL) != 0L) {
            this.bottomInclude.setDetail(viewModel);
        }

        // Runs the included binding's own pending work after this binding's, in the same pass.
        executeBindingsOn(this.bottomInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.staticDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.bottomInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 0x8 lies inside both the 0xD and 0xC masks, so the next pass redoes every expression and
     * attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.staticDirtyFlags = 0x8L;
        }
        this.bottomInclude.invalidateAll();
        this.requestRebind();
    }

    /**
     * Returning true asks for a rebind. Slot 0 is the mode LiveData, and only fieldId 0 sets bit 1
     * there; slots other than 0 and 1 return false.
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
                    this.staticDirtyFlags |= 0x1L;
                }
                return true;

            case 1:
                // Slot 1 sets bit 2, which executeBindings() does not test.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.staticDirtyFlags |= 0x2L;
                    }
                    result = true;


                }
                return result;

            default:
                return false;
        }

    }

    /**
     * Passes the owner on so the include's LiveData observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.bottomInclude.setLifecycleOwner(owner);
    }

    /**
     * Bit 4 makes the next pass reread the mode from the new view model and hand it to the
     * include.
     */
    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.staticDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }

    /**
     * Ids other than 4 return false. A value that is not a LoginViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 4) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }
}
