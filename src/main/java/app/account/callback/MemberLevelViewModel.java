package app.account.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.home.MainViewModel;
import app.invoice.base.livedata.InvoiceDetailLiveData;
import app.invoice.data.user.UserInfo;
import app.storage.FileOperaUtils;

import com.velvora.invoice.manager.R;

import g.o.q;

import kotlin.jvm.internal.Intrinsics;

public final class MemberLevelViewModel extends MainViewModel {

  public InvoiceDetailLiveData<String> levelName = new InvoiceDetailLiveData<>();
  public InvoiceDetailLiveData<String> levelDesc = new InvoiceDetailLiveData<>();
  public InvoiceDetailLiveData<String> expireDate = new InvoiceDetailLiveData<>();
  public InvoiceDetailLiveData<String> validity = new InvoiceDetailLiveData<>();
  public InvoiceDetailLiveData<Drawable> levelIcon = new InvoiceDetailLiveData<>();
  public String levelCode = "";

  /**
   * Clears the two level labels before anything else, so a view bound to them never shows text
   * left over from an earlier user.
   */
  public final void initialize2(Context context) {
    this.levelName.i("");
    this.levelDesc.i("");
    this.context = context;
    this.fileUtils = new FileOperaUtils(context);
    // initialize runs only after context and fileUtils are set, and currentItem is read after it
    // returns, so the order of these steps matters.
    this.initialize(context);
    UserInfo userInfo = this.currentItem;
    // With no current user, both date fields are set to empty strings rather than left unset.
    if (userInfo == null) {
      this.expireDate.i("");
      this.validity.i("");
    } else {
      this.expireDate.i(userInfo.expireDate);
      q validity = this.validity;
      UserInfo currentItem = this.currentItem;
      if (currentItem == null) {
        Intrinsics.throwNpe();
      }
      validity.i(currentItem.member.validity);
    }
  }

  /**
   * Only the codes "1" to "4" map to an icon; any other code leaves levelIcon holding its previous
   * value.
   */
  public final void setLevelIcon(String level) {
    switch (level) {
      case "1":
        this.levelIcon.i(this.context.getDrawable(R.mipmap.icon_serivce_diamond));
        break;
      case "2":
        this.levelIcon.i(this.context.getDrawable(R.mipmap.icon_serivce_olatinum));
        break;
      case "3":
        this.levelIcon.i(this.context.getDrawable(R.mipmap.icon_serivce_gold));
        break;
      case "4":
        this.levelIcon.i(this.context.getDrawable(R.mipmap.icon_serivce_silver));
        break;
      default:
        break;
    }
  }
}
