/*
 * Shows a refreshable, pageable list of bills, with filters by month and state, an add button,
 * tap-to-edit, long-press-to-delete and a details screen. The presenter must be assigned before
 * initViews runs, because initViews gives the presenter this fragment's handler and adapter. The
 * presenter then reports load outcomes as message codes 1001 to 1005, which the handler turns into
 * refresh-layout and loading-layout states or into opening the details fragment. One shared
 * position holder links the edit, long-press, refresh and delete-confirm listeners. The filter
 * listeners come back through applyFilter, which fills the picker from the month callback or the
 * fixed state list.
 */
package app.bill.listener

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.view.BillDetailsFragment
import app.display.DensityUtil
import app.invoice.detail.adapter.SpaceItemDecoration
import app.fragment.FragmentUtil
import app.invoice.detail.BillListPresenter
import app.invoice.detail.adapter.InvoiceKeyAdapter
import app.invoice.dialog.ExitDialog
import app.invoice.dialog.item.AddReimbursementDialog
import app.ui.refresh.ButtonToggler
import app.ui.base.BaseFragment
import app.ui.dialog.OptionPickerDialog
import com.velvora.invoice.manager.R
import com.rallarex.network.model.createdBill.CreatedBillBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.rallarex.ui.main.MainActivity
import com.rallarex.ui.main.model.InvoiceKeyElements
import ezy.ui.layout.LoadingLayout
import kotlin.jvm.internal.Ref
import me.jessyan.autosize.AutoSizeCompat

class BillListFragment : BaseFragment() {
    /**
     * Must be set before initViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadMoreAndRefreshViewModel: BillListPresenter
    /**
     * Returned as-is by getLayoutId, so a caller must set a real layout before the view is built.
     */
    @JvmField var layoutId: Int = 0
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var loadingLayout: LoadingLayout? = null
    @JvmField var fab: ImageButton? = null
    @JvmField var fabToggler: ButtonToggler? = null
    @JvmField var filterDialog: OptionPickerDialog? = null
    /**
     * Assigned only when the add button is pressed while connected, so reading it before that
     * throws.
     */
    lateinit var dialog: AddReimbursementDialog
    @JvmField var deleteDialog: ExitDialog? = null

