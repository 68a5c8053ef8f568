/*
 * Binds the PDF layout, which has no variables or observed data. The constructor maps three slots,
 * tags the root view with this binding and invalidates; each later pass only clears the pending
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.velvora.invoice.manager.R;

/**
 * The binding has no expressions; executeBindings() only clears the pending flag.
 */
public class PdfBindingImpl extends PdfBinding {
    /**
     * The root view is slot 0, the title view slot 1 and the PDF view slot 2. Class initialization
     * runs the static block at the end of the class before any instance is built.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    public final ConstraintLayout rootLayout;

    public long dirtyFlags;

    public PdfBindingImpl(DataBindingComponent bindingComponent, View view) {
        // There are three slots and no included layouts, hence the null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEWS_WITH_IDS));
    }

    private PdfBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observable fields, so onFieldChange always returns false.
        super(bindingComponent, view, 0, (View) bindings[1], (PDFView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores this binding on its root view under R.id.dataBinding so it can be looked up from
        // that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit so hasPendingBindings() reports pending work until the first executeBindings().
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every id returns false, because this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.fragment_show_pdf_title, 1);
        VIEWS_WITH_IDS.put(R.id.pdfView, 2);
    }
}
