/*
 * Implements the invoice list binding, which handles no variables of its own and only drives the
 * included title bar binding. Pending work, invalidation and execution are forwarded to that
 * child, and a change reported by the child marks this binding dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvora.invoice.manager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class InvoiceListBindingImpl extends InvoiceListBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;
    
    static {
        // Eight view slots in all; the root at slot 0 includes the main_title_bar layout, whose
        // binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] { "main_title_bar" }, new int[] { 2 }, new int[] { R.layout.main_title_bar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.fab, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.smartRefreshLayout, 5);
        sViewsWithIds.put(R.id.myInvoiceLoading, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    
    public InvoiceListBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private InvoiceListBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The 1 means one observed child, the title bar, handled as index 0 in onFieldChange().
        super(component, view, 1, (ImageButton) bindings[3], (LoadingLayout) bindings[6], (RecyclerView) bindings[7], (SmartRefreshLayout) bindings[5], (View) bindings[1], (BaseLayoutBinding) bindings[2], (View) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object)null);
        ViewDataBinding mcontainsBinding = titleBarBinding;
        if (mcontainsBinding != null) {
            // Registering the title bar as a contained binding routes its changes to onFieldChange
            // under index 0.
            setContainedBinding(mcontainsBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Clearing the flags and then executing the child means this layout updates no views
        // itself; every view update comes from the title bar.
        titleBarBinding.executePendingBindings();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding is dirty or the title bar still has work.
        return titleBarBinding.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 for this binding and invalidates the child too, so both rebind.
            dirtyFlags = 2L;
        }
        titleBarBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled here, so every call returns false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change with field id 0 from the title bar at index 0 sets bit 1 and returns true.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
            return true;
        }
    }
}
