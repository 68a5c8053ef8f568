/*
 * Shows one invoice's summary card and a list of its attachments, backed by an
 * InvoiceAnnexPresenter shared across the hosting activity. onCreateView fetches the presenter,
 * inflates the data binding and only then calls initViews, which fills the card from the
 * invoiceDetailsElements argument and wires the list adapter, its listeners and the delete dialog
 * to this fragment. Each time the fragment becomes visible, the presenter reloads the attachment
 * list for the invoice's reimbId, and image bytes it delivers go through onImageBytes into the
 * binding's image view.
 */
package app.attachment.view

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.attachment.view.AnnexConfirmListener
import app.attachment.view.AnnexDeleteLongClickListener
import app.attachment.view.AnnexImageClickListener
import app.attachment.view.PictureFragment
import app.binding.CardListBinding
import app.display.DensityUtil
import app.fragment.FragmentUtil
import app.image.ImageLoader
import app.invoice.detail.InvoiceAnnexPresenter
import app.invoice.detail.adapter.AnnexListAdapter
import app.invoice.dialog.ExitDialog
import app.ui.base.BaseFragment
import app.invoice.detail.adapter.SpaceItemDecoration
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity
import com.rallarex.ui.main.model.getAnnex.AnnexElement

class AddAttachmentFragment(private val layoutId: Int) : BaseFragment(layoutId) {

    override fun getLayoutId(): Int = layoutId


    @JvmField
    var viewModel: InvoiceAnnexPresenter? = null


    val fragmentUtil = FragmentUtil()


    @JvmField
    var previousPosition = 0
    @JvmField
    var deletePosition = 0

    val previewItem = PictureFragment(R.layout.fragment_show_picture_viewerpager, "", false)
    lateinit var deleteDialog: ExitDialog


    lateinit var binding: CardListBinding

    /**
     * Relies on binding and viewModel already being set, so it must only run after onCreateView
     * has assigned both.
     */
    override fun initViews(view: View?) {
        (requireActivity() as MainActivity).dataList.clear()

        // The arguments bundle must be present, since the cast throws on null; a missing key only
        // leaves the presenter's value null and skips the card block.
        viewModel?.invoiceDetailsElements =
            (arguments as Bundle).getParcelable("invoiceDetailsElements")
        binding.includedTitle.titleText.text = requireContext().getString(R.string.addAttachment)
        binding.includedTitle.attachmentLayout.setOnClickListener { onAddClick() }


        val invoiceDetailsElements = viewModel?.invoiceDetailsElements
        if (invoiceDetailsElements != null) {

            // When the paid amount differs from amountTax, amountTax is shown struck through above
            // it; otherwise the title row is hidden.
            if (invoiceDetailsElements.trueAmount != invoiceDetailsElements.amountTax) {
                // Assigning flags replaces every paint flag, anti-aliasing included, which is why
                // the next line turns it back on.
                binding.titleText.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                binding.titleText.paint?.isAntiAlias = true
                binding.titleText.text = "￥${invoiceDetailsElements.amountTax}"
                binding.titleText.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.GONE
            }

            binding.subtitleText.text = "￥${invoiceDetailsElements.trueAmount}"
            binding.noteText.text = invoiceDetailsElements.createTime
            binding.descriptionText.text = invoiceDetailsElements.approvalStatus
            binding.captionText.text =
                invoiceDetailsElements.company ?: invoiceDetailsElements.annexTypeDescription


            val layoutParams = binding.cardView.layoutParams as ConstraintLayout.LayoutParams
            if (invoiceDetailsElements.cause.isNullOrEmpty()) {
                val density = requireContext().resources?.displayMetrics?.density
                // Converts dp to pixels with rounding: at density 2.0, 60 * 2 + 0.5 = 120.5,
                // truncated to 120 px; with a cause, 80 * 2 + 0.5 gives 160 px.
                layoutParams.height = (density!! * 60f + 0.5f).toInt()
                binding.extraText.visibility = View.GONE
            } else {
                val density = requireContext().resources?.displayMetrics?.density
                layoutParams.height = (density!! * 80f + 0.5f).toInt()
                binding.extraText.visibility = View.VISIBLE
                binding.extraText.text =
                    if (invoiceDetailsElements.cause.isNullOrEmpty()) ""
                    else "事由:${invoiceDetailsElements.cause}"
            }
            // Reassigning the params is what makes the card take the new height.
            binding.cardView.layoutParams = layoutParams


            // Status codes outside the listed ones fall back to mainStateColor.
            val colorResId = when (invoiceDetailsElements.approvalStatusCode) {
                2 -> R.color.examineState_green
                1, 5, 6, 7 -> R.color.examineState_red
                0, 3, 4 -> R.color.examineState_orange
                else -> R.color.mainStateColor
            }
            binding.descriptionText.setTextColor(requireContext().getColor(colorResId))
        }

        val oneItemPx = DensityUtil.dpToPx(requireActivity(), 1F).toInt()
        val leftPx = DensityUtil.dpToPx(requireActivity(), 15F).toInt()
        val rightPx = DensityUtil.dpToPx(requireActivity(), 15F).toInt()
        // Builds the list divider from a fixed 35, the grey colour, a 1 dp line and 15 dp left and
        // right insets.
        val itemDecoration =
            SpaceItemDecoration(
                35,
                requireContext().getColor(R.color.lightGrayColor),
                oneItemPx,
                leftPx,
                rightPx
            )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.addItemDecoration(itemDecoration)

        val annexAdapter = AnnexListAdapter<AnnexElement>(
            requireContext(),
            R.layout.adapter_add_attachment
        )
        // Hands the adapter and the image callback to the shared presenter so it can fill the list
        // and push image bytes into this view.
        viewModel?.annexAdapter = annexAdapter
        viewModel?.invalidPicture = onImageBytes
        binding.recyclerView.run {
            adapter = annexAdapter
        }

        binding.recyclerView.adapter.run {
            // The adapter was just set to an AnnexListAdapter, so this cast holds.
            this as AnnexListAdapter<AnnexElement>
            this.clickListener =
                AnnexImageClickListener(
                    this,
                    this@AddAttachmentFragment
                )
            this.longClickListener = AnnexDeleteLongClickListener(this@AddAttachmentFragment)
        }

        // The confirm listener gets this fragment, so it can reach the fragment's public fields.
        deleteDialog = ExitDialog(requireContext(), AnnexConfirmListener(this@AddAttachmentFragment))
        deleteDialog.titleText = requireContext().getString(R.string.delete_attachment)
        deleteDialog.contentText = requireContext().getString(R.string.delete_invoice_content)


    }


