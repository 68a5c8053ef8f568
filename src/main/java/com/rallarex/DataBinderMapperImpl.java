/*
 * Connects this module's data-binding layouts to the binding classes that bind them. LAYOUT_IDS
 * turns each R.layout id into a local index from 1 to 21. getDataBinder switches on that index,
 * checks the root view's tag and constructs the binding. Layouts missing from the table give index
 * 0 and a null result, which leaves them to the mappers returned by collectDependencies.
 * getLayoutId runs the same lookup backwards, from a tag string through reflection on R.layout.
 */
package com.rallarex;

import app.binding.AddAttachmentBinding;
import app.ui.binding.EnterpriseRegistrationBinding;
import app.binding.InvoiceDetailBinding;
import app.binding.InvoiceDetailBindingImpl;
import app.binding.InvoiceDetailItemBinding;
import app.binding.InvoiceItemBinding;
import app.binding.InvoiceListBindingImpl;
import app.binding.InvoiceTypeItemBinding;
import app.binding.LoginBindingImpl;
import app.binding.LoginBottomBinding;
import app.binding.MainNavigationBinding;
import app.binding.PdfBindingImpl;
import app.binding.PersonalCenterBinding;
import app.binding.PrivacyPolicyBinding;
import app.binding.ProfileBinding;
import app.binding.ReimbursementDetailBinding;
import app.binding.RequireCauseItemBinding;
import app.binding.ShowBillBindingImpl;
import app.binding.ShowBillTitleBinding;
import app.binding.SimpleItemBinding;
import app.binding.SingleButtonBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvora.invoice.manager.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Index 0 is reserved because SparseIntArray.get returns 0 for an absent key; local indexes must
   * therefore start at 1.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(21);

  static {
    // Each layout gets its own index in put order, and these indexes must match the case labels in
    // getDataBinder.
    LAYOUT_IDS.put(R.layout.activity_enterprise_registration, 1);

    LAYOUT_IDS.put(R.layout.activity_login, 2);

    LAYOUT_IDS.put(R.layout.activity_main, 3);

    LAYOUT_IDS.put(R.layout.activity_photo, 4);

    LAYOUT_IDS.put(R.layout.activity_privacy_policy, 5);

    LAYOUT_IDS.put(R.layout.adapter_refresh_recyclerview, 6);

    LAYOUT_IDS.put(R.layout.adapter_reimbursement_details_cause, 7);

    LAYOUT_IDS.put(R.layout.adapter_reimbursement_details_normal, 8);

    LAYOUT_IDS.put(R.layout.adapter_reimbursement_details_require, 9);

    LAYOUT_IDS.put(R.layout.fragment_add_attachment, 10);

    LAYOUT_IDS.put(R.layout.fragment_personal_center, 11);

    LAYOUT_IDS.put(R.layout.fragment_reimbursement_details, 12);

    LAYOUT_IDS.put(R.layout.fragment_reimbursement_invoice, 13);

    LAYOUT_IDS.put(R.layout.fragment_show_bill_details, 14);

    LAYOUT_IDS.put(R.layout.fragment_show_pdf, 15);

    LAYOUT_IDS.put(R.layout.fragment_show_reimbursement_details, 16);

    LAYOUT_IDS.put(R.layout.include_add_reimbursement_title, 17);

    LAYOUT_IDS.put(R.layout.include_fragment_personal_title, 18);

    LAYOUT_IDS.put(R.layout.include_login_bottom, 19);

    LAYOUT_IDS.put(R.layout.include_show_bill_title, 20);

    LAYOUT_IDS.put(R.layout.main_title_bar, 21);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The three mappers belong to the base adapters library and two library modules; together they
    // cover layouts this table does not.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rallarex.common.DataBinderMapperImpl());
    result.add(new com.rallarex.webview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Maps the global resource id to the local index, for example R.layout.activity_login gives 2.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout listed here is expected to carry a root tag, so a missing tag is an error
      // rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout. Any other tag throws
      // IllegalArgumentException instead of falling through to null, so a wrong view is caught
      // early.
      switch(localizedLayoutId) {
        case  1: {
          // The tag is compared as an exact string, including the "layout/" prefix and the "_0"
          // suffix.
          if("layout/activity_enterprise_registration_0".equals(tag)) {
            return new EnterpriseRegistrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enterprise_registration is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_main_0".equals(tag)) {
            return new MainNavigationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_photo_0".equals(tag)) {
            return new SingleButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_privacy_policy_0".equals(tag)) {
            return new PrivacyPolicyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/adapter_refresh_recyclerview_0".equals(tag)) {
            // Binding classes are chosen per layout in this switch, and their names need not match
            // the layout name; changing a layout means updating the binding in its case.
            return new InvoiceTypeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_refresh_recyclerview is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/adapter_reimbursement_details_cause_0".equals(tag)) {
            return new InvoiceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_reimbursement_details_cause is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/adapter_reimbursement_details_normal_0".equals(tag)) {
            return new InvoiceDetailItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_reimbursement_details_normal is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/adapter_reimbursement_details_require_0".equals(tag)) {
            return new RequireCauseItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_reimbursement_details_require is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/fragment_add_attachment_0".equals(tag)) {
            return new InvoiceDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_attachment is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/fragment_personal_center_0".equals(tag)) {
            return new PersonalCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_center is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/fragment_reimbursement_details_0".equals(tag)) {
            // Layouts 10 and 12 map to InvoiceDetailBinding and InvoiceDetailBindingImpl
            // respectively, two separate classes.
            return new InvoiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reimbursement_details is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/fragment_reimbursement_invoice_0".equals(tag)) {
            return new InvoiceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reimbursement_invoice is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/fragment_show_bill_details_0".equals(tag)) {
            return new ShowBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_bill_details is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/fragment_show_pdf_0".equals(tag)) {
            return new PdfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_pdf is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/fragment_show_reimbursement_details_0".equals(tag)) {
            return new ReimbursementDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_reimbursement_details is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/include_add_reimbursement_title_0".equals(tag)) {
            return new AddAttachmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_add_reimbursement_title is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/include_fragment_personal_title_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_fragment_personal_title is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/include_login_bottom_0".equals(tag)) {
            return new LoginBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_login_bottom is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/include_show_bill_title_0".equals(tag)) {
            return new ShowBillTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_show_bill_title is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/main_title_bar_0".equals(tag)) {
            return new SimpleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_title_bar is invalid. Received: " + tag);
        }
      }
    }
    // Also reached when the id is not in LAYOUT_IDS, so unknown layouts return null instead of
    // throwing.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty or null array returns null before any lookup, so no tag check is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a missing tag throws even for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes every layout still returns null
      // here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * A root tag reads "layout/<name>_0"; the name is the layout's field in R.layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for any tag not shaped like "layout/<name>_0", which covers null.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Strips the 7-character "layout/" prefix and the "_0" suffix; "layout/activity_login_0" has
      // length 23, so substring(7, 21) gives "activity_login". getInt(null) works because R.layout
      // fields are static.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field that exists in R.layout but is not in this module's table still returns 0.
      return LAYOUT_IDS.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException and IllegalAccessException both land here, so an unknown name returns
      // 0 instead of throwing.
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the _all binding id has a name here; every other id maps to null.
    return localId == BR._all ? "_all" : null;
  }

}