    /**
     * Rebuilt from scratch by MonthListCallback on every month load.
     */
    @JvmField var monthItems = mutableListOf<String>()
    /**
     * Cleared and refilled in initViews, so running initViews again leaves the five labels in the
     * same order without duplicates.
     */
    @JvmField var stateItems = mutableListOf<String>()
    /**
     * Handed to the presenter by applyFilter(1) to receive the month list.
     */
    private var monthSelectCallback: (List<String>) -> Unit = MonthListCallback()
    private var navigator = FragmentUtil()
    /**
     * One details instance is created with the fragment and reused for every code 1005 message.
     */
    private var detailsFragment: BillDetailsFragment = BillDetailsFragment(R.layout.fragment_reimbursement_details)

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initViews(view: View?) {
        // The cast throws if the fragment is not attached to an activity.
        val activityContext = activity as Context
        filterDialog = OptionPickerDialog(activityContext, FilterSelectListener(this))
        stateItems.clear()
        stateItems.add("全部")
        stateItems.add("被驳回")
        stateItems.add("待审核")
        stateItems.add("审核通过")
        stateItems.add("未提交")

        val constraintLayoutMonth: ConstraintLayout? = view?.findViewById(R.id.constraintLayout_month)
        val constraintLayoutState: ConstraintLayout? = view?.findViewById(R.id.constraintLayout_state)
        // Filter indices 0 and 1 are passed to FilterClickListener, while applyFilter takes 1 and
        // 2, so the listener is expected to translate between them.
        constraintLayoutMonth?.setOnClickListener(FilterClickListener(0, this))
        constraintLayoutState?.setOnClickListener(FilterClickListener(1, this))
        // 加载结果通过 handler 回传
        loadMoreAndRefreshViewModel.handler = handler
        refreshLayout = view?.findViewById(R.id.smartRefreshLayout)
        recyclerView = view?.findViewById(R.id.recycler_view)
        loadingLayout = view?.findViewById(R.id.myInvoiceLoading)

        // 设置 FAB 按钮
        fab = view?.findViewById(R.id.fab)
        fab?.setOnClickListener {
            // The connectivity check runs before the dialog is built, so no dialog is created
            // while offline.
            if (!loadMoreAndRefreshViewModel.netWorkUtils.isConnected()) {
                (requireActivity() as MainActivity).showToast(getString(R.string.noNetWork_home))
            } else {
                dialog = AddReimbursementDialog(requireActivity(), ReimbursementConfirmListener(this))
                dialog.show()
            }
        }

        // 设置 RecyclerView
        val deletePosition = Ref.IntRef().also { it.element = -1 }
        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Each dp value is converted to pixels and truncated by toInt; at density 2.5, 1dp gives 2
        // and 10dp gives 25.
        val dividerItemDecoration = SpaceItemDecoration(
            35,
            R.color.divider_color,
            DensityUtil.dpToPx(context, 1f).toInt(),
            DensityUtil.dpToPx(context, 10f).toInt(),
            DensityUtil.dpToPx(context, 10f).toInt()
        )
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.addItemDecoration(dividerItemDecoration)
        // Kept in the presenter so loaded pages can be written into the adapter the list displays;
        // it is null if there is no activity.
        loadMoreAndRefreshViewModel.pageData =
            activity?.let { InvoiceKeyAdapter<InvoiceKeyElements>(it, R.layout.adapter_refresh_recyclerview) }
        recyclerView?.adapter = loadMoreAndRefreshViewModel.pageData

        // The listeners and refresh handlers are attached only if an adapter was set.
        recyclerView?.adapter?.let {
            (it as InvoiceKeyAdapter<*>).clickListener =
                EditItemClickListener(it, this, deletePosition)
            it.longClickListener =
                DeleteItemLongClickListener(it, this, deletePosition)

            // 设置刷新监听器
            refreshLayout?.apply {
                // Throws if the layout has no fab view.
                fabToggler = ButtonToggler(fab!!)
                setOnRefreshListener(RefreshListener(this, this@BillListFragment, deletePosition))
                // 上拉加载下一页
                setOnLoadMoreListener { loadMoreAndRefreshViewModel.loadPage(loadMoreAndRefreshViewModel.page) }
            }
        }
        // Receives the same position holder, so confirming deletes the item chosen by the last
        // long press.
        deleteDialog = ExitDialog(requireContext(), DeleteConfirmListener(this, deletePosition)).apply {
            titleText = requireContext().getString(R.string.delete_invoice)
            contentText = requireContext().getString(R.string.delete_invoice_content)
        }
    }

    /**
     * Runs on every return to visibility, so the list restarts from page 1 each time.
     */
    override fun onVisible() {
        // 调用 AutoSizeCompat 的工具方法，适配当前Activity的DisplayMetrics对象，兼容旧的布局
        AutoSizeCompat.autoConvertDensityOfGlobal(resources)

        loadMoreAndRefreshViewModel.loadPage(1)
    }

