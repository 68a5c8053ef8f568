/*
 * One fragment class serves four second-level personal center screens, and the pageType passed to
 * its constructor selects which one. initViews builds the chosen screen: 0 is personal information
 * with two lists and a save button, 1 is a user guide web page, 2 is an about list, and 3 is a
 * settings list with an exit dialog. onVisible does work only for pageType 0. It fills the
 * read-only list at once from the cached user and asks the server for fresh info for the editable
 * list. Both list callbacks cast adapters that initViews installs, so initViews must run first.
 * onResume hides the main navigation, and logoutAction shows it again.
 */
package app.ui.personal

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity
import app.account.callback.MemberLevelViewModel
import app.account.callback.UserInfoObserver
import app.codec.CipherUtils
import app.display.DensityUtil
import app.fragment.FragmentUtil
import app.form.adapter.EditableListAdapter
import app.form.adapter.KeyValueAdapter
import app.form.adapter.TextItemAdapter
import app.form.model.PersonalInformationElement
import app.invoice.dialog.ExitDialog
import app.net.config.ApiClient
import app.net.ApiService
import app.storage.FileOperaUtils
import app.ui.base.BaseFragment
import app.invoice.detail.adapter.SpaceItemDecoration as DividerItemDecoration
import app.webview.UrlWebFragment
import app.webview.command.Command
import app.webview.command.ResultCallback
import app.webview.command.dispatch.CommandDispatcher

/**
 * The constructor takes the layout id and also hands it to BaseFragment, so both sides inflate the
 * same layout.
 */
