/*
 * Shows one invoice's details: a list of fields drawn by BillAdapter, a pager of invoice pictures,
 * a flipper of error notices, and date, time and option pickers. onCreateView gets the
 * activity-scoped InvoicePageViewModel and gives it the camera, picture-update and back callbacks.
 * It then calls initViews, which copies the arguments into the view model and builds the adapters
 * and dialogs. The list adapter holds this fragment's handler, and its messages open a picker
 * after the result callback and item position are stored. Picture bytes come back through
 * onPictureUpdated and fill the PictureFragment list that initViews sized to the picture list.
 */
package app.attachment.view

import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity
import com.rallarex.network.model.getInvoiceField.InvoiceFields
import com.google.android.material.textview.MaterialTextView
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import app.ui.dialog.OptionPickerDialog
import app.invoice.detail.adapter.BillAdapter
import app.invoice.detail.adapter.SpaceItemDecoration
import app.invoice.detail.InvoicePageViewModel
import app.invoice.detail.PanelScrollListener
import app.fragment.FragmentUtil
import app.display.DensityUtil
import app.binding.ShowBillBinding
import app.display.KeyboardWatcher
import app.ui.base.BaseFragment
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref
import me.jessyan.autosize.utils.ScreenUtils

/**
 * layoutId goes to BaseFragment, is returned by getLayoutId and is the layout that onCreateView
 * inflates into binding.
 */
class InvoicePageFragment(private val layoutId: Int) : BaseFragment(layoutId) {

    /**
     * Null until onCreateView runs. ViewModelProvider there is scoped to the activity, so other
     * fragments of the same activity share this instance.
     */
    @JvmField var viewModel: InvoicePageViewModel? = null
    lateinit var binding: ShowBillBinding
    private val fragmentNavigator: FragmentUtil = FragmentUtil()
    /**
     * Created once per fragment instance, so each navigation to the attachment or PDF screen
     * reuses the same child object.
     */
    private val addAttachmentFragment: AddAttachmentFragment =  AddAttachmentFragment(R.layout.fragment_add_attachment)
    private val showPdfFragment: PdfPreviewFragment = PdfPreviewFragment(R.layout.fragment_show_pdf) //展示PDF界面
    private lateinit var datePickerDialog: DatePickerDialog
    private lateinit var timePickerDialog: TimePickerDialog
    private lateinit var calendar: Calendar
    private lateinit var screenSize: IntArray
    /**
     * Taken from the last picker message; each new message overwrites both values, so only the
     * latest request is kept.
     */
    @JvmField var pickerCallback: ((Int, String) -> Unit)? = null
    @JvmField var pickerPosition: Int = 0 //点击的Item在集合中的位置
    @JvmField var optionsPicker: OptionPickerDialog? = null    //选择Dialog

