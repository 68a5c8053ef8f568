/*
 * Holds the live data that a member-level screen observes and fills it from the current user.
 * initWithContext must run first. It clears the name and description, attaches the context and a
 * file helper, and runs the base initialize. It then copies the user's username into expireDate
 * and the organization's name into validity. setLevelIcon depends on the context set there to load
 * one of four drawables for the level codes "1" to "4".
 */
package app.account.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;

import app.home.MainViewModel;
import app.account.model.UserInfo;
import app.storage.FileOperaUtils;

import com.velvora.invoice.manager.R;

import kotlin.jvm.internal.Intrinsics;

public final class MemberLevelViewModel extends MainViewModel {

  public MutableLiveData<String> levelName = new MutableLiveData<>();
  public MutableLiveData<String> levelDesc = new MutableLiveData<>();
  public MutableLiveData<String> expireDate = new MutableLiveData<>();
  public MutableLiveData<String> validity = new MutableLiveData<>();
  public MutableLiveData<Drawable> levelIcon = new MutableLiveData<>();
  /**
   * Starts as an empty string rather than null, so code that reads it before a level is known gets
   * "".
   */
  public String levelCode = "";
  /** True from sending an update until its observer has the answer. */
  public boolean requesting;

  public final boolean isRequesting() {
    return requesting;
  }

  public final void initWithContext(Context context) {
    this.levelName.setValue("");
    this.levelDesc.setValue("");
    this.setContext(context);
    this.fileUtils = new FileOperaUtils(context);
    // currentItem is read only after initialize has run with the new context and file helper.
    this.initialize(context);
    UserInfo userInfo = this.currentItem;
    // With no current user, the name and company fields are set to empty strings rather than left
    // unset.
    if (userInfo == null) {
      this.expireDate.setValue("");
      this.validity.setValue("");
    } else {
      // expireDate gets the username and not a date, so any view bound to it shows the username.
      this.expireDate.setValue(userInfo.username);
      MutableLiveData<String> validity = this.validity;
      UserInfo currentItem = this.currentItem;
      if (currentItem == null) {
        Intrinsics.throwNpe();
      }
      // A user whose organization is null throws a NullPointerException here.
      validity.setValue(currentItem.organization.orgName);
    }
  }

  public final void setLevelIcon(String level) {
    // Any code other than "1" to "4" leaves the icon as it was, and a null level throws a
    // NullPointerException from the string switch; getContext must already be set by
    // initWithContext.
    switch (level) {
      case "1":
        this.levelIcon.setValue(this.getContext().getDrawable(R.mipmap.icon_serivce_diamond));
        break;
      case "2":
        this.levelIcon.setValue(this.getContext().getDrawable(R.mipmap.icon_serivce_olatinum));
        break;
      case "3":
        this.levelIcon.setValue(this.getContext().getDrawable(R.mipmap.icon_serivce_gold));
        break;
      case "4":
        this.levelIcon.setValue(this.getContext().getDrawable(R.mipmap.icon_serivce_silver));
        break;
      default:
        break;
    }
  }
}