class PersonalSecondCenterFragment(private val pageType:Int,private val layoutId: Int
) : BaseFragment(layoutId) {
    override fun getLayoutId(): Int = layoutId
    /**
     * This is assigned at the very start of initViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileOperaUtils                : FileOperaUtils
    /**
     * These views stay null on pages whose branch does not look them up; pageType 2 and 3 never
     * set the two recyclers.
     */
    private var  titleLayout                   : ConstraintLayout?                                  = null
    private var  noModifyRecycler              : RecyclerView?                                      = null
    @JvmField var modifyRecycler               : RecyclerView?                                      = null
    /**
     * logoutAction uses this helper to reset the activity's fragment stack.
     */
    @JvmField    var fragmentUtil                =  FragmentUtil()
    /**
     * Both modify screens are created eagerly, the password one with mode 1 and the phone one with
     * mode 0, and initViews gives them this fragment's userManager.
     */
    @JvmField    var modifyPasswordFragment      =  ModifyPhoneOrPasswordFragment(1,R.layout.fragment_personal_modify_password)
    @JvmField    var modifyPhoneFragment         =  ModifyPhoneOrPasswordFragment(0,R.layout.fragment_personal_modify_phonenumber)
    /**
     * This single view model instance is shared with both modify fragments, and onVisible reads
     * its cached user.
     */
    @JvmField    var userManager                 =  MemberLevelViewModel()
    /**
     * This is the command the web page uses to change the title. Its name must match the string
     * the page sends. The callback is never invoked.
     */
    private val  titleUpdateListener     = object : Command {
        override fun getName(): String {
            return "webView_update_title"
        }
        // A missing key is ignored. A non-String value makes the cast throw ClassCastException.
        // With no attached activity, nothing changes.
        override fun execute(context: Context?, params: Map<*, *>, callback: ResultCallback?) {
            if (params.containsKey("webView_update_title_params_title")){
                activity?.setTitle(params["webView_update_title_params_title"] as String?)
            }
        }
    }
    /**
     * Only the pageType 3 branch assigns this, so reading it on any other page throws.
     */
    lateinit                    var  exitDialog:ExitDialog

    /**
     * Runs when user info comes back asynchronously. The cast assumes pageType 0 installed an
     * EditableListAdapter. Rows replace those already shown.
     */
    private      var modifyListCallback: (List<PersonalInformationElement>) -> Unit ={ personalInformation: List<PersonalInformationElement> ->
        val adapter = modifyRecycler?.adapter as EditableListAdapter<PersonalInformationElement>
        adapter.clear()
        adapter.addAll(personalInformation)
    }    //用作回调函数，用户信息异步返回后刷新列表
    /**
     * Fed synchronously from cached user info in onVisible. Like the modify list, it replaces the
     * rows already there.
     */
    private      var noModifyListCallback: (List<PersonalInformationElement>) -> Unit = { personalInformation:List<PersonalInformationElement> ->
        val adapter = noModifyRecycler?.adapter as EditableListAdapter<PersonalInformationElement>
        adapter.clear()
        adapter.addAll(personalInformation)
    }
    /**
     * This assumes the host activity is MainActivity and the fragment is attached, because
     * requireActivity throws otherwise. It shows the navigation that onResume hid, then resets the
     * fragment stack.
     */
    @JvmField var logoutAction:()->Unit={(requireActivity() as MainActivity).loadMoreAndRefreshViewModel.showNavigation.value = true
        fragmentUtil.resetStack(requireContext(),requireActivity().supportFragmentManager)
    }
    /**
     * Shared setup runs for every pageType. A pageType outside 0 to 3 gets only that setup and
     * shows no content.
     */
    override fun initViews(view: View?) {
        fileOperaUtils=FileOperaUtils(requireContext())
        // Assigning the same view model to both modify fragments means a user change made there is
        // visible here without copying.
        userManager             .also {
            modifyPhoneFragment     .personalCenterViewModel=it
            modifyPasswordFragment  .personalCenterViewModel=it
        }
        // The context is set before initialize, and both use the fragment's context.
        userManager.context = requireContext()
        userManager.initialize(requireContext())
        when(pageType){
            0->{
                val titleTextView                  :TextView?                                  = view?.findViewById<MaterialTextView>(R.id.tv_personal_second_center_title)
                val btnSave                        :Button?                                    = view?.findViewById<MaterialButton>(R.id.btn_save)
                        titleLayout                =view?.findViewById(R.id.constraintLayout_title)
                        noModifyRecycler           =view?.findViewById(R.id.recycler_noModify_personalInformation)
                        modifyRecycler             =view?.findViewById(R.id.recycler_modify_personalInformation)
                        titleTextView?.text        =requireContext().getString(R.string.personalinformation)
                        // The title bar and the save button both use EmailSubmitListener but with
                        // different modes, 0 for the title and 1 for save.
                        titleLayout?.setOnClickListener(EmailSubmitListener(0,this@PersonalSecondCenterFragment))
                val noModifyRecyclerDataLayoutManager      : RecyclerView.LayoutManager =LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
                val modifyRecyclerDataLayoutManager        : RecyclerView.LayoutManager =LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
                // The three sizes are given in dp and converted to pixels. toInt truncates any
                // fraction before DividerItemDecoration gets them.
                val divider=DividerItemDecoration(35,R.color.divider_color,DensityUtil.dpToPx(requireContext(),1f).toInt(), DensityUtil.dpToPx(requireContext(),15f).toInt(),DensityUtil.dpToPx(requireContext(),15f).toInt())
                noModifyRecycler?.layoutManager=noModifyRecyclerDataLayoutManager
                // The divider is added only when none is attached, so running setup again on the
                // same RecyclerView does not stack spacing.
                if(noModifyRecycler?.itemDecorationCount==0){
                    noModifyRecycler?.addItemDecoration(divider)
                }
                modifyRecycler?.layoutManager=modifyRecyclerDataLayoutManager
                if(modifyRecycler?.itemDecorationCount==0){
                    modifyRecycler?.addItemDecoration(divider)
                }
                // The two lists use separate adapters with the same row layout. The list callbacks
                // cast these exact adapter types, so changing the type here breaks them.
                val noModifyAdapter = EditableListAdapter<PersonalInformationElement>(requireContext(), R.layout.adapter_personal_information)
                noModifyRecycler?.adapter=noModifyAdapter
                val modifyAdapter = EditableListAdapter<PersonalInformationElement>(requireContext(), R.layout.adapter_personal_information)
                modifyRecycler?.adapter=modifyAdapter
                // The save button is wired last, after both adapters exist, so a click can read
                // both lists.
                btnSave?.setOnClickListener(EmailSubmitListener(1,this@PersonalSecondCenterFragment))
            }
            1->{//注册网页标题更新命令并加载使用指南页面
                val titleTextView                  :TextView?                                  = view?.findViewById<MaterialTextView>(R.id.tv_personal_second_center_title)
                        titleLayout                =view?.findViewById(R.id.constraintLayout_title)
                        noModifyRecycler           =view?.findViewById(R.id.recycler_noModify_personalInformation)
                        modifyRecycler             =view?.findViewById(R.id.recycler_modify_personalInformation)
                        titleTextView?.text        =requireContext().getString(R.string.userGuide)
                        titleLayout?.setOnClickListener(GuideBackClickListener(this@PersonalSecondCenterFragment))
                // The transaction targets the activity's fragment manager, not this fragment's
                // child manager. If the activity is null, no transaction is created and the guide
                // page never loads.
                val fragmentManager= activity?.supportFragmentManager?.beginTransaction()
                // Registers the title command so the web page can change the activity title by
                // sending "webView_update_title"; the shared dispatcher is created on first use.
                (CommandDispatcher.instance ?: CommandDispatcher().also { CommandDispatcher.instance = it }).also { Log.d("WebViewProcessCommandsManager:", CommandDispatcher.instance.toString())
                    // The title command is registered under the client target before the web
                    // fragment is added, so a title update the page sends after loading has a
                    // handler.
                    it?.register(CommandDispatcher.COMMAND_TARGET_CLIENT, titleUpdateListener)
                }
                // The guide address goes through ApiClient.serverUrl and is passed as a
                // Serializable under the key "url" that UrlWebFragment reads.
                val urlWebFragment= UrlWebFragment()
                urlWebFragment.arguments= Bundle().apply { putSerializable("url",ApiClient.serverUrl("https://app.example/handbook")) }
                // replace swaps out whatever fragment already fills R.id.web_view_fragment. commit
                // runs later on the main thread, not at once.
                fragmentManager?.replace(R.id.web_view_fragment,urlWebFragment)
                fragmentManager?.commit()
            }
            // The about page uses its own recycler and a KeyValueAdapter instead of the two
            // personal information lists.
            2-> {
                titleLayout                =view?.findViewById(R.id.constraintLayout_title)
                val titleTextView                  :TextView?                                  = view?.findViewById<MaterialTextView>(R.id.tv_personal_second_center_title)
                val aboutMeRecycler                :RecyclerView?                              = view?.findViewById(R.id.recycler_about_me)
                        titleTextView?.text        =requireContext().getString(R.string.aboutMe)
                        titleLayout?.setOnClickListener(AboutBackClickListener(this@PersonalSecondCenterFragment))

                val noModifyRecyclerDataLayoutManager      : RecyclerView.LayoutManager =LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
                val divider=DividerItemDecoration(35,R.color.divider_color,DensityUtil.dpToPx(requireContext(),1f).toInt(), DensityUtil.dpToPx(requireContext(),15f).toInt(),DensityUtil.dpToPx(requireContext(),15f).toInt())
                aboutMeRecycler?.layoutManager=noModifyRecyclerDataLayoutManager
                if(aboutMeRecycler?.itemDecorationCount==0){
                    aboutMeRecycler?.addItemDecoration(divider)
                }
                val concatWays = ArrayList<PersonalInformationElement>()
                val packageManager = requireContext().packageManager
                // Flags 0 asks only for basic package data, which is enough for versionName.
                val packageInfo: PackageInfo = packageManager.getPackageInfo(requireContext().packageName, 0)

                // The rows are contact number, website and version. The version row is "V" plus
                // versionName, so "2.3.1" shows as "V2.3.1".
                concatWays .addAll(
                    ArrayList<PersonalInformationElement>().apply {
                        add(PersonalInformationElement(requireContext().getString(R.string.concatWay),"400-000-0000", "", false))
                        add(PersonalInformationElement(requireContext().getString(R.string.website),ApiClient.serverUrl("https://app.example"), "", false))
                        add(PersonalInformationElement(requireContext().getString(R.string.version),"V"+ packageInfo.versionName, "", false))
                    }
                )
                // The adapter gets the rows before the click listener is set, and the listener
                // gets the same list, so a tapped position maps to the matching row.
                val adapter = KeyValueAdapter<PersonalInformationElement>(requireContext(), R.layout.adapter_personal_about_me)
                aboutMeRecycler?.adapter=adapter
                (aboutMeRecycler?.adapter as KeyValueAdapter<PersonalInformationElement>).addAll(concatWays)
                adapter.clickListener= ContactActionListener(this@PersonalSecondCenterFragment,concatWays)
            }
            // The settings page builds three fixed rows and creates the exit dialog up front, so
            // the exit row can show it.
            3->{
                val safeCenterRecycler             :RecyclerView?                              = view?.findViewById(R.id.recycler_safe_center)
                titleLayout                =view?.findViewById(R.id.constraintLayout_title)
                val titleTextView                  :TextView?                                  = view?.findViewById<MaterialTextView>(R.id.tv_personal_second_center_title)
                        titleTextView?.text        =requireContext().getString(R.string.setting)
                        titleLayout?.setOnClickListener(SettingsBackClickListener(this@PersonalSecondCenterFragment))
                val divider=DividerItemDecoration(35,R.color.divider_color, DensityUtil.dpToPx(requireContext(),1f).toInt(), DensityUtil.dpToPx(requireContext(),15f).toInt(),DensityUtil.dpToPx(requireContext(),15f).toInt())
                // The row order is phone, password, exit. SafeCenterItemListener gets this same list,
                // so reordering rows changes which action each row triggers.
                val items: ArrayList<PersonalInformationElement> = ArrayList<PersonalInformationElement>().apply {
                    add(PersonalInformationElement("",requireContext().getString(R.string.modifyPhoneNumber),"", false))
                    add(PersonalInformationElement("",requireContext().getString(R.string.modifyPassword)  ,"", false))
                    add(PersonalInformationElement("",requireContext().getString(R.string.exit)            ,"", false))
                }
                val noModifyRecyclerDataLayoutManager : RecyclerView.LayoutManager =LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
                safeCenterRecycler?.layoutManager=noModifyRecyclerDataLayoutManager
                if(safeCenterRecycler?.itemDecorationCount==0){
                    safeCenterRecycler?.addItemDecoration(divider)
                }
                safeCenterRecycler?.adapter=TextItemAdapter<PersonalInformationElement>(requireContext(), R.layout.adapter_personal_safe_center)
                (safeCenterRecycler?.adapter as TextItemAdapter<PersonalInformationElement>).addAll(items)
                (safeCenterRecycler?.adapter as TextItemAdapter<PersonalInformationElement>).clickListener= SafeCenterItemListener(this@PersonalSecondCenterFragment,
                    items
                )
                // The dialog is built once per initViews with a confirm listener bound to this
                // fragment, and its title and message are set afterwards.
                exitDialog= ExitDialog(requireContext(),ExitConfirmListener(this@PersonalSecondCenterFragment))
                exitDialog.titleText=requireContext().getString(R.string.exit)
                exitDialog.contentText=requireContext().getString(R.string.exit_content)
            }
        }
    }
    /**
     * Only pageType 0 reacts when the fragment becomes visible; the other pages are static once
     * built.
     */
    override fun onVisible() {
        when(pageType){
            0-> {
                // A request is sent only when none is in flight. The flag is set before the call,
                // so a quick second onVisible does not send a duplicate request.
                userManager.run {takeIf { !isRequesting() && currentItem != null }?.run {
                    // Without a cached user no request is sent; the step below shows the message.
                    // The stored id is encrypted and must be decrypted before it goes into the
                    // request.
                    val userId = CipherUtils().decrypt(currentItem!!.uid)
                    requesting = true
                    // The access token is read from the stored file, with an empty string when it
                    // is absent. UserInfoObserver gets the view model and modifyListCallback, so
                    // the server result fills the editable list.
                    ApiClient.createService(ApiService::class.java, fileUtils.read("accessToken")?:"").getUserInfo(userId)
                        .compose(ApiClient.getInstance().applySchedulers(UserInfoObserver(this@run,modifyListCallback)))} }
                // The read-only list is built at once from the cached user, so it shows even
                // before the network call returns.
                userManager.run {
                    currentItem?.let {
                        // The phone number is decrypted first and becomes the first row. Missing
                        // username, organization or department values show as empty strings, but a
                        // null mContext makes the !! throw.
                        val personalInformation=CipherUtils().decrypt(it.phoneNumber).run{
                            ArrayList<PersonalInformationElement>().apply {
                                add(PersonalInformationElement(mContext!!.getString(R.string.phoneNumber) ,this@run                                    ,"",false))
                                add(PersonalInformationElement(mContext!!.getString(R.string.username) ,currentItem?.username ?:""                          ,"",false))
                                add(PersonalInformationElement(mContext!!.getString(R.string.companyName_1) ,currentItem?.organization?.orgName ?:""       ,"",false))
                                add(PersonalInformationElement(mContext!!.getString(R.string.department_1) ,currentItem?.department?.departmentName ?:""   ,"",false))
                            }
                        }
                        // The four rows replace whatever the read-only list showed before.
                        noModifyListCallback(personalInformation)
                    } ?: run {
                        // With no cached user, the same exit message is sent as an error and shown
                        // as a toast. The toast cast assumes mContext is MainActivity.
                        mContext?.getString(R.string.exitException)?.let { sendErrorMessage(it) }
                        mContext?.getString(R.string.exitException)?.let { (mContext as MainActivity).showToast(it) }
                    }
                }
            }
        }
    }
    /**
     * Nothing needs undoing when the fragment is hidden, because onVisible rebuilds the lists each
     * time.
     */
    override fun onInvisible() {}
    /**
     * The navigation is hidden and this fragment's name is recorded on each resume. logoutAction
     * is the path shown here that turns the navigation back on.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).loadMoreAndRefreshViewModel.showNavigation.value = false
        (requireActivity() as MainActivity).currentFragmentName = "PersonalSecondCenterFragment"
    }
}
