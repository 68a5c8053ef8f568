/*
 * Uploads picked images for a bid, loads that bid's annex list and fetches the first row's image.
 * uploadPictures decodes each Uri, then scales and JPEG-compresses it into files/invoice. It posts
 * each one as its own multipart request, with AnnexUploadCallback handling the result.
 * loadAnnexList turns the server rows into AnnexElement items, marks those tied to
 * invoiceDetailsElements, and refills annexAdapter and hasAnnex. It then calls loadPicture, which
 * saves the bytes and hands them to invalidPicture. initialize must run before actionSheet is
 * used, and the function properties must be assigned before the callbacks that call them fire.
 */
package app.invoice.detail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Message
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import app.codec.CipherUtils
import app.home.MainViewModel
import app.home.livedata.InvoiceDetailLiveData
import app.invoice.detail.adapter.AnnexListAdapter
import app.net.config.ApiClient
import app.net.ApiService
import app.net.observer.BaseObserver
import app.storage.ActionSheetBuilder
import com.allevia.turbojpeg.TurboJpegUtils
import com.rallarex.network.model.getAnnex.AnnexBean
import com.rallarex.ui.main.MainActivity
import com.rallarex.ui.main.model.InvoiceDetailsElements
import com.rallarex.ui.main.model.getAnnex.AnnexElement
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.File
import java.io.FileDescriptor

class InvoiceAnnexPresenter : MainViewModel() {
    //compressor
    private var turboJpeg = TurboJpegUtils()
    /**
     * Assigned only in initialize, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var actionSheet: ActionSheetBuilder

    /**
     * Rebuilt by each loadAnnexList call: it is cleared before the request, filled in onSuccess
     * and then copied into annexAdapter.
     */
    private var annexElements = ArrayList<AnnexElement>()
    /**
     * Its invoiceId, compared as a string with each id in a row's annexid, decides which rows
     * loadAnnexList marks as selected.
     */
    @JvmField
    var invoiceDetailsElements: InvoiceDetailsElements? = null
    /**
     * Set after each code-0 list load to whether at least one row came back, and left untouched by
     * errors and other codes.
     */
    var hasAnnex = InvoiceDetailLiveData<Boolean>()
    /**
     * Receives the raw bytes fetched by loadPicture, so it must be assigned before any fetch
     * succeeds.
     */
    lateinit var invalidPicture: (data: ByteArray) -> Unit
    @JvmField
    var annexAdapter: AnnexListAdapter<AnnexElement>? = null
    /**
     * Invoked by BarCodeBackCallback when its response has code 0.
     */
    lateinit var backLastFragment: () -> Unit

    override fun initialize(context: Context) {
        super.initialize(context)
        actionSheet = ActionSheetBuilder(context)
    }

