/*
 * Applies a member-level response to the MemberLevelViewModel. On code 0 it sets the grade
 * description, the service end time text and the grade icon. It then copies the same three values
 * into the current item's service information and updates the repository. Codes -90016 and -90017
 * are sent to the MainActivity handler as a Message, and other nonzero codes are shown as a toast.
 */
package app.account.callback

import android.os.Message
import app.net.observer.BaseObserver
import com.velvora.invoice.manager.R
import com.rallarex.network.model.commonGetServer.GetServerBean
import com.rallarex.ui.main.MainActivity

/*
 * 更新会员等级信息接口回调
 */
class VipInfoObserver(private val presenter: MemberLevelViewModel) :
    BaseObserver<GetServerBean>() {

    override fun handleError(e: Throwable?) {
        (presenter.context as MainActivity).showToast(e?.message!!)
    }

    /**
     * The parameter is non-nullable, so t.code is read without a safe call.
     */
    override fun onSuccess(t: GetServerBean) {
        if (t.code != 0) {
            if (t.code == -90016 || t.code == -90017) {
                val msg: Message = Message.obtain()
                msg.what = t.code
                (presenter.context as MainActivity).handler?.sendMessage(msg)

            } else {
                (presenter.context as MainActivity).showToast(t.msg!!)
            }

        } else {
            presenter.levelName.value = t.data?.vipGrade?.description
            // The label is joined straight to endtime, and a null context or null endtime is
            // written as "null" in the text.
            val endTime = presenter.context?.getString(R.string.serviceEndTime) + t.data?.endtime
            presenter.levelDesc.value = endTime
            // The grade value is passed as text, and a missing value becomes "null".
            presenter.setLevelIcon(t.data?.vipGrade?.`val`.toString())
            //缓存在本地
            val item = presenter.currentItem
            // Without a current item the displayed values still change, but nothing is cached.
            if (item != null) {
                val info = item.serviceInformation
                // toString keeps these fields non-null, so missing values are stored as "null".
                info.name = t.data?.vipGrade?.description.toString()
                info.serviceEndTime = t.data?.endtime.toString()
                info.code = t.data?.vipGrade?.`val`.toString()
                // The service info is updated on the item first, and then the item is updated in
                // the repository.
                presenter.itemRepo?.update(item)
            }
        }
    }
}
