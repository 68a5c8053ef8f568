/*
 * Shows one created bill's reimbursement details in a RecyclerView and receives invoice results
 * from InvoiceManager. onCreateView gets the activity-scoped InvoiceDetailsViewModel, registers
 * this fragment as the InvoiceManager listener, inflates the binding and calls initViews, which
 * stores the "billBean" argument on the view model before anything reads it. onVisible refreshes
 * the commit state and loads the bill info, and onInvisible disposes the view model's
 * subscription. onDetailsLoaded parses the invoice JSON, collects each item's PDF URL, recreates a
 * local invoice directory and starts one download per URL, each handled by InvoicePdfCallback.
 */
package app.attachment.view

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.velvora.invoice.manager.R
import com.rallarex.network.model.createdBill.CreatedBillBean
import com.rallarex.ui.main.MainActivity
import app.invoice.detail.adapter.ItemDividerDecoration
import app.invoice.detail.adapter.InvoiceDetailsAdapter
import com.rallarex.ui.main.model.InvoiceDetailsElements
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dalbelia.idCardMangerPass.model.InvoiceInformationBean
import app.ui.base.BaseFragment
import app.ui.personal.PersonalSecondCenterFragment
import app.fragment.FragmentUtil
import app.display.DensityUtil
import app.invoice.detail.InvoiceDetailsViewModel
import app.invoice.detail.InvoicePdfCallback
import app.binding.DetailPageBinding
import app.net.config.ApiClient
import app.wechat.invoice.InvoiceApi
import app.wechat.invoice.InvoiceManager
import app.wechat.invoice.NetworkClient
import app.wechat.invoice.listener.InvoiceListener
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.File

/**
 * Implementing InvoiceListener lets InvoiceManager deliver onDetailsLoaded and onError here
 * between onCreateView and onDestroyView.
 */
class BillDetailsFragment : BaseFragment, InvoiceListener {
    val fragmentUtil = FragmentUtil()
    lateinit var binding: DetailPageBinding
    lateinit var detailsViewModel: InvoiceDetailsViewModel

    val detailsFragment = ShowReimbursementFragment(R.layout.fragment_show_reimbursement_details)
    val targetFragment = PersonalSecondCenterFragment(0, R.layout.fragment_personal_information)
    val invoiceFragment = AddAttachmentFragment(R.layout.fragment_add_attachment)
    val invoicePageFragment = InvoicePageFragment(R.layout.fragment_show_bill_details)

    /**
     * Kept so getLayoutId and onCreateView both inflate the layout passed to the constructor.
     */
    private var layoutId = 0

    constructor(layoutId: Int) : super(layoutId) {
        this.layoutId = layoutId
    }

    override fun getLayoutId() = layoutId

    override fun initViews(view: View?) {
        // The cast throws when no arguments were set. createdBill must be stored first, because
        // the title below and later loads read it from the view model.
        detailsViewModel.createdBill =
            (arguments as Bundle).getParcelable<CreatedBillBean>("billBean")

        val constraintLayout =
            view?.findViewById<ConstraintLayout>(R.id.constraintLayout_title)
        val tvTitle =
            view?.findViewById<MaterialTextView>(R.id.tv_personal_second_center_title)
        tvTitle?.text = requireContext().getString(R.string.reimbursementDetails)
        // Tapping the title bar runs shareBill.
        constraintLayout?.setOnClickListener(
            ReimbursementDetailsClickListener(
                ReimbursementDetailsClickListener.SHARE_BILL, this
            )
        )

        // The title is empty when the bill or its data is null.
        binding.titleText.text = detailsViewModel.createdBill?.data?.billName ?: ""
        // The close button takes the RETURN_PAGE branch, which shows a toast or builds the loading
        // dialog depending on the view model's commitEnabled.
        binding.closeButton.setOnClickListener(
            ReimbursementDetailsClickListener(
                ReimbursementDetailsClickListener.RETURN_PAGE, this
            )
        )

        val layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager

        // 添加RecyclerView分割线
        val strokeWidth = DensityUtil.dpToPx(requireActivity(), 1F).toInt()
        val marginStart = DensityUtil.dpToPx(requireActivity(), 15F).toInt()
        val marginEdge = DensityUtil.dpToPx(requireActivity(), 15F).toInt()
        binding.recyclerView.addItemDecoration(
            ItemDividerDecoration(
                35,
                R.color.lightGrayColor,
                strokeWidth,
                marginStart,
                marginEdge
            )
        )

        val listItem =
            arrayListOf(R.layout.adapter_reimbursement_details_title, R.layout.adapter_reimbursement_details_normal,
                R.layout.adapter_reimbursement_details_require, R.layout.adapter_reimbursement_details_cause)
        val adapter = InvoiceDetailsAdapter<InvoiceDetailsElements>(requireActivity(), listItem)
        // The adapter itself is stored on the shared view model as detailsAdapter.
        detailsViewModel.detailsAdapter = adapter
        binding.recyclerView.adapter = adapter
        // The adapter is cast back to attach item-click and swipe listeners, each given the
        // adapter and this fragment.
        with(binding.recyclerView.adapter as InvoiceDetailsAdapter<InvoiceDetailsElements>) {
            clickListener = InvoiceItemClickListener(this, this@BillDetailsFragment)
            listener = InvoiceSwipeListener(this, this@BillDetailsFragment)
        }
    }

