/*
 * Drives the invoice bill details screen. It styles the fragment's confirm button from the bill's
 * reimbursement state, compresses and uploads picked invoice images, and polls the bill every
 * three seconds. It also sends each eligible invoice for verification and builds and submits the
 * bill totals. createdBill supplies the bid for polling, lookup, verification and submission, and
 * invoiceInfo holds the invoice list that submitReimbursement and submitBill read.
 * refreshCommitState resets the LiveData flags, fills validInvoiceTypes and starts polling, and
 * uploads start polling again once the final image's reply arrives. The replies handled inline
 * here share one pattern: code 0 succeeds, codes -90016 and -90017 go to the activity's handler as
 * Message.what, and any other code becomes a toast.
 */
package app.invoice.detail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.View
import app.attachment.view.BillDetailsFragment
import app.home.MainViewModel
import app.invoice.detail.adapter.InvoiceDetailsAdapter
import app.net.config.ApiClient
import app.net.ApiService
import app.net.observer.BaseObserver
import app.storage.ActionSheetBuilder
import app.storage.ChineseAmountFormatter
import app.storage.ClickGuard
import app.storage.InvoiceDateUtils
import app.storage.InvoiceRepository
import app.codec.CipherUtils
import app.codec.Decoder
import app.home.livedata.InvoiceDetailLiveData
import com.google.gson.Gson
import com.allevia.turbojpeg.TurboJpegUtils
import com.velvora.invoice.manager.R
import com.rallarex.network.model.getInvoiceInformation.InvoiceInformationBean
import com.rallarex.network.model.createdBill.CreatedBillBean
import com.rallarex.network.model.miniGetBillById.ReimbursementInformationBean
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.ui.main.MainActivity
import com.rallarex.ui.main.model.InvoiceDetailsElements
import com.rallarex.ui.main.model.reimdetail.Allopatry
import com.rallarex.ui.main.model.reimdetail.ExpenseReimbursementBean
import com.rallarex.ui.main.model.reimdetail.Fee
import com.rallarex.ui.main.model.reimdetail.SubmitReimbursementDetail
import com.rallarex.ui.main.model.reimdetail.Subsidy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

/**
 * mContext is cast to MainActivity in most methods here, so the view model only works while that
 * activity is its context; a different context throws ClassCastException.
 */
class InvoiceDetailsViewModel : MainViewModel() {

    var selectedIndex = 0

    var details: MutableList<InvoiceDetailsElements> = mutableListOf()

    /**
     * Invoice type codes that submitReimbursement sends for verification, filled by
     * refreshCommitState; type 21 takes the blockchain verification call and the rest take the
     * plain one.
     */
    var validInvoiceTypes = mutableListOf<Int>()

    /**
     * Handle of the running poll; startPolling disposes the previous one before storing a new one,
     * so one view model runs at most one poll at a time.
     */
    var disposable: Disposable? = null
    var loadingDialog: ActionSheetBuilder? = null
    /**
     * Source of the bid and the reimbursement state; when it or its data is null, the bid is sent
     * as the text "null" and the state is treated as 1.
     */
    var createdBill: CreatedBillBean? = null
    /**
     * Invoice list of the bill; refreshCommitState clears it, and submitReimbursement and
     * submitBill stop early while it is null.
     */
    var invoiceInfo: InvoiceInformationBean? = null
    /**
     * Set only when loadReimbursementInfo gets a reply with code 0.
     */
    var reimbursementInfo: ReimbursementInformationBean? = null
    var helper = InvoiceRepository()
    var detailsAdapter: InvoiceDetailsAdapter<InvoiceDetailsElements>? = null
    var errorMessage = InvoiceDetailLiveData<String>()
    var tipMessage = InvoiceDetailLiveData<String>()
    var loading = InvoiceDetailLiveData<Boolean>()
    /**
     * Gate for submitReimbursement, which reads its value with !!, so it must hold a value before
     * the first click; refreshCommitState sets it to false.
     */
    var submittable = InvoiceDetailLiveData<Boolean>()
    var jpegUtils = TurboJpegUtils()