    /**
     * Replaced on every slide in translateListener and cancelled in onInvisible, so it always
     * refers to the slide now running.
     */
    private var animatorSet = AnimatorSet()
    /**
     * Index-aligned with invoiceInfo.pictureList: initViews adds one placeholder per picture and
     * onPictureUpdated fills the entry at the given index.
     */
    @JvmField var pictureItems = ArrayList<PictureFragment>()
    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment; BillAdapter receives this handler in initViews.
     */
    private val handler: Handler = object : Handler() {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                //弹出日期
                -90021 -> {
                    // The cast checks only that obj is a function object; any other type fails
                    // here with ClassCastException.
                    pickerCallback = msg.obj as (Int, String) -> Unit
                    pickerPosition = msg.arg1
                    // The lateinit dialog is built in initViews, so a message handled before
                    // initViews throws UninitializedPropertyAccessException.
                    datePickerDialog.show()
                    // Button colours are set after show() because an AlertDialog creates its
                    // buttons only when it is shown; before that getButton returns null.
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
                        .setTextColor(Color.GRAY)
                    datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
                        .setTextColor(requireContext().getColorStateList(R.color.buttonColor))
                    return
                }
                //弹出时间
                -90022 -> {
                    pickerCallback = msg.obj as (Int, String) -> Unit
                    pickerPosition = msg.arg1
                    timePickerDialog.show()
                    timePickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE)
                        .setTextColor(Color.GRAY)
                    timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE)
                        .setTextColor(requireContext().getColorStateList(R.color.buttonColor))
                }
                //设置属性值并弹出属性
                -90023 -> {
                    pickerCallback = msg.obj as (Int, String) -> Unit
                    pickerPosition = msg.arg1
                    //记录点击Item的属性和值
                    val invoiceType = msg.data.getString("Field")
                    val invoiceTypeCn = msg.data.getString("FieldCn")
                    optionsPicker?.title = invoiceType ?: ""
                    //记录当前属性值的索引值
                    var currentInvoiceTypeIndex = 0
                    //显示选项
                    when (invoiceType) {
                        "invoiceType" -> {
                            //查找当前显示的发票属性的索引
                            for (index in viewModel?.invoiceTypeList?.indices!!) {
                                if (viewModel?.invoiceTypeList!![index].label == invoiceTypeCn) {
                                    currentInvoiceTypeIndex = index
                                    break
                                }
                            }
                            //设置数据源
                            optionsPicker?.optionItems?.clear()
                            optionsPicker?.optionItems?.addAll(viewModel?.invoiceTypeList!!)
                            optionsPicker?.showItems(viewModel?.invoiceTypeList!!.map { it.label })
                        }
                        "costType" -> {
                            for (index in viewModel?.fieldKeys?.indices!!) {
                                if (viewModel!!.fieldKeys[index] == invoiceTypeCn) {
                                    currentInvoiceTypeIndex = index
                                    break
                                }
                            }
                            // fieldKeys are plain strings and are shown as they are.
                            optionsPicker?.showItems(viewModel!!.fieldKeys)
                        }
                    }
                    //设置选中
                    optionsPicker?.let {
                        // This runs for any Field value, including values that match neither
                        // branch; the return inside let ends handleMessage.
                        it.setSelection(currentInvoiceTypeIndex, -1)
                        return
                    }
                }
            }
        }
    }
    /**
     * Each `arguments as Bundle` cast throws if the fragment was created without arguments.
     */
    override fun initViews(view: View?) {
        viewModel?.let {
            it.invoiceDetailsElements = (arguments as Bundle).getParcelable("invoiceDetailsElements")
            it.invoiceInfo = (arguments as Bundle).getParcelable("invoiceInformationModel")
            it.status = (arguments as Bundle).getInt("reimbursementStateCode")
            it.isDifferentPlace = (arguments as Bundle).getInt("reimbursementTypeCode")
            //从添加附件界面返回时，合并用户添加的图片
            if ((requireActivity() as MainActivity).currentFragmentName == "AddAttachmentFragment") {
                val tempPicList = ArrayList<String>()
                it.invoiceInfo?.pictureList?.get(0)?.let { picture ->
                    tempPicList.add(picture)
                }
                tempPicList.addAll((it.context as MainActivity).dataList)
                it.invoiceInfo?.pictureList = tempPicList
            }


        }
        //标题和返回按钮
        binding.includedTitle.titleText.text = requireContext().getString(R.string.billDetails)
        binding.includedTitle.root.findViewById<View>(R.id.iv_back).setOnClickListener {
            onAddClick()
        }
        //设置数据源
        val linearLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        //设置分割线
        val divider = DensityUtil.dpToPx(requireActivity(), 1f).toInt()
        val paddingLeftPx = DensityUtil.dpToPx(requireActivity(), 15f).toInt()
        val paddingRightPx = DensityUtil.dpToPx(requireActivity(), 15f).toInt()
        val decoration = SpaceItemDecoration(35, R.color.lightGrayColor, divider, paddingLeftPx, paddingRightPx)
        binding.recyclerView.let {
            it.layoutManager = linearLayoutManager
            it.addItemDecoration(decoration)
        }
        // The two layout ids passed to BillAdapter.
        val dataList = ArrayList<Int>().apply {
            add(R.layout.adapter_showbill_basicunit)
            add(R.layout.adapter_showbill_data_array)
        }
        // Giving the adapter this handler is how taps on list items reach the picker branches in
        // handleMessage.
        val billAdapter = BillAdapter<InvoiceFields>(requireActivity(), dataList, handler)
        viewModel?.adapter = billAdapter
        binding.recyclerView.adapter = billAdapter
        //ViewPager 数据添加
        viewModel?.let {
            // Adds one empty placeholder per picture, and the list is not cleared here, only in
            // onDestroyView. The !! throws if invoiceInfo or its pictureList is null.
            for (i in it.invoiceInfo?.pictureList?.indices!!) {
                pictureItems.add(
                    PictureFragment(
                    R.layout.fragment_show_picture_viewerpager,
                    "",
                    false)
                )
            }
            // Called after the placeholders exist, so picture callbacks that arrive by index find
            // a slot.
            viewModel?.initialize(requireContext())
        }
        // No messages hides the flipper and stops it. One message adds a single view but turns off
        // auto-flipping, since flipping would only show that same view again.
        if (viewModel?.errorMessages?.size == 0) {
            binding.flipper.visibility = View.GONE
            binding.flipper.run {
                isAutoStart = false
                stopFlipping()
            }
        } else {
            //如果只有一条消息就不循环
            if (viewModel?.errorMessages?.size == 1) {
                binding.flipper.run {
                    isAutoStart = false
                    stopFlipping()
                }
            }
            //调用addView方法加载View
            for (index in viewModel?.errorMessages?.indices!!) {
                val view = View.inflate(requireContext(), R.layout.viewflipper_notice_layout, null)
                val errorMessage = view.findViewById<MaterialTextView>(R.id.errorMessage)
                errorMessage.text = viewModel?.errorMessages!![index].codeMessage
                // Every notice view gets the same kind of click listener, built on this fragment.
                view.setOnClickListener(ErrorMessageClickListener(this))
                binding.flipper.addView(view)
            }
        }
        // The dialogs start at the date and time read once here; they are rebuilt each time
        // initViews runs.
        calendar = Calendar.getInstance()
        //时间选择器DatePicker 日期选择Listener
        datePickerDialog = DatePickerDialog(requireContext(),R.style.dialog_date, DatePickedListener(this),calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            .apply {
                setCanceledOnTouchOutside(false)
            }
        //时间选择器TimePicker 时间选择Listener
        timePickerDialog = TimePickerDialog(requireContext(), R.style.dialog_date, TimePickedListener(this), calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], true)
        timePickerDialog.setCanceledOnTouchOutside(false)
        //选择器Picker 选项选择
        optionsPicker = OptionPickerDialog(requireContext(), InvoiceFieldListener(this))
    }

    /**
     * Records the name that initViews later compares with "AddAttachmentFragment", and hides the
     * activity's navigation while this page is visible.
     */
    override fun onVisible() {
        (requireActivity() as MainActivity).loadMoreAndRefreshViewModel.showNavigation.value = false
        (requireActivity() as MainActivity).currentFragmentName = "ShowReimbursementDetailsFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel  = ViewModelProvider(requireActivity()).get(InvoicePageViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        viewModel?.onCameraClick = onCameraClick
        viewModel?.addFragments = onPictureUpdated
        binding.setViewModel(viewModel)
        viewModel?.backLastFragment = onAddClick
        binding.lifecycleOwner = requireActivity()
        viewCreated = true
        screenSize = ScreenUtils.getScreenSize(requireContext())
        // initViews must follow the inflation and the view-model lookup above, because it reads
        // binding and viewModel.
        initViews(binding.root)
        if (isMenuVisible) {
            setMenuVisibility(true)
        }
        // Only screens at most 1920 pixels on the second dimension reported by getScreenSize get
        // the keyboard watcher that slides the picture panel; larger screens keep the panel fixed and
        // translateListener is never wired.
        if (this.screenSize[1] <= 1920) {
            viewModel?.let {
                // The watcher is stored on the activity-scoped view model, which outlives this
                // view, so onDestroyView detaches its listener.
                it.timeoutChecker = KeyboardWatcher(it.context as Activity).apply {
                    listener = PanelScrollListener(it,translateListener)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every child fragment, such as the picture pages, in one transaction.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        for (index in 0 until childFragmentManager.fragments.size) {
            fragmentTransaction.remove(childFragmentManager.fragments[index])
        }
        // The view also goes when the activity is destroyed, after its state was saved.
        fragmentTransaction.commitAllowingStateLoss()
        // Stops the watcher from calling translateListener, which captures this fragment's
        // binding, after the view is gone.
        viewModel?.timeoutChecker?.listener = null
        pictureItems.clear()
        // Drops the page listeners that each update added, tells the adapter its list is now empty
        // and removes the page views.
        binding.picturePager!!.clearOnPageChangeListeners()
        binding.picturePager!!.adapter?.notifyDataSetChanged()
        binding.picturePager!!.removeAllViews()
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun onInvisible() {
        // Stops a slide that is running so it does not finish while the page is hidden.
        animatorSet.cancel()
    }

    //界面跳转
    private val onAddClick : () -> Unit =  {
        if (context != null) {
            val message = Message.obtain()
            message.what = -90019
            (requireContext() as MainActivity).handler.sendMessage(message)
            fragmentNavigator.resetStack(
                requireContext(),
                requireActivity().supportFragmentManager
            )
        }
    }

    /**
     * it is the slide offset in pixels. For it = -400 the footer moves up 400 px from where it is,
     * over 250 ms, and the header's top margin becomes 400. For a positive offset the margin is
     * 320 dp: at density 3 that is 960 + 0.5, which truncates to 960.
     */
    private val translateListener: (Float) -> Unit = {
        run {
            var float: Float
            binding.footerLayout.run {
                // Cancelling an ObjectAnimator leaves the property where it stopped, so a new
                // slide starts from the footer's current position and the offsets add up.
                float = translationY
                // A new set for each slide, so the earlier slides' animators do not play again.
                animatorSet.cancel()
                animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(binding.footerLayout, "translationY", float, (float + it)).setDuration(250)
                )
                animatorSet.start()
            }
            val scoll =
                binding.headerLayout.let { it.layoutParams as ConstraintLayout.LayoutParams }
            scoll.topMargin =  if (it < 0) {
                Math.abs(it).toInt()
            } else {
                val density = requireContext().resources?.displayMetrics?.density
                (density!! * 320.0f + 0.5f).toInt()
            }
            binding.headerLayout.layoutParams = scoll
        }
    }
    //跳转到添加附件界面
    private val onCameraClick: () -> Unit = {
        Bundle().run {
            this.putParcelable(
                "invoiceDetailsElements",
                viewModel?.invoiceDetailsElements
            )
            fragmentNavigator.addFragmentTo(
                requireActivity().supportFragmentManager,
                addAttachmentFragment,
                true, R.id.fragment_container, this
            )
        }
    }
    //发票图片点击
    private val onPictureLoaded:(ByteArray) -> Unit = {
        showPdfFragment.pdfBytes = it
        fragmentNavigator.addFragment(requireActivity().supportFragmentManager, showPdfFragment, true, R.id.fragment_container)
    }
    //发票图片数据更新
    private val onPictureUpdated:(ByteArray, Boolean, Boolean, Int) -> Unit = { bitmap, isThumbgnail, isUpdate, index ->
        if (pictureItems.size > index) {
            pictureItems[index].imageBytes = bitmap
            pictureItems[index].showAsThumbnail = isThumbgnail
            pictureItems[index].launchShowPdfFragment = onPictureLoaded
            if (isUpdate) {
                // Holds the new adapter for PictureAdapterInitializer. A new adapter and another
                // page listener are created on every update call.
                val pagerAdapter = Ref.ObjectRef<InvoiceImagePagerAdapter>()
                pagerAdapter.element = InvoiceImagePagerAdapter(this, childFragmentManager)
                binding.picturePager!!.addOnPageChangeListener(PageIndicatorListener(this))
                // Only the first page is marked visible, matching the first page that the
                // initializer shows.
                pictureItems.forEachIndexed { position, pictureItem ->
                    pictureItem.userVisible = position == 0
                }
                // Attaches the adapter, shows the first page and its "1/n" counter.
                requireActivity().runOnUiThread(PictureAdapterInitializer(this, pagerAdapter))
            }
        }
    }
}