    /**
     * 上传照片
     */
    fun uploadPictures(pictures: List<Uri>, bid: String) {
        // When checkNetwork() returns true, nothing is uploaded and MainActivity's handler gets
        // what -90019 instead.
        if (checkNetwork()) {
            val message = Message.obtain()
            message.what = -90019
            (context as MainActivity).handler.sendMessage(message)
            return
        } else {
            // The uid is encrypted once and sent with every picture, and currentItem must be set
            // or the !! throws.
            val uid = CipherUtils().encrypt(currentItem!!.uid)
            // Every picture is compressed into the same invoice.jpg and then copied to an
            // index-named file, so each request reads its own file even though the temporary path
            // is reused.
            val desPath = context!!.filesDir.path + "/invoice/" + "invoice.jpg"
            val fileName = context!!.filesDir.path + "/invoice/"

            val dir = File(fileName)
            // deleteDirWithFile runs on the folder first, and mkdirs recreates it if it no longer
            // exists, since compress and copy write into it.
            turboJpeg.deleteDirWithFile(dir)
            if (!dir.exists()) dir.mkdirs()

            for (index in pictures.indices) {
                // The Uri is opened read-only. A Uri that yields no descriptor or no decodable
                // bitmap is skipped, with no upload and no error.
                val parcelFileDescriptor: ParcelFileDescriptor? =
                    context?.contentResolver?.openFileDescriptor(pictures[index], "r")
                if (parcelFileDescriptor != null) {
                    val fileDescriptor: FileDescriptor? =
                        parcelFileDescriptor.fileDescriptor
                    if (fileDescriptor != null) {
                        val image = BitmapFactory.decodeFileDescriptor(fileDescriptor)
                        if (image != null) {
                            val height: Int = image.getHeight()
                            val width: Int = image.getWidth()
                            // The output size is width and height times the factor returned for a
                            // 1280 by 720 target, truncated to Int. For example, a factor of 0.5
                            // turns a 4000 by 3000 image into 2000 by 1500.
                            val sampleSize = turboJpeg.calculateInSampleSize(
                                image,
                                1280, 720
                            )
                            val scaledImage = Bitmap.createScaledBitmap(
                                image,
                                (width * sampleSize).toInt(),
                                (height * sampleSize).toInt(),
                                true
                            )
                            turboJpeg.compress(scaledImage, 50, desPath, true)
                            val finallyPath =
                                context!!.filesDir.path + "/invoice/" + "/invoice_$index.jpg"
                            fileUtils.copy(desPath, finallyPath)

                            val source = File(finallyPath)
                            // This is the count of all Uris passed in, including any skipped ones,
                            // and it is handed to AnnexUploadCallback together with this picture's
                            // index.
                            val shouldUpload = pictures.size
                            val requestBody =
                                RequestBody.create(MediaType.parse("image/*"), source)
                            // Each picture becomes its own form, with the file under the files
                            // field plus the bid and encrypted uid fields.
                            val builder: MultipartBody.Builder = MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addPart(
                                    MultipartBody.Part.createFormData(
                                        "files",
                                        source.name,
                                        requestBody
                                    )
                                ).addFormDataPart(
                                    "bid", bid
                                ).addFormDataPart(
                                    "uid", uid
                                )

                            val body: MultipartBody = builder.build()

                            // One request is sent per picture, so several uploads can be in flight
                            // at once, each with its own callback instance.
                            ApiClient.createService(ApiService::class.java, accessToken).uploadAnnex(body).compose(
                                ApiClient.getInstance()
                                    .applySchedulers(AnnexUploadCallback(this, shouldUpload, index, bid))
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载附件图片
     */
    fun loadPicture(path: String) {
        // Returns silently when checkNetwork() is true, unlike uploadPictures, which also signals
        // MainActivity.
        if (checkNetwork()) return
        ApiClient.createService(ApiService::class.java, accessToken).fetchUrl(path).compose(ApiClient.getInstance().applySchedulers(object :
            BaseObserver<ResponseBody>() {
            override fun handleError(e: Throwable?) {
                (context as MainActivity).showToast(e?.message!!)
            }

            override fun onSuccess(t: ResponseBody) {
                // bytes() reads the whole body into memory. The same array is first saved through
                // fileUtils and then passed to invalidPicture.
                val data = t.bytes()
                fileUtils.saveImage(data)
                invalidPicture(data)
            }
        }))
    }

    /**
     * 加载附件列表
     */
    fun loadAnnexList(bid: String) {
        // When checkNetwork() is true, the current rows, adapter and hasAnnex are all left as they
        // are.
        if (checkNetwork()) return
        // Cleared before the request, so the old rows are gone even if it fails, while
        // annexAdapter keeps showing them until a code-0 response arrives.
        annexElements.clear()
        ApiClient.createService(ApiService::class.java, accessToken).getAnnex(bid).compose(ApiClient.getInstance().applySchedulers(object : BaseObserver<AnnexBean>() {
            override fun handleError(e: Throwable?) {
                (context as MainActivity).showToast(e?.message!!)
            }

            override fun onSuccess(t: AnnexBean) {
                if (t.code == 0) {
                    // A code-0 response must carry data and each row's invoiceType.value,
                    // otherwise the !! throws inside onSuccess.
                    val data = t.data!!
                    for (index in data.indices) {
                        val element = AnnexElement()
                        val dataBean = data[index]
                        element.annexid = dataBean.annexid
                        element.imgPath = dataBean.imgPath
                        element.invoiceTypeCode = dataBean.invoiceType?.value!!
                        element.invoiceTypeDescription = dataBean.invoiceType?.description
                        element.reimbId = dataBean.reimbId.toString()

                        val split: List<String>
                        // A row with an empty or null annexid is never selected and adds nothing
                        // to MainActivity's dataList.
                        if (TextUtils.isEmpty(dataBean.annexid)) {
                            element.selected = false
                        } else {
                            // annexid holds comma-separated invoice ids; a row is selected when
                            // any of them equals this invoice's id, and its image path is added to
                            // MainActivity's dataList once.
                            split = dataBean.annexid!!.split(",")
                            if (split.size > 0) {
                                for (splitIndex in split.indices) {
                                    if (split[splitIndex] == invoiceDetailsElements?.invoiceId.toString()) {
                                        element.selected = true
                                        element.imgPath?.let { str ->
                                            (context as MainActivity).dataList.add(str)
                                        }
                                        break
                                    }
                                }
                            } else {
                                element.selected = dataBean.annexid == invoiceDetailsElements?.invoiceId.toString()
                                if (element.selected) {
                                    element.imgPath?.let { str ->
                                        (context as MainActivity).dataList.add(str)
                                    }
                                }
                            }
                        }
                        annexElements.add(element)
                    }

                    // The adapter is emptied and refilled with every row, in the order the server
                    // sent them.
                    annexAdapter?.clear()
                    annexAdapter?.addAll(annexElements)

                    hasAnnex.value = annexElements.size > 0
                    if (annexElements.size > 0) {
                        // Only the first row's image is fetched, and only when its imgPath is
                        // non-null. Its path is joined to a prefix chosen by whether
                        // ApiClient.getInstance() returns an instance, then passed through
                        // ApiClient.serverUrl.
                        val url =
                            annexElements[0].imgPath?.let { path ->
                                ApiClient.serverUrl((if (ApiClient.getInstance() != null) {
                                    "https://server.example"
                                } else null) + path)
                            }
                        url?.let { path -> loadPicture(path) }
                    }
                } else {
                    // Non-zero codes leave annexAdapter and hasAnnex unchanged. Codes -90016 and
                    // -90017 go to MainActivity's handler, and others show msg as a toast.
                    if (t.code == -90016 || t.code == -90017) {
                        val message = Message.obtain()
                        message.what = t.code
                        (context as MainActivity).handler?.sendMessage(message)
                    } else {
                        (context as MainActivity).showToast(t.msg!!)
                    }
                }
            }

        }))
    }
}