    override fun onInvisible() {

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     */
    @JvmField val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If the views are not bound yet, every message is dropped, code 1005 included.
            refreshLayout?.apply {
                when (msg.what) {
                    // 加载失败
                    1004 -> {
                        // At most one of refresh or load-more is finished, whichever is running.
                        if (this.isRefreshing) {
                            this.finishRefresh(false)
                        } else if (this.isLoading) {
                            this.finishLoadMore(false)
                        }
                        // Only arg1 equal to -2 changes the view here; other values fall through
                        // to the text check.
                        when (msg.arg1) {
                            -2 -> {
                                // 无网络
                                loadingLayout?.showError()
                                loadingLayout?.setErrorImage(R.mipmap.view_icon_network_error)
                            }
                        }
                        // A non-empty text overrides the network image set above with the generic
                        // error image; an obj that is not a String fails the cast.
                        if (msg.obj != null && "" != msg.obj) {
                            loadingLayout?.showError()
                            loadingLayout?.setErrorImage(R.drawable.ic_error)
                            loadingLayout?.setErrorText(msg.obj as String)
                        }
                    }

                    // 无数据
                    1001 -> {
                        if (this.isRefreshing) {
                            this.finishRefresh(true)
                        } else if (this.isLoading) {
                            this.finishLoadMore(true)
                        }
                        loadingLayout?.showEmpty()
                    }

                    // 刷新结束，按列表是否有数据切换显示
                    1002 -> {
                        if (this.isRefreshing) {
                            this.finishRefresh()
                        } else if (this.isLoading) {
                            this.finishLoadMoreWithNoMoreData()
                        }

                        val listAdapter = loadMoreAndRefreshViewModel.pageData
                        // Throws if the adapter was never created; the item count picks content or
                        // empty.
                        if (listAdapter!!.getItems().size > 0) {
                            loadingLayout?.showContent()
                        } else {
                            loadingLayout?.showEmpty()
                        }
                    }

                    // 加载成功
                    1003 -> {
                        if (this.isRefreshing) {
                            this.finishRefresh(true)
                        } else if (this.isLoading) {
                            this.finishLoadMore(true)
                        }
                        loadingLayout?.showContent()
                    }

                    // 打开账单详情
                    1005 -> {
                        // The nullable cast lets a null obj through as a null parcelable.
                        val bundle = Bundle().apply {
                            putParcelable("billBean", msg.obj as CreatedBillBean?)
                        }
                        navigator.addFragmentTo(
                            requireActivity().supportFragmentManager,
                            detailsFragment,
                            true,
                            R.id.fragment_container,
                            bundle
                        )
                    }
                }
            }
        }
    }

    /**
     * Converts the presenter's month strings into picker labels and opens the picker with the
     * saved month choice.
     */
    private inner class MonthListCallback : Function1<List<String>, Unit> {
        override fun invoke(months: List<String>) {
            monthItems.clear()
            for (i in months.indices) {
                // An entry like "A-B" becomes "B" plus the month suffix, "C" becomes "C" plus the
                // year suffix, and an empty entry becomes the year suffix alone.
                val item: String = if (months[i].split("-").size > 1) {
                    months[i].split("-")[1] + getString(R.string.month_1)
                } else {
                    months[i] + getString(R.string.year)
                }
                monthItems.add(item)
            }
            filterDialog?.showItems(monthItems)
            filterDialog?.apply {
                val sharedPreference = (this@BillListFragment.activity as Context)
                    .getSharedPreferences("config", Context.MODE_PRIVATE)
                // The saved index defaults to 0, and the second argument 1 is the same value
                // applyFilter uses for months.
                setSelection(sharedPreference.getInt("InvoiceMonth", 0), 1)
            }
        }

    }

    /**
     * Its members are declared inside the class, so they can reach private fields such as
     * monthSelectCallback.
     */
    companion object {
        /**
         * 根据过滤值显示对应的筛选列表
         *
         * 当过滤值为1时，在有网络的情况下加载月份列表；当过滤值为2时，显示状态列表。
         *
         * @param filterValue 过滤值，用于决定显示哪种筛选列表
         *                    - 1: 月份过滤
         *                    - 2: 状态过滤
         */
        @JvmStatic
        fun getViewModel(fragment: BillListFragment): BillListPresenter = fragment.loadMoreAndRefreshViewModel

        /**
         * As an extension marked JvmStatic, Java callers pass the fragment as the first argument.
         */
        @JvmStatic
        fun BillListFragment.applyFilter(filterValue: Int) {
            // Values other than 1 and 2 do nothing.
            when (filterValue) {
                1 -> {
                    // Offline, only a toast is shown and the picker stays closed.
                    if (!loadMoreAndRefreshViewModel.netWorkUtils.isConnected()) {
                        (requireActivity() as MainActivity).showToast(getString(R.string.noNetWork_home))
                    } else {
                        loadMoreAndRefreshViewModel.loadMonthList(monthSelectCallback)
                    }
                }

                2 -> {
                    filterDialog?.showItems(stateItems)
                    filterDialog?.apply {
                        val sharedPreference = (this@applyFilter.activity as Context)
                            .getSharedPreferences("config", Context.MODE_PRIVATE)
                        // Uses the saved "InvoiceState" index, default 0, with 2 as the filter
                        // value.
                        setSelection(sharedPreference.getInt("InvoiceState", 0), 2)
                    }
                }
            }
        }
    }
}
