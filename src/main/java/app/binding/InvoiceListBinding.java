/*
 * Declares the abstract binding for the invoice list layout, which keeps the included title bar's
 * binding for InvoiceListBindingImpl to execute, invalidate and observe.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

public abstract class InvoiceListBinding extends ViewDataBinding {
    
    public final BaseLayoutBinding titleBarBinding;
    
    public InvoiceListBinding(Object object, View view,
                              int position, ImageButton imageButton, LoadingLayout loadingLayout
            , RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
                              View view2,BaseLayoutBinding baseLayoutBinding, View view3) {
        // position is passed to ViewDataBinding as the count of observed fields; the
        // implementation passes 1.
        super(object, view, position);
        this.titleBarBinding=baseLayoutBinding;
    }
}