    /**
     * Resets the screen for a bill: it drops the invoice list, styles the confirm button from the
     * state, registers the verifiable invoice types, clears the LiveData flags, and starts polling
     * with the current bid.
     */
    fun refreshCommitState(context: Context, expense: Boolean) {
        initialize(context)
        invoiceInfo = null

        loadingDialog = ActionSheetBuilder(context)

        // Example: with no bill loaded the state falls back to 1, which lands in the else branch
        // and gives an enabled commit button.
        val reimbursementState = createdBill?.data?.reimbursementState?.`val` ?: 1
        val activity = (this.mContext as MainActivity)
        val detailsFragment =
            activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        // The button is restyled only when the container currently holds a BillDetailsFragment;
        // otherwise the state is read but nothing on screen changes.
        if (detailsFragment is BillDetailsFragment) {
            when (reimbursementState) {
                // State 2 keeps the filled commit colours but relabels the button as withdrawal
                // and sets the fragment view model's commitEnabled to false.
                2 -> {
                    detailsFragment.binding.confirmButton
                        .setStrokeColorResource(R.color.bg_btn_commit)
                    detailsFragment.binding.confirmButton.strokeWidth = 0
                    detailsFragment.binding.confirmButton
                        .backgroundTintList = detailsFragment.requireContext().getColorStateList(R.color.bg_btn_commit)
                    detailsFragment.binding.confirmButton.setTextColor(
                        detailsFragment.requireContext().getColorStateList(R.color.white)
                    )
                    detailsFragment.detailsViewModel.commitEnabled = false
                    detailsFragment.binding.confirmButton.text =
                        detailsFragment.requireContext().getString(R.string.withdrawal)
                }

                // State 4 switches to an outlined look: a buttonColor stroke as wide as the
                // title_bar_Z_height dimension, a white fill, buttonColor text, the passed label,
                // and commitEnabled false.
                4 -> {
                    detailsFragment.binding.confirmButton
                        .setStrokeColorResource(R.color.buttonColor)
                    detailsFragment.binding.confirmButton.strokeWidth =
                        detailsFragment.requireContext().resources
                            .getDimension(R.dimen.title_bar_Z_height)
                            .toInt()
                    detailsFragment.binding.confirmButton
                        .backgroundTintList = detailsFragment.requireContext().getColorStateList(R.color.white)
                    detailsFragment.binding.confirmButton.setTextColor(
                        detailsFragment.requireContext().getColorStateList(R.color.buttonColor)
                    )
                    detailsFragment.detailsViewModel.commitEnabled = false
                    detailsFragment.binding.confirmButton.text =
                        detailsFragment.requireContext().getString(R.string.passed)
                }

                else -> {
                    // Every other state, including the default 1, gets a filled button with no
                    // stroke, white text, the commit label and commitEnabled true.
                    detailsFragment.binding.confirmButton
                        .setStrokeColorResource(R.color.bg_btn_commit)
                    detailsFragment.binding.confirmButton.strokeWidth = 0
                    detailsFragment.binding.confirmButton
                        .backgroundTintList = detailsFragment.requireContext().getColorStateList(R.color.bg_btn_commit)
                    detailsFragment.binding.confirmButton.setTextColor(
                        detailsFragment.requireContext().getColorStateList(R.color.white)
                    )
                    detailsFragment.detailsViewModel.commitEnabled = true
                    detailsFragment.binding.confirmButton.text =
                        detailsFragment.requireContext().getString(R.string.commit)
                }
            }
        }

        // These are the ten types that submitReimbursement verifies; an invoice of any other type,
        // such as 101, is never sent for verification.
        validInvoiceTypes.add(1)
        validInvoiceTypes.add(2)
        validInvoiceTypes.add(3)
        validInvoiceTypes.add(4)
        validInvoiceTypes.add(8)
        validInvoiceTypes.add(10)
        validInvoiceTypes.add(11)
        validInvoiceTypes.add(14)
        validInvoiceTypes.add(15)
        validInvoiceTypes.add(21)

        // The flags start empty or false, so the submit button stays gated through submittable
        // until something sets it true.
        errorMessage.setValue("")
        tipMessage.setValue("")
        loading.setValue(false)
        submittable.setValue(false)

        // No uploaded invoices are waited for (0), and expense true leaves the progress dialog
        // alone; the bid string becomes "null" if there is no bill.
        startPolling(createdBill?.data?.bid.toString(), 0, expense)
    }

    /**
     * Polls the reimbursement state for bid. invoiceCount and loading are passed to
     * InvoiceInfoCallback through LoadRequest, together with this view model. It returns without
     * polling when checkNetwork() is true.
     */
    fun startPolling(bid: String, invoiceCount: Int, loading: Boolean) {

        if (checkNetwork()) {
            return
        }

        // Disposing first keeps an older interval from running beside the new one; without it each
        // call would add another three-second request stream.
        if (disposable != null && !disposable?.isDisposed!!) {
            disposable?.dispose()
        }

        // Poll the reimbursement state every 3 seconds
        disposable =
            Observable.interval(0, 3, TimeUnit.SECONDS).subscribe {
                // The interval's first tick fires at once because the initial delay is 0. Each
                // tick builds a new service with the current accessToken, so a token changed
                // between ticks is used from the next request on.
                val service: ApiService =
                    ApiClient.createService(
                        ApiService::class.java,
                        accessToken
                    )
                val call = service.getReimbursement(bid)
                call.compose(
                    ApiClient.getInstance().applySchedulers(
                        InvoiceInfoCallback(
                            LoadRequest(this, invoiceCount, loading, bid)
                        )
                    )
                )
            }
    }