    override fun onVisible() {
        // Skips loading when there are no details or no reimbId.
        viewModel?.invoiceDetailsElements?.reimbId?.let { viewModel?.loadAnnexList(it) }
    }

    override fun onInvisible() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so other fragments of the same activity get this same presenter
        // instance.
        viewModel =
            ViewModelProvider(
                requireActivity()
            ).get(InvoiceAnnexPresenter::class.java)
        viewModel?.initialize(requireContext())
        // onAddClick is a property initialised at construction, so it is already set here.
        viewModel?.backLastFragment = onAddClick
        binding =
            DataBindingUtil.inflate<CardListBinding>(inflater, layoutId, container, false)
        binding.setItem(viewModel)
        binding.lifecycleOwner = requireActivity()
        // viewCreated is set before initViews and the menu-visibility call, so the base class sees
        // the view as ready.
        viewCreated = true
        initViews(binding.root)
        if (isMenuVisible) {
            setMenuVisibility(true)
        }
        return binding.root
    }


    /**
     * Uses the application context, so the loader is not tied to this fragment's context.
     */
    var onImageBytes: (ByteArray) -> Unit = {
        ImageLoader.getInstance(requireContext().applicationContext)
            .loadImageBytes(it, binding.imageView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the loader's hold on the image view once the view is torn down.
        ImageLoader.getInstance(requireContext().applicationContext)
            .clear(binding.imageView)
    }

    /**
     * The activity check keeps requireContext and requireActivity from throwing if the callback
     * fires after the fragment is detached.
     */
    var onAddClick: () -> Unit = {
        if (activity != null) {
            fragmentUtil.resetStack(
                requireContext(),
                requireActivity().supportFragmentManager
            )
        }
    }

    /**
     * Hides the activity's navigation on every resume and records this fragment's name.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).loadMoreAndRefreshViewModel.showNavigation.value = false
        (requireActivity() as MainActivity).currentFragmentName =
            "AddAttachmentFragment"
    }


}
