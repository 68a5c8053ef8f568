/*
 * Abstract base for a profile header binding. It stores the background image and the four text
 * views that the subclass maps from its layout. It also holds the member-level view model that
 * setProfile assigns and whose values the subclass writes into those views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.account.callback.MemberLevelViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseProfileBinding extends ViewDataBinding {
  
  public final ImageView backgroundImage;
  
  public final MaterialTextView detailText;
  
  public final MaterialTextView nameText;
  
  public final MaterialTextView emailText;
  
  public final MaterialTextView codeText;
  
  /**
   * Null until setProfile runs; ProfileBinding then writes null text and a null background.
   */
  public MemberLevelViewModel profile;
  
  public BaseProfileBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final CircleImageView phase, final ImageView backgroundImage, final MaterialTextView detailText, final MaterialTextView nameText, final MaterialTextView emailText, final MaterialTextView codeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.detailText = detailText;
    this.nameText = nameText;
    this.emailText = emailText;
    this.codeText = codeText;
  }
  
  public abstract void setProfile(final MemberLevelViewModel profile);
  
}