    /**
     * Written by refreshCommitState through the fragment's detailsViewModel: false for states 2
     * and 4, true for all other states.
     */
    var commitEnabled: Boolean = true

    /**
     * Fetches the bill by the current bid and stores it in reimbursementInfo on code 0. A null bid
     * is sent as "null", and transport errors become a toast of the exception message.
     */
    fun loadReimbursementInfo() {
        if (checkNetwork()) {
            return
        }
        val bid = createdBill?.data?.bid
        val service: ApiService =
            ApiClient.createService(
                ApiService::class.java,
                accessToken
            )
        val call = service.getBillById(bid.toString())
        call.compose(
            ApiClient.getInstance().applySchedulers(object : BaseObserver<ReimbursementInformationBean>() {
                override fun handleError(e: Throwable?) {
                    (mContext as MainActivity).showToast(e?.message ?: e.toString())
                }

                override fun onSuccess(newsChannels: ReimbursementInformationBean) {
                    if (newsChannels.code == 0) {
                        this@InvoiceDetailsViewModel.reimbursementInfo = newsChannels
                    } else {
                        // These two codes are not shown to the user here; they go to the
                        // activity's handler as the message's what value, and any other code falls
                        // back to the server's msg or the numeric code.
                        if (newsChannels.code == -90016 || newsChannels.code == -90017) {
                            val message = Message.obtain()
                            message.what = newsChannels.code
                            (mContext as MainActivity).handler?.sendMessage(message)
                        } else {
                            (mContext as MainActivity).showToast(newsChannels.msg ?: newsChannels.code.toString())
                        }
                    }

                }
            })
        )
    }

    /**
     * Uploads one invoice image as a multipart form for bid. index and invoiceCount mark its place
     * in the batch so that only the last image's reply starts polling.
     */
    fun uploadInvoiceImage(
        bid: String,
        file: File,
        index: Int,
        invoiceCount: Int,
        fileType: String
    ) {

        // When checkNetwork() is true, the activity's handler receives -90019 and no request is
        // made.
        if (checkNetwork()) {
            val message = Message.obtain()
            message.what = -90019
            (mContext as MainActivity).handler.sendMessage(message)
            return
        }

        // currentItem must be set; the uid is encrypted with CipherUtils before it goes into the
        // form as text.
        val uid = CipherUtils().encrypt(currentItem!!.uid)
        val mediaType: MediaType? = MediaType.parse(fileType)
        val fileImg: RequestBody =
            RequestBody.create(mediaType, file)
        // The form carries the image under the part name "file" with its original file name, plus
        // bid, the encrypted uid and collectionType 6.
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addPart(MultipartBody.Part.createFormData("file", file.name, fileImg))
        builder.addFormDataPart("bid", bid)
        builder.addFormDataPart("uid", uid.toString())
        builder.addFormDataPart("collectionType", "6")

        val body: MultipartBody = builder.build()

        val service: ApiService =
            ApiClient.createService(
                ApiService::class.java,
                accessToken
            )
        val call = service.inputInvoiceReimb(body)
        call.compose(ApiClient.getInstance().applySchedulers(object : BaseObserver<BarCodeBean>() {
            override fun handleError(e: Throwable?) {
                (mContext as MainActivity).showToast(e?.message ?: e.toString())
            }

            override fun onSuccess(newsChannels: BarCodeBean) {

                // A nonzero code is reported, but the batch check below still runs, so a failed
                // last upload still starts polling.
                if (newsChannels.code != 0) {
                    if (newsChannels.code == -90016 || newsChannels.code == -90017) {
                        val message = Message.obtain()
                        message.what = newsChannels.code
                        (mContext as MainActivity).handler?.sendMessage(message)
                    } else {
                        (mContext as MainActivity).showToast(newsChannels.msg ?: newsChannels.code.toString())

                    }
                }
                // Start polling once the last image has been uploaded
                if (invoiceCount >= 1 && index == invoiceCount - 1) {
                    // Example: for three images the indices are 0, 1 and 2, and only the reply for
                    // index 2 starts polling, whether or not the replies for 0 and 1 have arrived.
                    // A count of 0 never starts it.
                    startPolling(bid, invoiceCount, false)
                }
            }
        })
        )

    }

