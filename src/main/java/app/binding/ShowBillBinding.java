/*
 * Abstract data-binding base for the bill page layout. It exposes ten views, among them the
 * included title binding, a picture pager, a list and a view flipper, together with the
 * InvoicePageViewModel. Subclasses implement setViewModel and drive the views from that model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.invoice.detail.InvoicePageViewModel;

public abstract class ShowBillBinding extends ViewDataBinding {
   /**
    * The implementation reads this field on each binding pass; assign it through setViewModel so
    * the change is flagged for a rebind.
    */
   public InvoicePageViewModel viewModel;

   public final ConstraintLayout headerLayout;

   public final ConstraintLayout footerLayout;

   public final BaseUserInfoBinding includedTitle;

   public final ImageView avatarImage;

   public final MaterialTextView titleText;

   public final ViewPager picturePager;

   public final RecyclerView recyclerView;

   public final MaterialButton actionButton;

   public final MaterialTextView subtitleText;

   public final ViewFlipper flipper;

   /**
    * The first two ConstraintLayouts become headerLayout and footerLayout in that order, and i
    * goes to ViewDataBinding as the number of observed local field slots.
    */
   public ShowBillBinding(Object object, View view, int i, ConstraintLayout constraintLayout,
                          ConstraintLayout constraintLayout2, BaseUserInfoBinding includedTitle,
                          ImageView imageView, MaterialTextView materialTextView,
                          ViewPager pagerView, RecyclerView recyclerView, MaterialButton actionButton,
                          MaterialTextView subtitleText, ViewFlipper viewFlipper) {
      super(object, view, i);
      this.headerLayout = constraintLayout;
      this.footerLayout = constraintLayout2;
      this.includedTitle = includedTitle;
      this.avatarImage = imageView;
      this.titleText = materialTextView;
      this.picturePager = pagerView;
      this.recyclerView = recyclerView;
      this.actionButton = actionButton;
      this.subtitleText = subtitleText;
      this.flipper = viewFlipper;
   }

   public abstract void setViewModel(InvoicePageViewModel viewModel);

}
