/*
 * Abstract data-binding base for a layout with a title view and a PDFView; it keeps neither in a
 * field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class PdfBinding extends ViewDataBinding {

    public PdfBinding(Object object, View view, int i, View titleView, PDFView pdfView) {
        super(object, view, i);
    }

}
