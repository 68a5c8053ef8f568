/*
 * Binds the profile header to five LiveData values on a member-level view model: level
 * description, expiry date, level icon, level name and validity. setProfile or invalidateAll flags
 * every value, while a change in one LiveData flags only its own bit through onFieldChange.
 * executeBindings then re-registers and reads just the flagged values and writes each one into a
 * single view. Each LiveData sits in its own observed slot, 0 to 4, matching the five local fields
 * declared to the base constructor.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvora.invoice.manager.R;

import app.account.callback.MemberLevelViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileBinding extends BaseProfileBinding {
  
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  
  static {
    // Only the circle image has an id entry (slot 6); the other six slots, including root slot 0,
    // are filled by mapBindings without one.
    VIEW_IDS.put(R.id.circleImageView, 6);
  }
  
  public final ConstraintLayout rootLayout;
  
  /**
   * Bits 0x1 to 0x10 each mark one LiveData as changed, in the order levelDesc, expireDate,
   * levelIcon, levelName, validity. 0x20 marks a new profile and 0x40 a full invalidate.
   */
  public long dirtyFlags = -1;
  
  public ProfileBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }
  
  // Views found by mapBindings, indexed by their binding position
  private ProfileBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // The 5 declares five observed local fields, one per LiveData. Slots map as 1 background
    // image, 2 detail text, 5 name text, 3 email text and 4 code text.
    super(bindingComponent, root, 5, (CircleImageView) bindings[6], (ImageView) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[5], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4]);
    
    backgroundImage.setTag(null);
    rootLayout = (ConstraintLayout) bindings[0];
    rootLayout.setTag(null);
    detailText.setTag(null);
    nameText.setTag(null);
    emailText.setTag(null);
    codeText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void setProfile(final MemberLevelViewModel profile) {
    this.profile = profile;
    synchronized(this) {
      // 0x20 is part of every group mask below (0x61, 0x62, 0x64, 0x68, 0x70), so a new profile
      // refreshes all five values.
      dirtyFlags |= 0x20L;
    }
    // 5 is the same variable id that setVariable accepts.
    notifyPropertyChanged(5);
    requestRebind();
  }
  
  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    if (5 == variableId) {
      setProfile((MemberLevelViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The slot numbers match the updateLiveDataRegistration calls in executeBindings; for example,
    // slot 3 is levelName.
    switch (localFieldId) {
      case 0 :
        return onChangeProfileLevelDesc((LiveData) object, fieldId);
      case 1 :
        return onChangeProfileExpireDate((LiveData) object, fieldId);
      case 2 :
        return onChangeProfileLevelIcon((LiveData) object, fieldId);
      case 3 :
        return onChangeProfileLevelName((LiveData) object, fieldId);
      case 4 :
        return onChangeProfileValidity((LiveData) object, fieldId);
    }
    return false;
  }
  
  private boolean onChangeProfileLevelDesc(final LiveData ProfileLevelDesc, final int fieldId) {
    // LiveData changes arrive with field id 0. Any other id returns false, so no rebind is
    // requested; the four handlers below follow the same rule.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfileExpireDate(final LiveData ProfileExpireDate, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfileLevelIcon(final LiveData ProfileLevelIcon, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfileLevelName(final LiveData ProfileLevelName, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfileValidity(final LiveData ProfileValidity, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a change flagged during binding schedules a new pass
    // instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MemberLevelViewModel profile = this.profile;
    Drawable profileLevelIcon = null;
    java.lang.String profileValidity = null;
    java.lang.String profileLevelName = null;
    java.lang.String profileExpireDate = null;
    java.lang.String profileLevelDesc = null;
    LiveData profileLevelDesc1 = null;
    LiveData profileExpireDate1 = null;
    LiveData profileLevelIcon1 = null;
    LiveData profileLevelName1 = null;
    LiveData profileValidity1 = null;
    
    // 0x7f covers every bit, and each inner block tests its own bit plus 0x60. For example, a
    // single levelIcon change (0x4) passes only the 0x64 block, so the other four values are
    // neither re-read nor re-registered.
    if ((dirtyFlags & 0x7fL) != 0) {
      if ((dirtyFlags & 0x61L) != 0) {
        if (profile != null) {
          // read profile.levelDesc
          profileLevelDesc1 = profile.levelDesc;
        }
        // Re-registering keeps slot 0 observing the current profile's LiveData; passing null when
        // profile is null drops the old observer.
        updateLiveDataRegistration(0, profileLevelDesc1);
        
        // A missing LiveData leaves the value null, which clears the text written below.
        if (profileLevelDesc1 != null) {
          // read profile.levelDesc.getValue()
          profileLevelDesc = (java.lang.String) profileLevelDesc1.getValue();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {
        if (profile != null) {
          // read profile.expireDate
          profileExpireDate1 = profile.expireDate;
        }
        updateLiveDataRegistration(1, profileExpireDate1);
        
        if (profileExpireDate1 != null) {
          // read profile.expireDate.getValue()
          profileExpireDate = (java.lang.String) profileExpireDate1.getValue();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {
        if (profile != null) {
          // read profile.levelIcon
          profileLevelIcon1 = profile.levelIcon;
        }
        updateLiveDataRegistration(2, profileLevelIcon1);
        
        // The value is cast to Drawable, so this LiveData must hold a Drawable or null.
        if (profileLevelIcon1 != null) {
          // read profile.levelIcon.getValue()
          profileLevelIcon = (Drawable) profileLevelIcon1.getValue();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {
        if (profile != null) {
          // read profile.levelName
          profileLevelName1 = profile.levelName;
        }
        updateLiveDataRegistration(3, profileLevelName1);
        
        if (profileLevelName1 != null) {
          // read profile.levelName.getValue()
          profileLevelName = (java.lang.String) profileLevelName1.getValue();
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {
        if (profile != null) {
          // read profile.validity
          profileValidity1 = profile.validity;
        }
        updateLiveDataRegistration(4, profileValidity1);
        
        if (profileValidity1 != null) {
          // read profile.validity.getValue()
          profileValidity = (java.lang.String) profileValidity1.getValue();
        }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x64L) != 0) {
      // Each view is written only when its own group mask matched above, so its local value was
      // read in this same pass; a null icon removes the background.
      this.backgroundImage.setBackground(profileLevelIcon);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      TextViewBindingAdapter.setText(this.detailText, profileValidity);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      // These masks fix the pairings: detailText shows validity, nameText shows expireDate,
      // emailText shows levelName and codeText shows levelDesc. Moving a value to another view
      // means changing both the read mask and the write mask.
      TextViewBindingAdapter.setText(this.nameText, profileExpireDate);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      TextViewBindingAdapter.setText(this.emailText, profileLevelName);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      TextViewBindingAdapter.setText(this.codeText, profileLevelDesc);
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 alone is enough, because it is in every group mask, so the first pass registers and
      // reads all five LiveData.
      dirtyFlags = 0x40;
    }
    requestRebind();
  }
  
}
