/*
 * Shows a reimbursement's pictures in a list and connects the shared picture loader to dialogs.
 * onCreate fetches the activity-scoped loader and attaches three ReimbursementAction callbacks to
 * it. onCreateView then inflates the binding and runs initViews, which reads the invoice id and
 * name from the arguments, builds the list and hands the adapter to the loader. initViews uses the
 * loader, so onCreate must run first. onVisible reloads the pictures unless the user is coming
 * back from the photo screen.
 */
package app.attachment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SettingsBinding
import app.storage.ClickGuard
import app.display.DensityUtil
import app.fragment.FragmentUtil
import app.invoice.detail.ReimbursementPictureLoader
import app.invoice.detail.adapter.ItemDividerDecoration
import app.invoice.detail.adapter.PictureAdapter
import app.ui.base.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity

class ShowReimbursementFragment(private val layoutId: Int) : BaseFragment(layoutId) {
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment and is the same
     * instance for every fragment of that activity.
     */
    lateinit var showReimbursementViewModel: ReimbursementPictureLoader
    @JvmField
    val fragmentUtil = FragmentUtil()
    private lateinit var binding: SettingsBinding
    @JvmField
    val photoFragment = ShowPhotoFragment(R.layout.fragment_show_photo)

    override fun onVisible() {
        // MainActivity.currentFragmentName is still the photo fragment's tag here because onResume
        // has not yet overwritten it; any other tag triggers a full reload.
        if ((requireActivity() as MainActivity).currentFragmentName != "ShowPhotoFragment") {
            showReimbursementViewModel.loadReimbursementPicture()
        } else {
            // Returning from the photo view only refills the list with the known paths
            showReimbursementViewModel.adapter?.let {
                it.clear()
                it.addAll(showReimbursementViewModel.pathList)
            }
        }
    }

    override fun onInvisible() {

    }

    override fun getLayoutId(): Int = layoutId

    override fun initViews(view: View?) {
        val arg = arguments as Bundle
        // Missing keys fall back to empty strings, but arguments itself must be set or the cast
        // above throws.
        showReimbursementViewModel.invoiceId = arg.getString("bid")?:""
        showReimbursementViewModel.tag = arg.getString("billName")?:""
        view?.findViewById<MaterialTextView>(R.id.tv_personal_second_center_title)?.text = requireContext().getString(R.string.invoice)
        view?.findViewById<ConstraintLayout>(R.id.constraintLayout_title)?.setOnClickListener { onTitleClicked() }

        val layoutManager = LinearLayoutManager(requireActivity())
        // A 1dp divider thickness and 15dp side insets, converted to pixels for the decoration.
        val divider = DensityUtil.dpToPx(requireActivity(), 1f).toInt()
        val marginLeft = DensityUtil.dpToPx(requireActivity(), 15f).toInt()
        val marginRight = DensityUtil.dpToPx(requireActivity(), 15f).toInt()
        val itemDecoration = ItemDividerDecoration(35, R.color.lightGrayColor, divider, marginLeft, marginRight)

        binding.itemList.layoutManager = layoutManager
        binding.itemList.addItemDecoration(itemDecoration)

        // The loader keeps this adapter so that onVisible can clear and refill it with the known
        // paths.
        val pictureAdapter = PictureAdapter<String>(requireActivity(), R.layout.adapter_show_reimbursement_details).also { showReimbursementViewModel.adapter = it }
        binding.itemList.adapter = pictureAdapter
        val adapter = binding.itemList.adapter as PictureAdapter<String>
        // Item clicks go to PictureSelectListener with both the adapter and this fragment.
        adapter.clickListener = PictureSelectListener(adapter, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showReimbursementViewModel = ViewModelProvider(requireActivity()).get(ReimbursementPictureLoader::class.java).apply { initialize(requireContext()) }
        // These callbacks are replaced on every onCreate, so the loader always calls back into the
        // newest fragment instance.
        showReimbursementViewModel.onStart = ReimbursementAction(ReimbursementAction.SHOW_POPUP_MENU, this)
        showReimbursementViewModel.onRetry = ReimbursementAction(ReimbursementAction.INPUT, this)
        showReimbursementViewModel.onComplete = ReimbursementAction(ReimbursementAction.RESET_FRAGMENT, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.setViewModel(showReimbursementViewModel)
        // With the activity as lifecycle owner, bound LiveData stays observed for the activity's
        // lifetime rather than the view's.
        binding.lifecycleOwner = requireActivity()
        viewCreated = true
        initViews(binding.root)
        if (isMenuVisible) setMenuVisibility(true)
        return binding.root
    }

    fun onTitleClicked() {
        // A repeated click within ClickGuard's window is ignored.
        if (ClickGuard.isDoubleClick(-1)) return
        // context is null once the fragment is detached, which is when requireContext would throw.
        if (context != null) fragmentUtil.resetStack(requireContext(), requireActivity().supportFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).loadMoreAndRefreshViewModel.showNavigation.value = false
        (requireActivity() as MainActivity).currentFragmentName = "ShowReimbursementFragment"
    }
}