    /**
     * Shrinks and uploads each picked image in order. Each image is decoded from its content URI,
     * scaled toward 2400x1800 (landscape) or 1800x2400 (otherwise), written as quality-50 JPEG,
     * and copied to its own numbered file. uploadInvoiceImage is then called with the list size as
     * the batch count.
     */
    fun compressAndUploadPictures(uriList: List<Uri>, bid: String) {

        val tempPath = StringBuilder().apply {
            append(mContext!!.filesDir.path)
            append("/invoice/")
            append("invoice.jpg")
        }.toString()

        val path = StringBuilder().apply {
            append(mContext!!.filesDir.path)
            append("/invoice/")
        }.toString()

        val dir = File(path)
        // The invoice folder is emptied and recreated each run, so the numbered files of an
        // earlier batch never mix with this one.
        jpegUtils.deleteDirWithFile(dir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        var bitmap: Bitmap? = null
        // A URI that yields no descriptor or no bitmap is skipped, yet uriList.size is still the
        // batch count; if the last URI is skipped, no upload carries the final index and this
        // batch does not start polling.
        for (index in uriList.indices) {

            val parcelFileDescriptor = mContext?.contentResolver?.openFileDescriptor(
                uriList[index], "r"
            )
            if (parcelFileDescriptor != null) {
                val fileDescriptor = parcelFileDescriptor.fileDescriptor
                if (fileDescriptor != null) {

                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                    if (bitmap != null) {

                        // The box is chosen by orientation: a wider-than-tall image is compared
                        // with 2400 by 1800 and any other with 1800 by 2400. The returned factor
                        // multiplies both sides, and the results are cut to whole pixels.
                        val scale: Float =
                            if (bitmap.width > bitmap.height) {
                                jpegUtils.calculateInSampleSize(bitmap, 2400, 1800)
                            } else {
                                jpegUtils.calculateInSampleSize(bitmap, 1800, 2400)
                            }

                        bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            (bitmap.width * scale).toInt(),
                            (bitmap.height * scale).toInt(),
                            true
                        )
                        // Every image is compressed into the same temporary file, so it has to be
                        // copied away before the next iteration overwrites it.
                        jpegUtils.compress(
                            bitmap,
                            50,
                            tempPath,
                            true
                        )


                        // Yields a name like invoice//invoice_0.jpg under filesDir; the doubled
                        // slash comes from the two appended segments and still names a file in the
                        // same folder.
                        val path = StringBuilder().apply {
                            append(mContext!!.filesDir.path)
                            append("/invoice/")
                            append("/invoice_").append(index).append(".jpg")
                        }.toString()
                        fileUtils.copy(
                            tempPath, path
                        )
                        // Uploads run one per decoded image, as asynchronous requests started
                        // inside the loop, so their replies can arrive in any order.
                        uploadInvoiceImage(bid, File(path), index, uriList.size, "image/*")
                    }
                }
            }
        }
        bitmap?.recycle()
    }


    /**
     * The verify button's image and label both land here.
     */
    fun onViewClick(view: View) = submitReimbursement(view)

    /**
     * Debounces clicks through ClickGuard's shared timestamp and lastIndex, which other callers
     * can also write.
     */
    fun isBusy(): Boolean {
        //防止连续重复点击
        val time = System.currentTimeMillis()
        val lastClickTime: Long = ClickGuard.timestamp
        val timeD = time - lastClickTime

        // Example: a click at 10000 ms with a stored 0 passes and stores 10000, a click at 11500
        // ms is busy, and one at 12100 ms passes. A busy click does not refresh the timestamp, so
        // the 2-second window counts from the last accepted click.
        if (ClickGuard.lastIndex == -1 && lastClickTime > 0 && timeD < 2 * 1000) {
            return true
        } else {
            ClickGuard.timestamp = time
            ClickGuard.lastIndex = -1
        }
        return false
    }