    override fun onVisible() {
        // The second argument is false only when the activity's currentFragmentName is
        // "ShowBillDetailsFragment_retrialOpera"; any other name, including the
        // "ReimbursementDetailsFragment" set in onResume, passes true.
        detailsViewModel.refreshCommitState(
            requireContext(),
            if ((requireActivity() as MainActivity).currentFragmentName
                == "ShowBillDetailsFragment_retrialOpera") false else true
        )
        detailsViewModel.loadReimbursementInfo()
    }

    /**
     * Disposing and clearing the subscription stops a pending load while hidden; onVisible starts
     * a new one.
     */
    override fun onInvisible() {
        with(detailsViewModel) {
            disposable?.dispose()
            disposable = null
        }
    }

    /**
     * Reloads the bill list and shows the bottom navigation again before resetting the fragment
     * stack. onResume hides the navigation while this page shows.
     */
    fun shareBill() {
        with(requireActivity() as MainActivity) {
            loadMoreAndRefreshViewModel.refresh()
            loadMoreAndRefreshViewModel.showNavigation.value = true
        }
        // The stack is reset only after the bill list refresh is requested and the navigation is
        // shown again.
        fragmentUtil.resetStack(
            requireContext(), requireActivity().supportFragmentManager
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the WeChat API. onCreateView makes this fragment the InvoiceManager listener
        // and onDestroyView clears that listener.
        with(InvoiceManager.getInstance()) {
            // The context is set before createWXAPI reads it, and the non-null assertion relies on
            // createWXAPI returning an instance.
            context = requireContext()
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
            wxApi!!.registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    override fun onDetailsLoaded(responseJson: JSONObject?) {
        // A null responseJson becomes the string "null", which Gson parses to null, so that case
        // does nothing.
        val bean =
            Gson().fromJson(responseJson.toString(), InvoiceInformationBean::class.java)
        if (bean != null) {
            if (bean.errcode == 0) {
                // An empty item list ends here, with no handler message and no downloads.
                if (bean.item_list.size <= 0) {
                    return
                }
                val pdfUrlList = arrayListOf<String>()
                // If the bill or its data is null, cid becomes the string "null".
                val cid = detailsViewModel.createdBill?.data?.bid.toString()
                for (index in bean.item_list.indices) {
                    val pdfUrl = bean.item_list[index].user_info.pdf_url
                    pdfUrlList.add(pdfUrl)
                }
                // The activity handler receives this message before any download starts.
                val message = Message.obtain()
                message.what = -90018
                (requireActivity() as MainActivity).handler.sendMessage(message)

                // 保存PDF到本地
                val path = detailsViewModel.context!!.filesDir.path + "/invoice/"
                // The view model's context must already be set, or the assertion above throws. The
                // directory is deleted if present and then recreated, so it exists before the
                // downloads write to it.
                val pdfFile = File(path)
                if (pdfFile.exists()) {
                    pdfFile.delete()
                }
                pdfFile.mkdirs()

                // One request per URL, each subscribed on the io scheduler, so the downloads run
                // concurrently. The callback gets the index, the bill id and the full URL list.
                for (i in pdfUrlList.indices) {
                    val url = pdfUrlList[i]
                    // A new service is built for every URL.
                    val retrofit = NetworkClient.getInstance().createService(ApiClient.serverUrl("https://mp.weixin.qq.com/"))
                    val invoiceApi = retrofit.create(InvoiceApi::class.java)
                    invoiceApi.getByUrl(url)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            InvoicePdfCallback(detailsViewModel, i, cid, pdfUrlList)
                        )
                }
            } else {
                (requireActivity() as MainActivity).showToast(bean.errmsg)
            }
        }
    }

    /**
     * A null message shows no toast.
     */
    override fun onError(errMsg: String?) {
        errMsg?.let {
            (requireContext() as MainActivity).showToast(it)
        }
    }

    /**
     * After a submission: the bill is now under review (state 2), so the buttons and the bill are
     * refreshed for that state.
     */
    fun refreshData() {
        detailsViewModel.createdBill?.data?.reimbursementState?.`val` = 2
        // After a submission the non-retrial value true is passed, matching onVisible for this
        // page.
        detailsViewModel.refreshCommitState(requireContext(), true)
        detailsViewModel.loadReimbursementInfo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Scoping to the activity shares this view model with other fragments of the same
        // activity. It and binding must be assigned before initViews, which uses both lateinit
        // properties.
        detailsViewModel = ViewModelProvider(requireActivity()).get(InvoiceDetailsViewModel::class.java)
        InvoiceManager.getInstance().listener = this
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.setItem(detailsViewModel)
        // The binding observes with the activity's lifecycle, not the fragment view's.
        binding.lifecycleOwner = requireActivity()
        viewCreated = true
        initViews(binding.root)
        if (isMenuVisible) {
            setMenuVisibility(true)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(InvoiceManager.getInstance()) {
            listener = null
        }
    }

    /**
     * Hides the bottom navigation while this page shows and records this page's name; shareBill
     * shows the navigation again.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).loadMoreAndRefreshViewModel.showNavigation.value = false
        (requireActivity() as MainActivity).currentFragmentName = "ReimbursementDetailsFragment"
    }
}