    /**
     * Sends every invoice whose type is in validInvoiceTypes for verification, after the click
     * guard, the network check and the submittable flag all pass.
     */
    fun submitReimbursement(view: View) {
        if (isBusy()) {
            return
        }

        if (checkNetwork()) {
            return
        }

        if (!submittable.value!!) {
            return
        }

        // The -90018 message goes to the handler before the invoiceInfo check, so it is sent even
        // when there is nothing to verify.
        val message = Message.obtain()
        message.what = -90018
        (mContext!! as MainActivity).handler.sendMessage(message)

        if (invoiceInfo == null) {
            return
        }

        val uid = CipherUtils().encrypt(currentItem!!.uid)

        // Position of the last invoice whose type needs verification
        var lastPosition = 0
        // Example: invoice types 1, 101, 4, 101 scan backwards to index 2, so lastPosition is 2.
        // If no type qualifies, the scan finds nothing and lastPosition stays 0.
        for (index in invoiceInfo!!.data!!.indices.reversed()) {
            val invoiceInfoBean = invoiceInfo!!.data!![index]
            val invoiceType = invoiceInfoBean.invoiceType!!.value
            if (invoiceType in validInvoiceTypes) {
                lastPosition = index
                break
            }
        }

        // One request is made per qualifying invoice, each with its own index; every callback gets
        // the same lastPosition and bid so it can tell which reply belongs to the last verified
        // invoice.
        for (index in invoiceInfo!!.data!!.indices) {
            val invoiceInfoBean = invoiceInfo!!.data!![index]
            val invoiceType = invoiceInfoBean.invoiceType!!.value
            if (invoiceType in validInvoiceTypes) {

                val reimbId = invoiceInfoBean.reimbId.toString()

                val invoiceCode = invoiceInfoBean.invoiceCode ?: ""

                val invoiceNumber = invoiceInfoBean.invoiceNumber ?: ""

                val billingDate = invoiceInfoBean.billingDate?.trim()?.toString() ?: ""

                val totalAmount = invoiceInfoBean.totalAmount ?: ""

                val checkCode = invoiceInfoBean.checkCode ?: ""

                val collectionType = invoiceInfoBean.collectionType!!.value.toString()

                val validateAmount = invoiceInfoBean.trueAmount ?: ""

                val invoiceTypeValue = invoiceInfoBean.invoiceType!!.value.toString()

                val cause = invoiceInfoBean.cause ?: ""

                // The bid is copied into a new String for each invoice, and a missing bill gives
                // "null".
                val bid = StringBuilder()
                    .append(createdBill?.data?.bid.toString()).toString()


                // Type 21 takes the blockchain route with a serialized val object; every other
                // qualifying type sends code, number, date, amounts and check code to the plain
                // verification call.
                if (invoiceType != 21) {
                    val call = ApiClient.createService(
                        ApiService::class.java,
                        accessToken
                    ).verifyInvoiceReimb(
                        reimbId,
                        uid.toString(),
                        invoiceCode,
                        invoiceNumber,
                        billingDate,
                        totalAmount,
                        checkCode,
                        collectionType,
                        invoiceTypeValue,
                        validateAmount,
                        cause,
                        bid,
                        "0"
                    )
                    // The index, lastPosition and bid go to BarCodeQueryCallback wrapped in Ref
                    // holders, with this view model as the last argument.
                    call.compose(
                        ApiClient.getInstance().applySchedulers(
                            BarCodeQueryCallback(
                                index,
                                Ref.IntRef().apply { element = lastPosition },
                                Ref.ObjectRef<String>().apply { element = bid },
                                this
                            )
                        )
                    )

                } else {
                    // An invoice without a cost type is filed under the otherFee string.
                    val costType =
                        invoiceInfoBean.costType ?: mContext!!.getString(R.string.otherFee)
                    // 获取 "val" 对应的 JsonObject
                    val jsonObjectCustomVal = invoiceInfoBean.`val`
                    // salesTaxNo is read from the val JSON object and is empty when val or the key
                    // is missing.
                    val salesTaxNo = jsonObjectCustomVal?.get("salesTaxNo")?.asString ?: ""
                    val gson = Gson()
                    // The whole val object is sent as JSON text; a null val serializes through
                    // Gson as well.
                    val stringCustomVal = gson.toJson(invoiceInfoBean.`val`)
                    val call = ApiClient.createService(
                        ApiService::class.java,
                        accessToken
                    ).verifyBlockchainInvoice(
                        reimbId,
                        uid.toString(),
                        collectionType,
                        invoiceCode,
                        invoiceNumber,
                        salesTaxNo,
                        bid,
                        checkCode,
                        costType,
                        "0",
                        "1",
                        stringCustomVal
                    )
                    call.compose(
                        ApiClient.getInstance().applySchedulers(
                            BarCodeRetryCallback(
                                index,
                                Ref.IntRef().apply { element = lastPosition },
                                Ref.ObjectRef<String>().apply { element = bid },
                                this
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the bill summary from invoiceInfo and submits it with the payee and bank fields. Type
     * 1 itemizes transport, travel allowance and grouped fees into a SubmitReimbursementDetail.
     * Type 2 groups every invoice by cost type into a compact JSON string. Any other type sends
     * zero counts and an empty amount text.
     */
    fun submitBill(
        reimbursementType: Int,
        travelAllowanceSubsidizedState: Int,
        subsidy: String,
        accountNo: String,
        payee: String,
        openingBank: String,
        otherInfo: String
    ) {

        if (checkNetwork()) {
            return
        }

        // This local InvoiceDateUtils hides the class-level helper inside this method and supplies
        // isEarlier, stripUnit and the context used for vehicle labels.
        val helper = InvoiceDateUtils(mContext)

        val bid = createdBill?.data?.bid.toString()
        // Both the start and the end date begin with the billing date of the first invoice
        var startDate: String? =
            if ((invoiceInfo?.data?.size ?: 0) > 0) {
                invoiceInfo?.data?.get(0)?.billingDate?.trim()?.toString()
            } else {
                ""
            }
        var endDate: String? =
            if ((invoiceInfo?.data?.size ?: 0) > 0) {
                invoiceInfo?.data?.get(0)?.billingDate?.trim()?.toString()
            } else {
                ""
            }

        // The allopatry and fee lists and the subsidy object are created up front, so the later
        // steps that use !! on them always find them set.
        val submitEntity = SubmitReimbursementDetail()

        submitEntity.allopatry = ArrayList()
        submitEntity.subsidy = Subsidy()
        submitEntity.fee = ArrayList()

        //散费
        val subEntity = HashMap<String, ExpenseReimbursementBean>()
        //分费
        val allEntity = HashMap<String, Fee>()

        // The dates above read invoiceInfo safely, so a null invoiceInfo returns here.
        if (invoiceInfo == null) {
            return
        }

        // The counts and sums fold into the request totals; for type 1 they are added together
        // after the loop.
        var allopatryCount = 0
        var feeCount = 0
        var subsidyCount = 0

        var allopatrySum = 0.0
        var feeSum = 0.0
        var subsidySum = 0.0

        // Entries are read with ?. here, so a null entry gets an empty cost type and null type,
        // and so it is counted as a general fee under type 1.
        for (index in invoiceInfo!!.data!!.indices) {
            val invoiceInfoBean = invoiceInfo!!.data?.get(index)
            val costType = invoiceInfoBean?.costType.orEmpty()
            val invoiceType = invoiceInfoBean?.invoiceType?.value

            when (reimbursementType) {
                1 -> {
                    // Type 101 invoices are left out of every count and sum, under both bill
                    // types.
                    if (invoiceType == 101) {
                        continue
                    }

                    // Cost types are compared with localized string resources, so an invoice
                    // counts as transport or allowance only when its text matches the current
                    // locale's string exactly.
                    if (mContext!!.getString(R.string.remoteTransportationFee) == costType) {
                        allopatryCount++
                        allopatrySum += if (invoiceInfoBean?.trueAmount.isNullOrEmpty()) 0.0 else invoiceInfoBean?.trueAmount?.toDouble()!!
                        val businessStartDate =
                            invoiceInfoBean?.billingDate?.trim()?.toString()
                        // startDate only moves to an earlier billing date, and endDate (below)
                        // only to a later one, so together they span the earliest and latest
                        // transport dates seen.
                        if (!TextUtils.isEmpty(businessStartDate) && !TextUtils.isEmpty(startDate)) {
                            if (!helper.isEarlier(
                                    startDate!!,
                                    businessStartDate!!
                                )
                            ) {
                                startDate = businessStartDate
                            }
                        }
                        // This guard checks startDate, not endDate; both are seeded from the
                        // same first invoice, so they are empty together.
                        if (!TextUtils.isEmpty(businessStartDate) && !TextUtils.isEmpty(startDate)) {
                            if (helper.isEarlier(endDate!!, businessStartDate!!)) {
                                endDate = businessStartDate
                            }
                        }
                        // Each transport invoice becomes one trip with invCount 1. Leave and
                        // arrive dates are both its billing date, and from and to come from its
                        // val JSON (empty when missing). A null vid throws here.
                        val allopatry = Allopatry()
                        allopatry.invId = invoiceInfoBean?.vid!!
                        // Vehicle labels exist only for types 20, 22, 26 and 27; any other
                        // transport invoice is sent with an empty vehicle.
                        allopatry.vehicle = when (invoiceInfoBean?.invoiceType!!.value) {
                            20 -> {
                                helper.mContext!!.getString(R.string.train)
                            }
                            22 -> {
                                helper.mContext!!.getString(R.string.ship)
                            }
                            26 -> {
                                helper.mContext!!.getString(R.string.passengerCar)
                            }
                            27 -> {
                                helper.mContext!!.getString(R.string.plane)
                            }
                            else -> {
                                ""
                            }
                        }
                        allopatry.leaveDate =
                            invoiceInfoBean?.billingDate?.trim()?.toString()
                        allopatry.arriveDate =
                            invoiceInfoBean?.billingDate?.trim()?.toString()
                        allopatry.from = invoiceInfoBean?.`val`?.get("from")?.asString ?: ""
                        allopatry.to = invoiceInfoBean?.`val`?.get("to")?.asString ?: ""
                        allopatry.invCount = 1
                        allopatry.amount = if (invoiceInfoBean?.trueAmount.isNullOrEmpty()) 0.0 else invoiceInfoBean?.trueAmount?.toDouble()!!
                        submitEntity.allopatry!!.add(allopatry)
                    } else if (mContext!!.getString(R.string.travelAllowance) == costType) {
                        // Allowance invoices only add to a count and sum here; the daily subsidy
                        // computed after the loop decides how much of that sum is claimed.
                        subsidyCount++
                        val doubleTitle =
                            if (invoiceInfoBean?.trueAmount.isNullOrEmpty()) {
                                0.0
                            } else {
                                invoiceInfoBean?.trueAmount?.toDouble()!!
                            }
                        subsidySum += doubleTitle
                    } else {
                        feeCount++
                        val doubleTitle =
                            if (invoiceInfoBean?.trueAmount.isNullOrEmpty()) {
                                0.0
                            } else {
                                invoiceInfoBean?.trueAmount?.toDouble()!!
                            }
                        feeSum += doubleTitle

                        // Example: two fees of one cost type with amounts 12.3 and 7.456 give
                        // invIds "v1,v2", invCount 2 and an amount of 12.3 then 19.76, because the
                        // amount is rounded to cents after each addition.
                        val fee = allEntity[costType]
                        if (fee != null) {
                            fee.invIds = fee.invIds + "," + invoiceInfoBean?.vid
                            fee.invCount = fee.invCount + 1
                            fee.amount = fee.amount + doubleTitle
                            fee.amount = Math.round(fee.amount * 100) / 100.0
                            allEntity[costType] = fee
                        } else {
                            val newFee = Fee()
                            newFee.feeType = costType
                            newFee.invIds = invoiceInfoBean?.vid.toString()
                            newFee.invCount = 1
                            newFee.amount = doubleTitle
                            newFee.amount = Math.round(newFee.amount * 100) / 100.0
                            allEntity[costType] = newFee
                        }
                    }
                }
                // Every non-101 invoice counts toward allopatryCount and allopatrySum, whatever
                // its cost type, and is grouped by cost type with an unrounded running total.
                2 -> {
                    if (invoiceType == 101) {
                        continue
                    }

                    allopatryCount++
                    val doubleTitle =
                        if (invoiceInfoBean?.trueAmount.isNullOrEmpty()) {
                            0.0
                        } else {
                            invoiceInfoBean?.trueAmount?.toDouble()!!
                        }
                    allopatrySum += doubleTitle
                    val subsidyKey = costType
                    val fee = subEntity[subsidyKey]
                    if (fee != null) {
                        fee.count = fee.count + 1
                        var amount = fee.trueAmount
                        amount += doubleTitle
                        fee.trueAmount = amount
                        subEntity[subsidyKey] = fee
                    } else {
                        val newFee = ExpenseReimbursementBean()
                        newFee.count = 1
                        newFee.trueAmount = doubleTitle
                        subEntity[subsidyKey] = newFee
                    }
                }
            }
        }

        // Only the type 2 branch adds to str, so it starts as just the opening brace.
        var str = "{"
        var feeEntity = ""
        var feeData = ""
        when (reimbursementType) {
            2 -> {
                var sum = 0.0
                var count = 0
                val subSet = subEntity.entries
                // Example: groups taxi (20.0, 2) and meal (15.5, 1) give
                // {"taxi":"20.0,2","meal":"15.5,1","<total>":"35.5,3"}, where <total> is the
                // localized total string. The group order follows HashMap iteration.
                for ((key, value) in subSet) {
                    sum += value.trueAmount
                    count += value.count
                    val invAmount2 = Math.round(value.trueAmount * 100) / 100.0
                    str = "$str\"$key\":\"$invAmount2,${value.count}\","
                }
                sum = Math.round(sum * 100) / 100.0
                str += '\"'
                str += mContext!!.getString(R.string.total)
                str += "\":\"$sum,$count\"}"
                feeEntity = str

                // The amount text is made from the unrounded double sum, converted to BigDecimal
                // as it stands.
                feeData = ChineseAmountFormatter.toChineseAmount(BigDecimal(allopatrySum))
            }
            // Type 1 works out the travel subsidy from the day count times a unit price, then adds
            // fees, subsidy and transport into the overall count and sum.
            1 -> {
                val subCol = allEntity.values
                submitEntity.fee = ArrayList<Fee>(subCol)

                // 使用decoder解码
                val encodedPrice: String? = currentItem?.quota
                // The quota text has two characters swapped before decoding ("*" to "+", "-" to
                // "/"), and stripUnit then removes the travelUnitPrice unit string from the
                // decoded result.
                var decodePrice: String? = encodedPrice?.let {
                    val decoder = Decoder()
                    String(decoder.decode(it.replace("*", "+").replace("-", "/")))
                }
                if (decodePrice != null) {
                    decodePrice = helper.stripUnit(
                        decodePrice, mContext!!.getString(R.string.travelUnitPrice)
                    )
                }
                val unitPrice = if (decodePrice.isNullOrEmpty()) {
                    50.0
                } else {
                    decodePrice.toDouble()
                }

                if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    val startCalendar = GregorianCalendar()
                    val endCalendar = GregorianCalendar()
                    // Days come from whole-day integer division of the millisecond gap, so dates
                    // three days apart give 3 and the same date gives 0, and then the subsidy
                    // amount is 0. A parse failure gives 1 day. With either date empty, days keeps
                    // the value Subsidy() started with.
                    submitEntity.subsidy!!.days = try {
                        startCalendar.time = sdf.parse(startDate!!)!!
                        endCalendar.time = sdf.parse(endDate!!)!!
                        ((endCalendar.timeInMillis - startCalendar.timeInMillis) / (1000 * 3600 * 24)).toFloat()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        1f

                    }
                }

                // Example: 3 days at the default 50.0 give a subsidy amount of 150.0.
                submitEntity.subsidy!!.amount =
                    submitEntity.subsidy!!.days * unitPrice

                submitEntity.subsidy!!.invAmount =
                    Math.round(subsidySum * 100) / 100.0
                submitEntity.subsidy!!.invCount = subsidyCount
                submitEntity.allopatryCount = allopatryCount
                submitEntity.allopatryAmount = allopatrySum
                submitEntity.subsidyCount = subsidyCount
                // With state 1 the claim is the smaller of the computed subsidy and the allowance
                // invoices: 150.0 against invoices of 120.0 gives 120.0. Otherwise the computed
                // subsidy is claimed and also replaces subsidySum in the grand total.
                if (travelAllowanceSubsidizedState == 1) {
                    submitEntity.subsidyAmount =
                        if (submitEntity.subsidy!!.amount
                            > subsidySum
                        ) subsidySum
                        else submitEntity.subsidy!!.amount
                } else {
                    submitEntity.subsidyAmount = submitEntity.subsidy!!.amount
                    subsidySum = submitEntity.subsidy!!.amount
                }
                submitEntity.feeCount = feeCount
                submitEntity.feeAmount =
                    Math.round(feeSum * 100) / 100.0
                // feeEntity is serialized before the counters are summed below, so its
                // allopatryCount and allopatryAmount cover transport invoices alone.
                feeEntity = Gson().toJson(submitEntity)
                // The request's count and sum become the totals of transport, fees and subsidy,
                // and the amount text is made from that combined sum.
                allopatryCount += feeCount + subsidyCount
                allopatrySum = feeSum + subsidySum + allopatrySum
                feeData = ChineseAmountFormatter.toChineseAmount(BigDecimal(allopatrySum))
            }
            else -> {
                // For any other type the loop counted nothing, so the count and sum go out as 0
                // and 0.0 with an empty amount text.
                feeEntity = str
            }
        }

        // The arguments are positional, so their order must match the submitBill declaration in
        // ApiService: count, entity text and sum come before the amount text, subsidy and bank
        // fields.
        val call = ApiClient.createService(ApiService::class.java, accessToken).submitBill(
            bid,
            allopatryCount.toString(),
            feeEntity,
            allopatrySum.toString(),
            feeData,
            subsidy,
            openingBank,
            accountNo,
            payee,
            otherInfo
        )
        call.compose(ApiClient.getInstance().applySchedulers(object : BaseObserver<BarCodeBean?>() {
            override fun handleError(e: Throwable?) {
                (mContext as MainActivity).showToast(e?.message ?: e.toString())
            }

            override fun onSuccess(newsChannels: BarCodeBean?) {
                // On success the details fragment reloads only if it is still the one in the
                // container, and the success toast is shown either way.
                if (null != newsChannels && newsChannels.code == 0) {
                    val activity = (mContext as MainActivity)
                    val detailsFragment =
                        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
                    if (detailsFragment is BillDetailsFragment) {
                        detailsFragment.refreshData()
                    }

                    (mContext as MainActivity).showToast(mContext!!.getString(R.string.submitSuccess))

                } else {
                    // A null reply falls through to the toast, which then shows the text "null".
                    if (newsChannels?.code == -90016 || newsChannels?.code == -90017) {
                        val message = Message.obtain()
                        message.what = newsChannels?.code!!
                        (mContext as MainActivity).handler?.sendMessage(message)
                    } else {
                        (mContext as MainActivity).showToast(newsChannels?.msg ?: newsChannels?.code.toString())
                    }
                }
            }
        }))
    }

}
