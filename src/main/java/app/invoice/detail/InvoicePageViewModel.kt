/*
 * Turns one loaded invoice into editable field rows for a detail page and sends the user's changes
 * back to the server. initialize merges invoiceInfo, a cached field configuration and the
 * invoice's error and travel JSON into two structures: invoiceDetailField, the baseline, and
 * editedDetailField, a row-by-row copy that the adapter shows. changeInvoiceType rebuilds that
 * copy for another type. A save enters dispatchEvent(3001), which pairs edited and baseline rows
 * by field name and then steps through numbered events whose requests and callbacks choose the
 * next step. The chain ends in backLastFragment or in event 3007, which posts -90019 to the
 * activity handler. initialize reads invoiceInfo, status, isDifferentPlace and adapter, so those
 * need their values before it runs.
 */
package app.invoice.detail

import android.content.Context
import android.os.Message
import app.home.MainViewModel
import app.codec.Decoder
import app.home.livedata.InvoiceDetailLiveData
import app.invoice.detail.adapter.BillAdapter
import app.model.invoice.InvoiceKind
import app.model.invoice.OptionItem
import app.model.invoice.ReviewStatus
import app.codec.CipherUtils
import app.net.config.ApiClient
import app.net.ApiService
import app.net.observer.BaseObserver
import app.wechat.invoice.NetworkClient
import app.storage.ClickGuard
import app.storage.FileOperaUtils
import app.display.KeyboardWatcher
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.velvora.invoice.manager.R
import com.rallarex.network.model.getInvoiceField.InvoiceFieldBean
import com.rallarex.network.model.getInvoiceField.InvoiceFields
import com.rallarex.network.model.getInvoiceField.Invoices
import com.rallarex.network.model.getbarcode.BarCodeBean
import com.rallarex.network.model.updateReimb.UpdateReimbBean
import com.rallarex.ui.main.MainActivity
import com.rallarex.ui.main.model.InvoiceDetailsElements
import com.rallarex.ui.main.model.errorMessage.ErrorMessage
import com.rallarex.ui.main.model.errorMessage.ErrorMessageModel
import com.rallarex.ui.main.model.getInvoiceField.InvoiceDetailField
import com.rallarex.ui.main.model.getInvoiceField.InvoiceFieldArray
import com.rallarex.ui.main.model.otherInvoiceReimb.OtherInvoiceReimbBean
import com.rallarex.ui.main.model.reimdetail.Allopatry
import com.rallarex.ui.main.model.showBill.InvoiceInformationModel

/**
 * Takes mContext, currentItem, accessToken, fileUtils and checkNetwork() from MainViewModel. Each
 * toast and handler message in this class goes through a cast of mContext to MainActivity, so the
 * context given to initialize has to be that activity or those casts throw ClassCastException.
 * editedDetailField is the list the user changes and the one sent to the server.
 * invoiceDetailField stays as loaded, and its values are compared against to decide which requests
 * are needed.
 */
class InvoicePageViewModel : MainViewModel() {

    /** 发票相关的元素 */
    var invoiceDetailsElements: InvoiceDetailsElements? = null

    /** 状态 */
    var status = 0

    /**
     * Only the value 1 is ever tested. With 1, a cost type equal to the remoteTransportationFee
     * string adds the businessTrip block in initialize and changeInvoiceType, and makes event 3005
     * call updateTravelInfo. Any other value skips all three.
     */
    var isDifferentPlace = 0

    /** 发票详情信息 */
    var invoiceInfo: InvoiceInformationModel? = null

    var pendingCount = 0

    /** Keeps the downloaded invoice files */
    val helper: FileOperaUtils get() = fileUtils

    var onSaveDone: (() -> Unit)? = null

    /** 添加碎片 */
    lateinit var addFragments: (ByteArray, Boolean, Boolean, Int) -> Unit

    /** 编辑前的数据 */
    var invoiceDetailField: InvoiceDetailField = InvoiceDetailField()

    /** 编辑后的数据 */
    var editedDetailField: InvoiceDetailField = InvoiceDetailField()

    /** 判断发票是否可编辑 */
    var isEditable = true

    /** 列表适配器 */
    var adapter: BillAdapter<InvoiceFields>? = null

    var timeoutChecker: KeyboardWatcher? = null

    /**
     * Field configuration per invoice type, decoded in initialize from the "invoiceField" entry of
     * fileUtils. It keeps its previous value when that entry is missing. While it is null,
     * initialize builds an empty field list and changeInvoiceType produces an empty list for every
     * destination type except 101.
     */
    var invoiceFieldBean: InvoiceFieldBean? = null

    /**
     * Travel segments parsed from invoiceInfo.data.allopatry. It stays an empty list when that
     * string is null or empty, and buildBusinessTrip then emits a single blank segment.
     */
    var allopatryList: List<Allopatry> = ArrayList()

    var fieldKeys: MutableList<String> = ArrayList()

    /**
     * One OptionItem (type code and Chinese name) per configured invoice type, in configuration
     * order. initialize clears it before refilling, so calling initialize again does not duplicate
     * entries.
     */
    var invoiceTypeList: MutableList<OptionItem> = ArrayList()

    /**
     * Invoked when the save chain reaches event 3006 and after each finished request in
     * retryOperation, except the -90016/-90017 replies. Being lateinit, it must be assigned before
     * either path runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var backLastFragment: () -> Unit

    /** 打开添加附件界面 */
    lateinit var onCameraClick: () -> Unit

    var isReady: Boolean = true

    /** 是否可编辑 */
    var editableLiveData = InvoiceDetailLiveData<Boolean>()

    var errorLiveData = InvoiceDetailLiveData<String>()

    /** 错误详情的集合 */
    var errorMessages: List<ErrorMessageModel> = ArrayList()

    /** 初始化发票详情数据 */
    override fun initialize(context: Context) {
        // Base setup runs before anything below reads mContext or other inherited state.
        // Editability is then published as true only for examineState values 6, 7 and 1, and false
        // otherwise, including when invoiceInfo is null. retryOperation reads this value with !!
        // and returns early when it is false.
        super.initialize(context)
        // 可编辑
        editableLiveData.update(
            invoiceInfo?.data?.examineState?.`val` == 6
                    || invoiceInfo?.data?.examineState?.`val` == 7
                    || invoiceInfo?.data?.examineState?.`val` == 1
        )
        // 下载图片
        invoiceInfo?.let {
            // Starts one download per picture path, each with its own subscription. The request is
            // skipped for a picture whenever checkNetwork() returns true at that moment.
            // InvoicePdfBytesCallback gets this view model, the path and its index in pictureList,
            // so results that arrive out of order can still be matched to their picture.
            for (index in 0 until it.pictureList.size) {
                val path = it.pictureList[index]
                if (!checkNetwork()) {
                    // The response body is read into a ByteArray on an IO thread (Schedulers.io)
                    // and delivered on the Android main thread. The picture path is passed through
                    // ApiClient.serverUrl before fetchUrl uses it.
                    NetworkClient.getInstance()
                        .createService(ApiClient.serverUrl("https://invoice.example/"))
                        .create(ApiService::class.java)
                        .fetchUrl(ApiClient.serverUrl(path))
                        .map { responseBody -> responseBody.bytes() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(InvoicePdfBytesCallback(this, path, index))
                }
            }
        }
        // Fee types are requested for the sortOrder of the current item's organization. When that
        // is null, toString() sends the text "null". FeeTypeCallback receives this view model to
        // handle the reply, and the request runs only when checkNetwork() returns false.
        if (!checkNetwork()) {
            val setId = currentItem?.organization?.sortOrder
            ApiClient.createService(ApiService::class.java, accessToken)
                .getFeeType(setId.toString())
                .compose(ApiClient.getInstance().applySchedulers(FeeTypeCallback(this)))
        }
        // When linkInfo holds JSON, one parse yields both the error list (via initData) and
        // isEditable (via fiveElementsEnable). When it is null or empty, the list is empty and
        // isEditable keeps its current value. This must happen before the field loop below,
        // because the loop copies isEditable into isEnable for many rows.
        errorMessages = if (!invoiceInfo?.data?.linkInfo.isNullOrEmpty()) {
            val error = Gson().fromJson(invoiceInfo?.data?.linkInfo, ErrorMessage::class.java)
            isEditable = error.fiveElementsEnable()
            error.initData(mContext!!)
        } else {
            ArrayList()
        }
        // The !! is reached only after the null-or-empty check, so parseAllopatry gets a non-empty
        // string here. Otherwise allopatryList keeps its previous contents.
        if (!invoiceInfo?.data?.allopatry.isNullOrEmpty()) {
            allopatryList = parseAllopatry(invoiceInfo?.data?.allopatry!!)
        }
        // 解析发票字段配置
        val fields = InvoiceDetailField()
        // Holds the configuration entry whose invoiceType matches the invoice. When no entry
        // matches, it stays this blank Invoices, and the trailing rows get its default invoiceType
        // and invoiceTypeCn.
        var icai = Invoices()
        val gson = Gson()
        // The cached text has '*' turned into '+' and '-' into '/' before Decoder.decode. The
        // resulting bytes are read as UTF-8 JSON into InvoiceFieldBean. The order matters:
        // decoding the text without the two replacements would feed Decoder different characters.
        val invoiceFieldJson: String? = fileUtils.read("invoiceField")
        if (invoiceFieldJson != null) {
            val data: ByteArray = Decoder().decode(invoiceFieldJson.replace("*", "+").replace("-", "/"))
            invoiceFieldBean = gson.fromJson(String(data, Charsets.UTF_8), InvoiceFieldBean::class.java)
        }
        invoiceFieldBean?.let { bean ->
            invoiceTypeList.clear()
            // Rebuilds invoiceTypeList from every configured type. It uses invoiceFieldBean
            // directly rather than bean, which is the same object inside this let block.
            for (index in invoiceFieldBean!!.data?.invoices?.indices!!) {
                val invoiceType = invoiceFieldBean!!.data?.invoices?.get(index) as Invoices
                val item = OptionItem(invoiceType.invoiceType, invoiceType.invoiceTypeCn!!)
                invoiceTypeList.add(item)
            }
            // The invoice's own type code picks its configuration entry. The loop stops at the
            // first match, so if two entries share a code, the earlier one wins.
            val invoiceType = invoiceInfo?.data?.invoiceType?.value
            for (index in bean.data?.invoices?.indices!!) {
                if (invoiceType == bean.data?.invoices!![index].invoiceType) {
                    icai = bean.data?.invoices!![index]
                    break
                }
            }
            fields.invoiceType = icai.invoiceType
            fields.invoiceTypeCn = icai.invoiceTypeCn
            val businessValue = invoiceInfo?.data?.`val`
            // isEnable is false when status is 4 or 2. It then disables every row added below,
            // overriding any isEditable choice. The rejectReason row is read-only regardless of
            // status.
            val isEnable = status != 4 && status != 2
            // Type 101 gets only a single invoiceType select row, built in the else branch. Every
            // other type gets its configured rows (when business data exists), the optional travel
            // block, and then trueAmount, cause and rejectReason in that order.
            if (invoiceType != 101) {
                // Configured rows are added only when the invoice carries a business JSON object
                // (data.val). Without it, the list still receives the travel block and the three
                // trailing rows.
                if (businessValue != null) {
                    for (j in icai.invoiceFields?.indices!!) { // 所有字段
                        // Configured fields with isShow 0 never appear. Fields that have a
                        // parentField are not added at top level here; they only show up inside
                        // their parent's array groups, built below.
                        if (icai.invoiceFields!![j].isShow != 0) { // 是否显示
                            val field = icai.invoiceFields!![j].field.toString()
                            if (icai.invoiceFields!![j].parentField.toString().isEmpty()) {
                                // For an array field, each element of the business JSON array
                                // becomes one group. A group holds copies of the child configs
                                // whose parentField equals this field and whose key exists in that
                                // element. Example:
                                // {"items":[{"name":"a"},{"name":"b","qty":"2"}]} with child
                                // configs name and qty gives the groups [name=a] and [name=b,
                                // qty=2]. The parent row itself is added only when the business
                                // object contains the array key.
                                if (icai.invoiceFields!![j].fieldType == "array") {
                                    val array = businessValue.get(field)
                                    if (array != null) {
                                        // arraySize is the last valid index, -1 for an empty JSON
                                        // array. In that case no group is built, but an
                                        // InvoiceFieldArray with no groups is still recorded
                                        // together with its parent row.
                                        val arraySize = array.asJsonArray.size() - 1
                                        val invoiceFieldArray = InvoiceFieldArray()
                                        invoiceFieldArray.field = field
                                        if (arraySize >= 0) {
                                            for (index in 0..arraySize) { // 同属性下面有多组数据用index区分
                                                val invoiceFields = ArrayList<InvoiceFields>()
                                                for (n in icai.invoiceFields?.indices!!) {
                                                    val parentField = icai.invoiceFields!![n].parentField
                                                    val fieldNn = icai.invoiceFields!![n].field.toString()
                                                    if (parentField == field) {
                                                        if (businessValue.get(field).asJsonArray[index].asJsonObject.has(fieldNn)) {
                                                            val invoiceField = icai.invoiceFields!![n]
                                                            // The shared child config is first given this
                                                            // element's value and then copied. Without copyField
                                                            // every group would hold the same object, and all
                                                            // groups would display the value of the last element
                                                            // written.
                                                            invoiceField.fieldValue = businessValue.get(field).asJsonArray[index]
                                                                .asJsonObject.get(fieldNn)?.asString ?: ""
                                                            val copied = copyField(invoiceField)
                                                            copied.adapterBusinessField.isEnable = isEnable
                                                            invoiceFields.add(copied)
                                                        }
                                                    }
                                                }
                                                invoiceFieldArray.invoiceFields.add(invoiceFields)
                                            }
                                        }
                                        // 组装好之后，需要加在检索到的数组字段下面
                                        fields.invoiceFieldArrays.add(invoiceFieldArray)
                                        // The parent row is the configuration object itself, not a
                                        // copy, marked with layoutType 1. The groups were added to
                                        // invoiceFieldArrays just before, under the same field
                                        // name, and dispatchEvent and the submit methods look them
                                        // up by that name.
                                        icai.invoiceFields!![j].adapterBusinessField.layoutType = 1
                                        fields.invoiceFields.add(icai.invoiceFields!![j])
                                    }
                                } else if (businessValue.has(field)) { // 数据肯定有
                                    // The invoiceType row is followed directly by a built costType
                                    // select row whose value comes from data.costType. This is the
                                    // only place initialize adds a costType row, so an invoice
                                    // whose business data lacks invoiceType has no costType row.
                                    if (field == "invoiceType") {
                                        val invoiceInfos = icai.invoiceFields!![j]
                                        invoiceInfos.fieldValue = fields.invoiceTypeCn ?: ""
                                        icai.invoiceFields!![j].adapterBusinessField.layoutType = 0
                                        if (!isEnable) {
                                            icai.invoiceFields!![j].adapterBusinessField.isEnable = false
                                        }
                                        fields.invoiceFields.add(icai.invoiceFields!![j])
                                        // 费用类型
                                        val cate = InvoiceFields()
                                        // Kotlin's toString on a null costType gives the text
                                        // "null", which is then shown and compared like any other
                                        // value.
                                        cate.fieldValue = invoiceInfo?.data?.costType.toString()
                                        cate.field = "costType"
                                        cate.fieldType = "select"
                                        cate.fieldCn = mContext!!.getString(R.string.costType)
                                        cate.isShow = 1
                                        cate.parentField = ""
                                        cate.invoiceType = icai.invoiceType
                                        cate.invoiceTypeCn = icai.invoiceTypeCn
                                        cate.adapterBusinessField.isEnable = isEnable
                                        fields.invoiceFields.add(cate)
                                    } else {
                                        // For types other than 21, only types 1, 2, 3, 8, 4, 10,
                                        // 11, 14 and 15 have isEnable set to isEditable; any other
                                        // type keeps the flag from its configuration. For type 21,
                                        // only the eight listed keys follow isEditable. In both
                                        // cases the isEnable check right after can still force the
                                        // row off.
                                        if (invoiceType != 21) {
                                            if (invoiceType == 1 || invoiceType == 2 || invoiceType == 3 || invoiceType == 8) {
                                                icai.invoiceFields!![j].adapterBusinessField.isEnable = isEditable
                                            } else if (invoiceType == 4 || invoiceType == 10 || invoiceType == 11 || invoiceType == 14) {
                                                icai.invoiceFields!![j].adapterBusinessField.isEnable = isEditable
                                            } else if (invoiceType == 15) {
                                                icai.invoiceFields!![j].adapterBusinessField.isEnable = isEditable
                                            }
                                        } else {
                                            if (icai.invoiceFields!![j].field == "invoiceCode"
                                                || icai.invoiceFields!![j].field == "invoiceNumber"
                                                || icai.invoiceFields!![j].field == "checkCode"
                                                || icai.invoiceFields!![j].field == "billingDate"
                                                || icai.invoiceFields!![j].field == "amountTax"
                                                || icai.invoiceFields!![j].field == "purchaserName"
                                                || icai.invoiceFields!![j].field == "salesName"
                                                || icai.invoiceFields!![j].field == "salesTaxNo") {
                                                icai.invoiceFields!![j].adapterBusinessField.isEnable = isEditable
                                            }
                                        }
                                        if (!isEnable) {
                                            icai.invoiceFields!![j].adapterBusinessField.isEnable = false
                                        }
                                        // The value is read as a string from the business JSON and
                                        // written onto the shared configuration object, which is
                                        // then added to the list as is.
                                        icai.invoiceFields!![j].fieldValue = businessValue.get(field)?.asString ?: ""
                                        fields.invoiceFields.add(icai.invoiceFields!![j])
                                    }
                                } else {
                                    // Configured top-level fields that are absent from the
                                    // business JSON are still listed. They keep whatever
                                    // fieldValue the configuration object holds, and are disabled
                                    // only when isEnable is false.
                                    if (!isEnable) {
                                        icai.invoiceFields!![j].adapterBusinessField.isEnable = false
                                    }
                                    fields.invoiceFields.add(icai.invoiceFields!![j])
                                }
                            }
                        }
                    }
                }
                // The travel block needs both isDifferentPlace == 1 and a costType equal to the
                // remoteTransportationFee string. It is filled from allopatryList, so the user
                // sees the saved segments or one blank segment.
                if (isDifferentPlace == 1) {
                    if (invoiceInfo?.data?.costType == mContext!!.getString(R.string.remoteTransportationFee)) {
                        val infoVo = buildBusinessTrip(icai, isEnable, allopatryList)
                        fields.invoiceFields.addAll(infoVo.invoiceFields)
                        fields.invoiceFieldArrays.addAll(infoVo.invoiceFieldArrays)
                    }
                }

                // A null or empty trueAmount shows as "0". imperSort is set to the number of rows
                // added so far; whenever any row precedes it that is above 0, which makes
                // dispatchEvent(3001) treat it as required. Example: seven rows before it gives
                // imperSort 7.
                val tatal = InvoiceFields()
                val fieldValue =
                    if (invoiceInfo?.data?.trueAmount.isNullOrEmpty()) "0" else (invoiceInfo?.data?.trueAmount
                        ?: "0")
                tatal.fieldValue = fieldValue
                tatal.field = "trueAmount"
                tatal.fieldType = "digit"
                tatal.fieldCn = mContext!!.getString(R.string.trueAmount)
                tatal.isShow = 1
                tatal.parentField = ""
                tatal.invoiceType = icai.invoiceType
                tatal.invoiceTypeCn = icai.invoiceTypeCn
                tatal.imperSort = fields.invoiceFields.size
                tatal.adapterBusinessField.layoutType = 0
                tatal.adapterBusinessField.isEnable = isEnable
                fields.invoiceFields.add(tatal)

                // The reason row comes from data.cause; a null value becomes the text "null". Its
                // editability follows isEnable like the amount row.
                val causeInfo = InvoiceFields()
                val cause = invoiceInfo?.data?.cause
                causeInfo.fieldValue = cause.toString()
                causeInfo.field = "cause"
                causeInfo.fieldType = "text"
                causeInfo.fieldCn = mContext!!.getString(R.string.causeField)
                causeInfo.isShow = 1
                causeInfo.parentField = ""
                causeInfo.invoiceType = icai.invoiceType
                causeInfo.invoiceTypeCn = icai.invoiceTypeCn
                causeInfo.adapterBusinessField.isEnable = isEnable
                fields.invoiceFields.add(causeInfo)

                // Reject information is shown for reading only: isEnable is set to false whatever
                // the status. dispatchEvent and the submit methods also leave this key out of the
                // business JSON they send.
                val rejectReasonInfo = InvoiceFields()
                val rejectInfo = invoiceInfo?.data?.rejectInfo
                rejectReasonInfo.fieldValue = rejectInfo.toString()
                rejectReasonInfo.field = "rejectReason"
                rejectReasonInfo.fieldType = "text"
                rejectReasonInfo.fieldCn = mContext!!.getString(R.string.rejectReason)
                rejectReasonInfo.isShow = 1
                rejectReasonInfo.parentField = ""
                rejectReasonInfo.invoiceType = icai.invoiceType
                rejectReasonInfo.invoiceTypeCn = icai.invoiceTypeCn
                rejectReasonInfo.adapterBusinessField.isEnable = false
                fields.invoiceFields.add(rejectReasonInfo)
            } else {
                // For type 101 the list holds only this row, whose value is the type description.
                // Its isEnable follows the status rule above. No amount, reason or travel rows are
                // added.
                val fieldCate = InvoiceFields()
                fieldCate.fieldValue = invoiceInfo?.data?.invoiceType?.description ?: ""
                fieldCate.field = "invoiceType"
                fieldCate.fieldType = "select"
                fieldCate.fieldCn = mContext!!.getString(R.string.invoiceType)
                fieldCate.isShow = 1
                fieldCate.parentField = ""
                fieldCate.invoiceType = icai.invoiceType
                fieldCate.invoiceTypeCn = icai.invoiceTypeCn
                fieldCate.adapterBusinessField.isEnable = isEnable
                fields.invoiceFields.add(fieldCate)
            }
        }
        // From here on invoiceDetailField is the baseline. dispatchEvent(3001) pairs each edited
        // row with this list by field name to detect changes, and changeInvoiceType reads
        // trueAmount, cause, rejectReason and costType back from it.
        invoiceDetailField = fields
        // 深拷贝
        val infoVo = InvoiceDetailField()
        infoVo.invoiceType = invoiceDetailField.invoiceType
        infoVo.invoiceTypeCn = invoiceDetailField.invoiceTypeCn
        for (j in 0 until invoiceDetailField.invoiceFields.size) { // 所有字段 1级
            val invoiceFields = InvoiceFields()
            invoiceFields.adapterBusinessField.layoutType = invoiceDetailField.invoiceFields[j].adapterBusinessField.layoutType
            invoiceFields.adapterBusinessField.isEnable = invoiceDetailField.invoiceFields[j].adapterBusinessField.isEnable
            invoiceFields.field = invoiceDetailField.invoiceFields[j].field
            invoiceFields.fieldCn = invoiceDetailField.invoiceFields[j].fieldCn
            invoiceFields.fieldType = invoiceDetailField.invoiceFields[j].fieldType
            invoiceFields.imperSort = invoiceDetailField.invoiceFields[j].imperSort
            invoiceFields.invoiceTypeCn = invoiceDetailField.invoiceFields[j].invoiceTypeCn
            invoiceFields.invoiceType = invoiceDetailField.invoiceFields[j].invoiceType
            invoiceFields.id = invoiceDetailField.invoiceFields[j].id
            invoiceFields.parentField = invoiceDetailField.invoiceFields[j].parentField
            invoiceFields.isShow = invoiceDetailField.invoiceFields[j].isShow
            invoiceFields.fieldValue = invoiceDetailField.invoiceFields[j].fieldValue
            infoVo.invoiceFields.add(invoiceFields)
        }
        // Copies the array groups at both levels (group list and rows within each group), so a
        // group edited on screen never changes the matching baseline group.
        for (j in 0 until invoiceDetailField.invoiceFieldArrays.size) { // 二级数据
            val invoiceFieldArray = InvoiceFieldArray()
            invoiceFieldArray.field = invoiceDetailField.invoiceFieldArrays[j].field
            for (n in 0 until invoiceDetailField.invoiceFieldArrays[j].invoiceFields.size) { // 组数
                val invoiceFields1 = invoiceDetailField.invoiceFieldArrays[j].invoiceFields[n]
                val invoiceFields = ArrayList<InvoiceFields>()
                for (index in 0 until invoiceFields1.size) {
                    val cateField = InvoiceFields()
                    cateField.adapterBusinessField.layoutType = invoiceFields1[index].adapterBusinessField.layoutType
                    cateField.adapterBusinessField.isEnable = invoiceFields1[index].adapterBusinessField.isEnable
                    cateField.field = invoiceFields1[index].field
                    cateField.fieldCn = invoiceFields1[index].fieldCn
                    cateField.fieldType = invoiceFields1[index].fieldType
                    cateField.imperSort = invoiceFields1[index].imperSort
                    cateField.invoiceTypeCn = invoiceFields1[index].invoiceTypeCn
                    cateField.invoiceType = invoiceFields1[index].invoiceType
                    cateField.id = invoiceFields1[index].id
                    cateField.parentField = invoiceFields1[index].parentField
                    cateField.isShow = invoiceFields1[index].isShow
                    cateField.fieldValue = invoiceFields1[index].fieldValue
                    invoiceFields.add(cateField)
                }
                invoiceFieldArray.invoiceFields.add(invoiceFields)
            }
            infoVo.invoiceFieldArrays.add(invoiceFieldArray)
        }
        editedDetailField = infoVo
        // The adapter receives the very list object held by editedDetailField, not a copy.
        // changeInvoiceType later clears and refills that same list instead of replacing it.
        adapter?.invoiceFieldArrays = infoVo.invoiceFieldArrays
        adapter?.addAll(editedDetailField.invoiceFields)
    }

    /** 解析差旅费的数据 */
    fun parseAllopatry(jsonStr: String): List<Allopatry> {
        // Expects a JSON array. Each element is mapped to an Allopatry with Gson, in array order.
        // A string that is not an array makes Gson's asJsonArray throw IllegalStateException,
        // which propagates to initialize.
        val gson = Gson()
        val jsonParser = JsonParser()
        val jsonArray = jsonParser.parse(jsonStr).asJsonArray
        val list = ArrayList<Allopatry>()
        for (element in jsonArray) {
            val allopatry = gson.fromJson(element, Allopatry::class.java)
            list.add(allopatry)
        }
        return list
    }

    /** 差旅费的数据 */
    fun buildBusinessTrip(icai: Invoices, isEnable: Boolean, allopatrys: List<Allopatry>?): InvoiceDetailField {
        // Builds the travel block: a header row "businessTrip" (array type, layoutType 1) and one
        // InvoiceFieldArray holding one group per segment. Each group has five rows in fixed
        // order: leaveDate, arriveDate, from, to, vehicle. updateTravelInfo reads groups by
        // position 0 to 4, so this order has to stay. Both callers in this class pass a non-null
        // list, which the !! below requires.
        val infoVo = InvoiceDetailField()
        val tripInfo = InvoiceFields()
        tripInfo.field = "businessTrip"
        tripInfo.fieldType = "array"
        tripInfo.fieldCn = mContext!!.getString(R.string.trip)
        tripInfo.isShow = 1
        tripInfo.parentField = ""
        tripInfo.invoiceType = icai.invoiceType
        tripInfo.invoiceTypeCn = icai.invoiceTypeCn
        tripInfo.adapterBusinessField.layoutType = 1
        tripInfo.adapterBusinessField.isEnable = isEnable
        infoVo.invoiceFields.add(tripInfo)
        val invoiceFieldArray = InvoiceFieldArray()
        invoiceFieldArray.field = "businessTrip"
        // With no saved segments, the else branch adds one group of five empty rows, so the block
        // has a group to fill in. Example: two segments give two groups; an empty list gives one
        // blank group.
        if (allopatrys?.size!! > 0) {
            for (a in allopatrys?.indices!!) {
                val invoiceFields = mutableListOf<InvoiceFields>()
                val leaveDate = InvoiceFields()
                // Missing parts of a saved segment become empty strings rather than null, because
                // each row's fieldValue is read as a String later, for example when building JSON.
                val leaveDateStr = allopatrys!![a].leaveDate ?: ""
                leaveDate.fieldValue = leaveDateStr
                leaveDate.field = "leaveDate"
                leaveDate.fieldType = "date"
                leaveDate.fieldCn = mContext!!.getString(R.string.leaveDate)
                leaveDate.isShow = 1
                leaveDate.parentField = "businessTrip"
                leaveDate.invoiceType = icai.invoiceType
                leaveDate.invoiceTypeCn = icai.invoiceTypeCn
                leaveDate.adapterBusinessField.layoutType = 0
                leaveDate.adapterBusinessField.isEnable = isEnable
                val arriveDate = InvoiceFields()
                val arriveDateTemp = allopatrys[a].arriveDate ?: ""
                arriveDate.fieldValue = arriveDateTemp
                arriveDate.field = "arriveDate"
                arriveDate.fieldType = "date"
                arriveDate.fieldCn = mContext!!.getString(R.string.arriveDateDate)
                arriveDate.isShow = 1
                arriveDate.parentField = "businessTrip"
                arriveDate.invoiceType = icai.invoiceType
                arriveDate.invoiceTypeCn = icai.invoiceTypeCn
                arriveDate.adapterBusinessField.layoutType = 0
                arriveDate.adapterBusinessField.isEnable = isEnable
                val from = InvoiceFields()
                val fromTemp = allopatrys[a].from ?: ""
                from.fieldValue = fromTemp
                from.field = "from"
                from.fieldType = "text"
                from.fieldCn = mContext!!.getString(R.string.from)
                from.isShow = 1
                from.parentField = "businessTrip"
                from.invoiceType = icai.invoiceType
                from.invoiceTypeCn = icai.invoiceTypeCn
                from.adapterBusinessField.layoutType = 0
                from.adapterBusinessField.isEnable = isEnable
                val to = InvoiceFields()
                val toTemp = allopatrys[a].to ?: ""
                to.fieldValue = toTemp
                to.field = "to"
                to.fieldType = "text"
                to.fieldCn = mContext!!.getString(R.string.to)
                to.isShow = 1
                to.parentField = "businessTrip"
                to.invoiceType = icai.invoiceType
                to.invoiceTypeCn = icai.invoiceTypeCn
                to.adapterBusinessField.layoutType = 0
                to.adapterBusinessField.isEnable = isEnable
                val vehicle = InvoiceFields()
                val vehicleTemp = allopatrys[a].vehicle ?: ""
                vehicle.fieldValue = vehicleTemp
                vehicle.field = "vehicle"
                vehicle.fieldType = "text"
                vehicle.fieldCn = mContext!!.getString(R.string.vehicle)
                vehicle.isShow = 1
                vehicle.parentField = "businessTrip"
                vehicle.invoiceType = icai.invoiceType
                vehicle.invoiceTypeCn = icai.invoiceTypeCn
                vehicle.adapterBusinessField.layoutType = 0
                vehicle.adapterBusinessField.isEnable = isEnable
                // This insertion order defines positions 0 to 4 of a group, which updateTravelInfo
                // relies on.
                invoiceFields.add(leaveDate)
                invoiceFields.add(arriveDate)
                invoiceFields.add(from)
                invoiceFields.add(to)
                invoiceFields.add(vehicle)
                invoiceFieldArray.invoiceFields.add(invoiceFields)
            }
        } else {

            val invoiceFields = mutableListOf<InvoiceFields>()

            val leaveDate = InvoiceFields()
            val leaveDateStr = ""
            leaveDate.fieldValue = leaveDateStr
            leaveDate.field = "leaveDate"
            leaveDate.fieldType = "date"
            leaveDate.fieldCn = mContext!!.getString(R.string.leaveDate)
            leaveDate.isShow = 1
            leaveDate.parentField = "businessTrip"
            leaveDate.invoiceType = icai.invoiceType
            leaveDate.invoiceTypeCn = icai.invoiceTypeCn
            leaveDate.adapterBusinessField.layoutType = 0
            leaveDate.adapterBusinessField.isEnable = isEnable

            val arriveDate = InvoiceFields()
            val arriveDateTemp = ""
            arriveDate.fieldValue = arriveDateTemp
            arriveDate.field = "arriveDate"
            arriveDate.fieldType = "date"
            arriveDate.fieldCn = mContext!!.getString(R.string.arriveDateDate)
            arriveDate.isShow = 1
            arriveDate.parentField = "businessTrip"
            arriveDate.invoiceType = icai.invoiceType
            arriveDate.invoiceTypeCn = icai.invoiceTypeCn
            arriveDate.adapterBusinessField.layoutType = 0
            arriveDate.adapterBusinessField.isEnable = isEnable

            val from = InvoiceFields()
            val fromTemp = ""
            from.fieldValue = fromTemp
            from.field = "from"
            from.fieldType = "text"
            from.fieldCn = mContext!!.getString(R.string.from)
            from.isShow = 1
            from.parentField = "businessTrip"
            from.invoiceType = icai.invoiceType
            from.invoiceTypeCn = icai.invoiceTypeCn
            from.adapterBusinessField.layoutType = 0
            from.adapterBusinessField.isEnable = isEnable

            val to = InvoiceFields()
            val toTemp = ""
            to.fieldValue = toTemp
            to.field = "to"
            to.fieldType = "text"
            to.fieldCn = mContext!!.getString(R.string.to)
            to.isShow = 1
            to.parentField = "businessTrip"
            to.invoiceType = icai.invoiceType
            to.invoiceTypeCn = icai.invoiceTypeCn
            to.adapterBusinessField.layoutType = 0
            to.adapterBusinessField.isEnable = isEnable

            val vehicle = InvoiceFields()
            val vehicleTemp = ""
            vehicle.fieldValue = vehicleTemp
            vehicle.field = "vehicle"
            vehicle.fieldType = "text"
            vehicle.fieldCn = mContext!!.getString(R.string.vehicle)
            vehicle.isShow = 1
            vehicle.parentField = "businessTrip"
            vehicle.invoiceType = icai.invoiceType
            vehicle.invoiceTypeCn = icai.invoiceTypeCn
            vehicle.adapterBusinessField.layoutType = 0
            vehicle.adapterBusinessField.isEnable = isEnable

            invoiceFields.add(leaveDate)
            invoiceFields.add(arriveDate)
            invoiceFields.add(from)
            invoiceFields.add(to)
            invoiceFields.add(vehicle)
            invoiceFieldArray.invoiceFields.add(invoiceFields)
        }
        // Only one InvoiceFieldArray is returned, keyed "businessTrip", the same name as the
        // header row. Callers append both parts to their own lists.
        infoVo.invoiceFieldArrays.add(invoiceFieldArray)
        return infoVo
    }

    /** 更改发票字段 */
    fun submitInvoiceInfo(invoiceType: Int, fieldDict: HashMap<String, MutableList<InvoiceFields>>,  arrayDict: HashMap<String, MutableList<InvoiceFieldArray>>) {
        // Proceeds only when checkNetwork() returns false; otherwise it ends the chain at once
        // with 3007 and empty maps. Each value is taken from index 0 of its fieldDict entry, which
        // dispatchEvent(3001) fills with the edited row. A missing key sends an empty string.
        if (checkNetwork()) {
            dispatchEvent(3007, HashMap(), HashMap())
        } else {
            // A null invoiceId is sent as the text "null".
            val invoiceId = invoiceDetailsElements?.invoiceId?.toString() ?: "null"
            // The encrypted uid of currentItem is passed in the argument slot named status;
            // currentItem must be non-null here. This local hides the status property inside this
            // method.
            val status = CipherUtils().encrypt(currentItem!!.uid)
            // The collection type value, as a string, goes into the argument position that follows
            // checkCode.
            val remark = invoiceInfo?.data?.collectionType?.value.toString()
            val reimbId = invoiceDetailsElements?.reimbId ?: ""
            val invoiceCode = fieldDict["invoiceCode"]?.get(0)?.fieldValue ?: ""
            val invoiceNumber = fieldDict["invoiceNumber"]?.get(0)?.fieldValue ?: ""
            val billingDate = if (fieldDict.containsKey("billingDate")) {
                fieldDict["billingDate"]?.get(0)?.fieldValue ?: ""
            } else ""
            val totalAmount = if (fieldDict.containsKey("totalAmount")) {
                fieldDict["totalAmount"]?.get(0)?.fieldValue ?: ""
            } else ""
            val checkCode = if (fieldDict.containsKey("checkCode")) {
                fieldDict["checkCode"]?.get(0)?.fieldValue ?: ""
            } else ""
            val trueAmount = if (fieldDict.containsKey("trueAmount")) {
                fieldDict["trueAmount"]?.get(0)?.fieldValue ?: ""
            } else ""
            val cause = if (fieldDict.containsKey("cause")) {
                fieldDict["cause"]?.get(0)?.fieldValue ?: ""
            } else ""
            val call = ApiClient.createService(ApiService::class.java, accessToken)
                .verifyInvoiceReimb(invoiceId, status, invoiceCode, invoiceNumber, billingDate, totalAmount, checkCode,
                    remark, invoiceType.toString(), trueAmount, cause, reimbId, "1")
            // Code 0 moves on to 3003 with the same maps. Any other code, or a failed request,
            // ends the chain with 3007 first. It then either forwards codes -90016 and -90017 to
            // the activity handler as message.what, or shows the server message, falling back to
            // the numeric code.
            call.compose(ApiClient.getInstance().applySchedulers(object : BaseObserver<BarCodeBean>() {
                override fun onSuccess(newsChannels: BarCodeBean) {
                    when (newsChannels.code) {
                        0 -> {
                            dispatchEvent(3003, fieldDict, arrayDict)
                        }
                        else -> {
                            dispatchEvent(3007, fieldDict, arrayDict)
                            when (newsChannels.code) {
                                -90016, -90017 -> {
                                    val message = Message.obtain()
                                    message.what = newsChannels.code
                                    (mContext as MainActivity).handler?.sendMessage(message)
                                }
                                else -> {
                                    (mContext as MainActivity).showToast(newsChannels.msg ?: newsChannels.code.toString())
                                }
                            }
                        }
                    }
                }

                // On a failed request the chain ends with 3007, and the exception message (or the
                // exception's text when there is none) is toasted.
                override fun handleError(e: Throwable?) {
                    dispatchEvent(3007, fieldDict, arrayDict)
                    (mContext as MainActivity).showToast(e?.message ?: e.toString())
                }

            }))
        }

    }

    /**
     * Used by event 3004 for types outside the lists handled in 3002. The fixed keys come from
     * index 0 of each fieldDict entry. Missing amount, tax, true amount and cause values default
     * to "0"; missing code, number, date and cost type values default to "". All other rows are
     * packed into the business JSON built below.
     */
    fun submitOtherInvoice(invoiceType: Int, fieldDict: HashMap<String, MutableList<InvoiceFields>>,  arrayDict: HashMap<String, MutableList<InvoiceFieldArray>>) {
        if (checkNetwork()) {
            dispatchEvent(3007, HashMap(), HashMap())
        } else {

            val reimbId = invoiceDetailsElements?.reimbId ?: ""
            val invoiceId = invoiceDetailsElements?.invoiceId?.toString() ?: "null"
            val status = CipherUtils().encrypt(currentItem!!.uid)
            val invoiceTypeV = invoiceType.toString()
            val collectionType = invoiceInfo?.data?.collectionType?.value.toString()
            val drawer = if (fieldDict.containsKey("billingDate")) fieldDict["billingDate"]?.get(0)?.fieldValue ?: "" else ""
            val code = if (fieldDict.containsKey("invoiceCode")) fieldDict["invoiceCode"]?.get(0)?.fieldValue ?: "" else ""
            val number = if (fieldDict.containsKey("invoiceNumber")) fieldDict["invoiceNumber"]?.get(0)?.fieldValue ?: "" else ""
            val amount = if (fieldDict.containsKey("totalAmount")) fieldDict["totalAmount"]?.get(0)?.fieldValue ?: "0" else "0"
            val exAmount = if (fieldDict.containsKey("amountTax")) fieldDict["amountTax"]?.get(0)?.fieldValue ?: "0" else "0"
            val trueAmount = if (fieldDict.containsKey("trueAmount")) fieldDict["trueAmount"]?.get(0)?.fieldValue ?: "0" else "0"
            val cause = if (fieldDict.containsKey("cause")) fieldDict["cause"]?.get(0)?.fieldValue ?: "0" else "0"
            val fix = if (fieldDict.containsKey("costType")) fieldDict["costType"]?.get(0)?.fieldValue ?: "" else ""
            var matters = ""
            // Walks editedDetailField in on-screen order and packs each top-level row into one
            // JSON object. businessTrip, costType, trueAmount, cause and rejectReason are left out
            // because they go through their own arguments or requests. Keys are field names;
            // values pass through JsonPrimitive, so quotes and backslashes in them come out
            // escaped.
            for (index in 0 until editedDetailField.invoiceFields.size) { // 一级数据
                val fields = editedDetailField.invoiceFields[index].field
                val type = editedDetailField.invoiceFields[index].fieldType
                if (fields != "businessTrip" && fields != "costType" && fields != "trueAmount" && fields != "cause" && fields != "rejectReason") {
                    if (type == "array") { // 数组
                        // An array row uses the first InvoiceFieldArray stored under its field
                        // name, which is the edited copy when the map was built by
                        // dispatchEvent(3001). The cast throws if the map has no entry for that
                        // name.
                        val invoiceFieldArrays = arrayDict[fields]?.get(0) as InvoiceFieldArray
                        var arr = ""
                        for (j in 0 until invoiceFieldArrays.invoiceFields.size) { // 数组框
                            val infoVo = invoiceFieldArrays.invoiceFields[j]
                            var json = ""
                            for (n in 0 until infoVo.size) {
                                // The JSON is built by hand with each value escaped. Two plain
                                // fields plus one array come out as {"a":"1","b":"2","items":[{"x":"y"}]}.
                                json = if (json.isEmpty()) {
                                    "{\"" + infoVo[n].field + "\":" + JsonPrimitive(infoVo[n].fieldValue)
                                } else {
                                    json + ",\"" + infoVo[n].field + "\":" + JsonPrimitive(infoVo[n].fieldValue)
                                }
                            }
                            json += "}"
                            arr = if (arr.isEmpty()) {
                                "${'['}$json"
                            } else {
                                arr + ",$json"
                            }
                        }
                        arr += "]"
                        matters = if (matters.isEmpty()) {
                            "{\"$fields\":$arr"
                        } else {
                            matters + ",\"$fields\":$arr"
                        }
                    } else { // 没有数组
                        // The invoiceType row sends the numeric type passed in, not the Chinese
                        // label shown on screen, and it is written as a JSON string. Example: type
                        // 9 gives "invoiceType":"9".
                        val field: Any? = if (fields == "invoiceType") {
                            invoiceType
                        } else {
                            editedDetailField.invoiceFields[index].fieldValue
                        }
                        matters = if (matters.isEmpty()) {
                            "{\"$fields\":${JsonPrimitive(field.toString())}"
                        } else {
                            matters + ",\"$fields\":${JsonPrimitive(field.toString())}"
                        }
                    }
                }
            }
            // The closing brace is appended once after all rows, matching the single opening brace
            // added with the first included row.
            matters += "}"

            // The request carries both the fixed fields and the assembled JSON. Its replies follow
            // the same routing as submitInvoiceInfo: code 0 goes on to 3003, anything else ends at
            // 3007 with a handler message or a toast.
            val call = ApiClient.createService(ApiService::class.java, accessToken)
                .submitOtherInvoiceReimb(invoiceId, status, invoiceTypeV, collectionType,
                    drawer, code, number, amount, exAmount, matters,
                    trueAmount, cause, reimbId, fix
                )
            call.compose(ApiClient.getInstance().applySchedulers(object : BaseObserver<OtherInvoiceReimbBean>() {
                override fun onSuccess(newsChannels: OtherInvoiceReimbBean) {

                    when (newsChannels.code) {
                        0 -> dispatchEvent(3003, fieldDict, arrayDict)
                        else -> {
                            dispatchEvent(3007, fieldDict, arrayDict)
                            when (newsChannels.code) {
                                -90016, -90017 -> {
                                    val message = Message.obtain()
                                    message.what = newsChannels.code
                                    (mContext as MainActivity).handler?.sendMessage(message)
                                }
                                else -> {
                                    (mContext as MainActivity).showToast(newsChannels.msg ?: newsChannels.code.toString())
                                }
                            }
                        }
                    }
                }

                override fun handleError(e: Throwable?) {
                    dispatchEvent(3007, fieldDict, arrayDict)
                    (mContext as MainActivity).showToast(e?.message ?: e.toString())
                }
            }))

        }
    }

    /**
     * Sends the edited key fields to the server again and then returns to the previous fragment.
     * It does nothing when checkNetwork() returns true or the editable flag is false. The !!
     * requires editableLiveData to hold a value, which initialize provides.
     */
    fun retryOperation() {

        if (checkNetwork()) return
        if (!editableLiveData.value!!) return

        // 做防抖动处理，2s时间限制
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = ClickGuard.timestamp
        val lastClickId = ClickGuard.lastIndex
        val isFastClick: Boolean
        // A tap is dropped only if the last accepted click also came from here (lastIndex -1) and
        // happened less than 2000 ms ago; dropped taps leave the timestamp unchanged. Example:
        // accepted at 10000, taps at 11500 (ignored) and 12100 (accepted, timestamp becomes
        // 12100). If another control wrote a different lastIndex, the tap is accepted at once.
        if (lastClickId == -1 && lastClickTime > 0L && currentTimeMillis - lastClickTime < 2000L) {
            isFastClick = true
        } else {
            ClickGuard.timestamp = currentTimeMillis
            ClickGuard.lastIndex = -1
            isFastClick = false
        }
        if (isFastClick) {
            return
        }
        (mContext as MainActivity).currentFragmentName = "ShowBillDetailsFragment_retrialOpera"
        val msg = Message.obtain()
        msg.what = -90018
        (mContext!! as MainActivity).handler.sendMessage(msg)
        if (editedDetailField != null) {
            // The encrypted uid again goes in the status slot. The type is read from invoiceInfo,
            // which holds the invoice as loaded, not from editedDetailField. So a type chosen
            // through changeInvoiceType does not affect which request is made here.
            val status = CipherUtils().encrypt(currentItem!!.uid)
            val invoiceId = invoiceDetailsElements?.invoiceId?.toString() ?: "null"
            val collectionType = invoiceInfo?.data?.collectionType?.value.toString()
            val invoiceType = invoiceInfo?.data?.invoiceType?.value.toString()
            val reimbId = invoiceDetailsElements?.reimbId ?: ""
            var invoiceCode = ""
            var invoiceNumber = ""
            var salesTaxNo = ""
            var billDate = ""
            var totalAmount = ""
            var trueAmount = ""
            var checkCode = ""
            var costType = ""
            var cause = ""
            // Fields are matched and read by their names in the edited list, which a type change
            // may have shortened or reordered.
            for (index in 0 until editedDetailField.invoiceFields.size) {
                when (editedDetailField.invoiceFields[index].field) {
                    "invoiceCode" -> {
                        invoiceCode = editedDetailField.invoiceFields[index].fieldValue
                    }
                    "invoiceNumber" -> {
                        invoiceNumber = editedDetailField.invoiceFields[index].fieldValue
                    }
                    "salesTaxNo" -> {
                        salesTaxNo = editedDetailField.invoiceFields[index].fieldValue
                    }
                    "billingDate" -> {
                        billDate = editedDetailField.invoiceFields[index].fieldValue
                    }
                    "totalAmount" -> {
                        totalAmount = editedDetailField.invoiceFields[index].fieldValue
                    }
                    "trueAmount" -> {
                        trueAmount = editedDetailField.invoiceFields[index].fieldValue
                    }
                    "checkCode" -> {
                        checkCode = editedDetailField.invoiceFields[index].fieldValue
                    }
                    "costType" -> {
                        costType = editedDetailField.invoiceFields[index].fieldValue
                    }
                    "cause" -> {
                        cause = editedDetailField.invoiceFields[index].fieldValue
                    }
                }
            }

            // 走修改发票详情接口
            when (invoiceType.toInt()) {
                // For these types verifyInvoiceReimb is called with the collected values and "1".
                // Codes -90016 and -90017 post -90019 and then the code to the handler, and stay
                // on the page. Any other non-zero code shows a toast and then goes back, as does
                // success. A failed request goes back without a message.
                1, 2, 3, 4, 10, 11, 14, 15, 8 -> {
                    val call = ApiClient.createService(ApiService::class.java, accessToken)
                        .verifyInvoiceReimb(invoiceId, status, invoiceCode, invoiceNumber, billDate, totalAmount, checkCode, collectionType, invoiceType, trueAmount, cause, reimbId, "1")
                    call.compose(ApiClient.getInstance().applySchedulers(object : BaseObserver<BarCodeBean>() {
                        override fun onSuccess(newsChannels: BarCodeBean) {
                            if (newsChannels.code != 0) {
                                val code = newsChannels.code
                                if (code == -90016 || code == -90017) {
                                    val closeProgress = Message.obtain()
                                    closeProgress.what = -90019
                                    (mContext as MainActivity).handler.sendMessage(closeProgress)
                                    val codeMessage = Message.obtain()
                                    codeMessage.what = newsChannels.code
                                    (mContext as MainActivity).handler?.sendMessage(codeMessage)
                                    return
                                }
                                (mContext as MainActivity).showToast(newsChannels.msg ?: newsChannels.code.toString())
                            }
                            backLastFragment.invoke()
                        }

                        override fun handleError(e: Throwable?) {
                            backLastFragment.invoke()
                        }
                    }))
                }
                else -> {
                    // Type 21 replaces four keys inside the invoice's loaded business JSON and
                    // sends the whole object as text. The object is changed in place, so
                    // invoiceInfo itself holds the retried values afterwards. Types outside both
                    // branches go straight back without a request.
                    if (invoiceType.toInt() == 21) {
                        val invoices = invoiceInfo?.data
                        val collectionItem = invoices?.`val`
                        collectionItem?.remove("invoiceCode")
                        collectionItem?.addProperty("invoiceCode", invoiceCode)
                        collectionItem?.remove("invoiceNumber")
                        collectionItem?.addProperty("invoiceNumber", invoiceNumber)
                        collectionItem?.remove("salesTaxNo")
                        collectionItem?.addProperty("salesTaxNo", salesTaxNo)
                        collectionItem?.remove("checkCode")
                        collectionItem?.addProperty("checkCode", checkCode)
                        val costItem = Gson().toJson(collectionItem)
                        val call = ApiClient.createService(ApiService::class.java, accessToken)
                            .verifyBlockchainInvoice(invoiceId, status, collectionType, invoiceCode, invoiceNumber,
                                salesTaxNo, reimbId, checkCode, costType, "1", "1", costItem)
                        call.compose(ApiClient.getInstance().applySchedulers(object : BaseObserver<BarCodeBean>() {
                            override fun onSuccess(newsChannels: BarCodeBean) {
                                if (newsChannels.code != 0) {
                                    val code = newsChannels.code
                                    if (code == -90016 || code == -90017) {
                                        val closeProgress = Message.obtain()
                                        closeProgress.what = -90019
                                        (mContext as MainActivity).handler.sendMessage(closeProgress)
                                        val codeMessage = Message.obtain()
                                        codeMessage.what = newsChannels.code
                                        (mContext as MainActivity).handler?.sendMessage(codeMessage)
                                        return
                                    }
                                    (mContext as MainActivity).showToast(newsChannels.msg ?: newsChannels.code.toString())
                                }
                                backLastFragment.invoke()
                            }

                            override fun handleError(e: Throwable?) {
                                backLastFragment.invoke()
                            }
                        }))
                    } else {
                        backLastFragment.invoke()
                        return
                    }
                }
            }
        }
    }

    /** 改变发票类型时，清空原有列表，数据重新设置 */
    fun changeInvoiceType(invoiceDetailField: InvoiceDetailField, dstInvoiceType: OptionItem) {
        // Replaces the contents of editedDetailField with rows for the destination type and
        // refreshes the adapter. isEditable is reset to true, which sends event 3002 into its
        // change-checking branch for the new type. Both the parameter invoiceDetailField and
        // this.invoiceDetailField are read below and are different objects: the parameter only
        // decides which trailing rows are built, and the property supplies baseline values.
        val cate = InvoiceDetailField()
        isEditable = true
        // Switching to 101 leaves just an invoiceType row with a fixed text value and the type
        // name from resources. No values from the current edits are carried over, and no amount,
        // reason or travel rows are added.
        if (dstInvoiceType.code == 101) {
            val invoiceType = mContext!!.getString(R.string.invoiceType)
            cate.invoiceType = dstInvoiceType.code
            cate.invoiceTypeCn = invoiceType
            // 发票类型
            val fieldCate = InvoiceFields()
            fieldCate.fieldValue = "附件"
            fieldCate.field = "invoiceType"
            fieldCate.fieldType = "select"
            fieldCate.fieldCn = invoiceType
            fieldCate.isShow = 1
            fieldCate.parentField = ""
            fieldCate.invoiceType = dstInvoiceType.code
            fieldCate.invoiceTypeCn = invoiceType
            cate.invoiceFields.add(fieldCate)
        } else {
            // Picks the first configuration entry whose code equals the destination code; without
            // a match, icai stays blank and no configured rows are produced. Without
            // invoiceFieldBean, the list ends up empty.
            val bean = invoiceFieldBean
            if (bean != null) {
                var icai = Invoices()
                for (index in bean.data?.invoices?.indices!!) {
                    if (dstInvoiceType.code == bean.data?.invoices!![index].invoiceType) {
                        icai = bean.data?.invoices!![index]
                        break
                    }
                }
                cate.invoiceType = icai.invoiceType
                cate.invoiceTypeCn = icai.invoiceTypeCn
                // Collects child rows by their parentField name. Each parent later becomes one
                // InvoiceFieldArray with exactly one group built from configuration values; values
                // from the previous type's groups are not carried over.
                val map: HashMap<String, MutableList<InvoiceFields>> = hashMapOf()
                var addFile = ""
                for (j in icai.invoiceFields?.indices!!) { // 所有字段
                    if (icai.invoiceFields!![j].isShow != 0) { // 是否显示
                        val field = icai.invoiceFields!![j].field.toString()
                        val parentField = icai.invoiceFields!![j].parentField.toString()
                        if (parentField.isEmpty()) { // 一级数据
                            if (icai.invoiceFields!![j].fieldType == "array") {
                                // layoutType 1 is written onto the shared configuration object
                                // itself before it is copied, so the mark also stays on the
                                // configuration used by later calls.
                                icai.invoiceFields!![j].adapterBusinessField.layoutType = 1
                            }
                            val infoVo = copyField(icai.invoiceFields!![j])
                            // A current row with the same field name hands its value to the new
                            // row and is then removed from editedDetailField, so each old row is
                            // used at most once. Example: old rows [invoiceType, costType,
                            // invoiceCode, trueAmount] and new config [invoiceType, invoiceCode,
                            // buyer]. invoiceType gets the destination label, invoiceCode keeps
                            // its value, and buyer keeps the value on its configuration object.
                            for (index in 0 until editedDetailField.invoiceFields.size) {
                                if (field == editedDetailField.invoiceFields[index].field) {
                                    infoVo.fieldValue = if (field == "invoiceType") {
                                        dstInvoiceType.label
                                    } else {
                                        editedDetailField.invoiceFields[index].fieldValue
                                    }
                                    editedDetailField.invoiceFields.removeAt(index)
                                    break
                                }
                            }
                            // Every rebuilt row is made editable, whatever status or the old row's
                            // flag was.
                            infoVo.adapterBusinessField.isEnable = true
                            cate.invoiceFields.add(infoVo)
                            if (icai.invoiceFields!![j].field == "invoiceType") {
                                // 费用类型
                                val fieldCate = InvoiceFields()
                                // The costType row was not matched by name above because it is not
                                // part of the configuration, so it is still in editedDetailField
                                // and its value can be carried over here.
                                for (n in 0 until editedDetailField.invoiceFields.size) {
                                    if (editedDetailField.invoiceFields[n].field == "costType") {
                                        fieldCate.fieldValue = editedDetailField.invoiceFields[n].fieldValue
                                        break
                                    }
                                }
                                // The costType lookup falls back from the current edits to the
                                // loaded originals, then to the default fee. addFile keeps the
                                // result, and the travel check below reads it.
                                if (fieldCate.fieldValue.isEmpty()) {
                                    for (n in 0 until this.invoiceDetailField.invoiceFields.size) {
                                        if (this.invoiceDetailField.invoiceFields[n].field == "costType") {
                                            fieldCate.fieldValue = this.invoiceDetailField.invoiceFields[n].fieldValue
                                            break
                                        }
                                    }
                                }
                                if (fieldCate.fieldValue.isEmpty()) { // 还没有值
                                    fieldCate.fieldValue = mContext!!.getString(R.string.otherFee)
                                }
                                addFile = fieldCate.fieldValue
                                fieldCate.field = "costType"
                                fieldCate.fieldType = "select"
                                fieldCate.fieldCn = mContext!!.getString(R.string.costType)
                                fieldCate.isShow = 1
                                fieldCate.parentField = ""
                                fieldCate.invoiceType = icai.invoiceType
                                fieldCate.invoiceTypeCn = icai.invoiceTypeCn
                                fieldCate.adapterBusinessField.layoutType = 0
                                cate.invoiceFields.add(fieldCate)
                            }
                        } else { // 二级数据
                            // Child rows are copied and enabled, then appended to their parent's
                            // group in configuration order. The first child of a parent creates
                            // the group.
                            val fields = copyField(icai.invoiceFields!![j])
                            fields.adapterBusinessField.isEnable = true
                            if (!map.containsKey(parentField)) {
                                val invoiceFields: MutableList<InvoiceFields> = mutableListOf()
                                invoiceFields.add(fields)
                                map[parentField] = invoiceFields
                            } else {
                                map[parentField]?.add(fields)
                            }
                        }
                    }
                }
                // The check reads the parameter's type, not the baseline's. When it is not 101,
                // the travel block is rebuilt with one blank segment if addFile matched the
                // remoteTransportationFee string. The existing trueAmount, cause and rejectReason
                // rows are then carried over as copies.
                if (invoiceDetailField.invoiceType != 101) {
                    if (isDifferentPlace == 1) {
                        if (addFile == mContext!!.getString(R.string.remoteTransportationFee)) {
                            val infoVoT = buildBusinessTrip(icai, true, ArrayList())
                            cate.invoiceFields.addAll(infoVoT.invoiceFields)
                            cate.invoiceFieldArrays.addAll(infoVoT.invoiceFieldArrays)
                        }
                    }
                    // These three rows keep their values and enabled flags, so a rejectReason that
                    // was read-only stays read-only.
                    for (j in 0 until editedDetailField.invoiceFields.size) {
                        val field = editedDetailField.invoiceFields[j].field
                        if (field == "trueAmount" || field == "cause" || field == "rejectReason") {
                            val fieldVal = editedDetailField.invoiceFields[j]
                            val infoVo = copyField(fieldVal)
                            cate.invoiceFields.add(infoVo)
                        }
                    }
                } else {
                    // Coming from type 101, where those rows do not exist, new amount, reason and
                    // reject rows are created. The amount's imperSort is the current row count, so
                    // it is required in dispatchEvent(3001) whenever any row precedes it. Their
                    // values are filled below from the baseline property.
                    val tatal = InvoiceFields()
                    tatal.field = "trueAmount"
                    tatal.fieldType = "digit"
                    tatal.fieldCn = mContext!!.getString(R.string.trueAmount)
                    tatal.isShow = 1
                    tatal.parentField = ""
                    tatal.invoiceType = icai.invoiceType
                    tatal.invoiceTypeCn = icai.invoiceTypeCn
                    tatal.imperSort = cate.invoiceFields.size
                    tatal.adapterBusinessField.layoutType = 0
                    cate.invoiceFields.add(tatal)

                    val cause = InvoiceFields()
                    cause.field = "cause"
                    cause.fieldType = "text"
                    cause.fieldCn = mContext!!.getString(R.string.causeField)
                    cause.isShow = 1
                    cause.parentField = ""
                    cause.invoiceType = icai.invoiceType
                    cause.invoiceTypeCn = icai.invoiceTypeCn
                    cate.invoiceFields.add(cause)

                    val rejectReason = InvoiceFields()
                    rejectReason.field = "rejectReason"
                    rejectReason.fieldType = "text"
                    rejectReason.fieldCn = mContext!!.getString(R.string.rejectReason)
                    rejectReason.isShow = 1
                    rejectReason.parentField = ""
                    rejectReason.invoiceType = icai.invoiceType
                    rejectReason.invoiceTypeCn = icai.invoiceTypeCn
                    cate.invoiceFields.add(rejectReason)
                    // Values come from this.invoiceDetailField, the rows loaded by initialize.
                    for (index in 0 until this.invoiceDetailField.invoiceFields.size) {
                        when (this.invoiceDetailField.invoiceFields[index].field) {
                            "trueAmount" -> {
                                tatal.fieldValue = this.invoiceDetailField.invoiceFields[index].fieldValue
                            }
                            "cause" -> {
                                cause.fieldValue = this.invoiceDetailField.invoiceFields[index].fieldValue
                            }
                            "rejectReason" -> {
                                rejectReason.fieldValue = this.invoiceDetailField.invoiceFields[index].fieldValue
                            }
                        }
                    }
                }
                // Groups are added in HashMap key order, which need not match configuration order.
                // Lookups elsewhere go by field name, so the order does not affect matching.
                for (key in map.keys) {
                    val invoiceFieldArray = InvoiceFieldArray()
                    invoiceFieldArray.field = key
                    val list = map[key]
                    if (list != null) {
                        invoiceFieldArray.invoiceFields.add(list)
                    }
                    cate.invoiceFieldArrays.add(invoiceFieldArray)
                }
            }
        }
        // 刷新列表
        editedDetailField.invoiceFields.clear()
        // The lists are cleared and refilled in place rather than replaced. The list object handed
        // to adapter.invoiceFieldArrays in initialize therefore holds the new groups without being
        // assigned again.
        editedDetailField.invoiceFieldArrays.clear()
        editedDetailField.invoiceFields.addAll(cate.invoiceFields)
        editedDetailField.invoiceFieldArrays.addAll(cate.invoiceFieldArrays)
        editedDetailField.invoiceType = cate.invoiceType
        editedDetailField.invoiceTypeCn = cate.invoiceTypeCn

        // The adapter's row list is rebuilt from editedDetailField so the screen matches the new
        // type.
        adapter?.clear()
        adapter?.addAll(editedDetailField.invoiceFields)
    }

    /**
     * Request for event 3003: sends the edited amount, reason and cost type, each from index 0 of
     * its entry. A missing costType key sends the otherFee resource string; missing amount or
     * reason send "". Code 0 continues to 3005; other codes and failures end at 3007 with a
     * handler message or a toast.
     */
    fun updateCostType(fieldDic: HashMap<String, MutableList<InvoiceFields>>,  arrayDic: HashMap<String, MutableList<InvoiceFieldArray>>) {

        if (checkNetwork()) {
            dispatchEvent(3007, hashMapOf(), hashMapOf())
        } else {
            val invoiceId = invoiceDetailsElements?.invoiceId?.toString() ?: "null"
            val trueAmount = if (fieldDic.containsKey("trueAmount")) {
                fieldDic["trueAmount"]?.get(0)?.fieldValue ?: ""
            } else {""}
            val cause = if (fieldDic.containsKey("cause")) {
                fieldDic["cause"]?.get(0)?.fieldValue ?: ""
            } else {""}
            val costType = if (fieldDic.containsKey("costType")) {
                fieldDic["costType"]?.get(0)?.fieldValue ?: ""
            } else {mContext!!.getString(R.string.otherFee)}
            val call = ApiClient.createService(ApiService::class.java, accessToken)
                .updateReimbursement(invoiceId, trueAmount, cause, costType)
            call.compose(ApiClient.getInstance().applySchedulers(object : BaseObserver<UpdateReimbBean>() {

                override fun onSuccess(newsChannels: UpdateReimbBean) {

                    when (newsChannels.code) {
                        0 -> dispatchEvent(3005, fieldDic, arrayDic)
                        else -> {
                            dispatchEvent(3007, fieldDic, arrayDic)
                            when (newsChannels.code) {
                                -90016, -90017 ->  {
                                    val message = Message.obtain()
                                    message.what = newsChannels.code
                                    (mContext as MainActivity).handler?.sendMessage(message)
                                }
                                else -> (mContext as MainActivity).showToast(newsChannels.msg ?: newsChannels.code.toString())
                            }
                        }
                    }
                }

                override fun handleError(e: Throwable?) {
                    dispatchEvent(3007, fieldDic, arrayDic)
                    (mContext as MainActivity).showToast(e?.message ?: e.toString())
                }

            }))
        }
    }

    /**
     * Request for event 3005. Each edited businessTrip group becomes one Allopatry, read by
     * position in the order buildBusinessTrip created. Without a businessTrip entry, an empty
     * string is sent as the travel data. Code 0 goes to 3006 (navigate back); anything else ends
     * at 3007.
     */
    fun updateTravelInfo(fieldDic: HashMap<String, MutableList<InvoiceFields>>,  arrayDic: HashMap<String, MutableList<InvoiceFieldArray>>) {
        if (checkNetwork()) {
            dispatchEvent(3007, hashMapOf(), hashMapOf())
            return
        }
        val reimbId = invoiceDetailsElements?.reimbId ?: ""
        // A null invoiceId becomes 0 in each segment's invId and the text "null" in the request,
        // through Long?.toString().
        val invoiceId = invoiceDetailsElements?.invoiceId
        var costItem = ""
        val costType = if (fieldDic.containsKey("costType")) fieldDic["costType"]?.get(0)?.fieldValue ?: "" else ""
        if (arrayDic.containsKey("businessTrip")) {
            val invoiceFieldArrays = arrayDic["businessTrip"]?.get(0) as InvoiceFieldArray
            val allopatrys = ArrayList<Allopatry>()
            for (j in 0 until invoiceFieldArrays.invoiceFields.size) {
                val allopatry = Allopatry()
                allopatry.invId = invoiceId ?: 0L
                allopatry.leaveDate = invoiceFieldArrays.invoiceFields[j][0].fieldValue
                allopatry.arriveDate = invoiceFieldArrays.invoiceFields[j][1].fieldValue
                allopatry.from = invoiceFieldArrays.invoiceFields[j][2].fieldValue
                allopatry.to = invoiceFieldArrays.invoiceFields[j][3].fieldValue
                allopatry.vehicle = invoiceFieldArrays.invoiceFields[j][4].fieldValue
                if (j == 0) {
                    allopatry.invCount = 1
                    allopatry.amount = if (fieldDic["trueAmount"]?.get(0)?.fieldValue.isNullOrEmpty()) 0.0 else fieldDic["trueAmount"]?.get(0)?.fieldValue!!.toDouble()
                }
                allopatrys.add(allopatry)
            }
            costItem = Gson().toJson(allopatrys)
        }
        val call = ApiClient.createService(ApiService::class.java, accessToken)
            .updateSubsidy(reimbId, invoiceId.toString(), costItem, costType)
        call.compose(ApiClient.getInstance().applySchedulers(object : BaseObserver<BarCodeBean>() {
            override fun onSuccess(newsChannels: BarCodeBean) {

                when (newsChannels.code) {
                    0 -> {
                        dispatchEvent(3006, fieldDic, arrayDic)
                    }
                    else -> {
                        dispatchEvent(3007, fieldDic, arrayDic)
                        when (newsChannels.code) {
                            -90016, -90017 -> {
                                val message = Message.obtain()
                                message.what = newsChannels.code
                                (mContext as MainActivity).handler?.sendMessage(message)
                            }
                            else -> (mContext as MainActivity).showToast(newsChannels.msg ?: newsChannels.code.toString())
                        }
                    }
                }
            }

            override fun handleError(e: Throwable?) {
                dispatchEvent(3007, fieldDic, arrayDic)
                (mContext as MainActivity).showToast(e?.message ?: e.toString())
            }

        }))

    }

    /**
     * Request used for the type matching ticketType in event 3002. The four key fields come from
     * index 0 of their entries, costType falls back to the otherFee string, and the business JSON
     * is built from editedDetailField the same way as in submitOtherInvoice. isSubmitEx is sent as
     * "1" or "0". Code 0 continues to 3003; anything else ends at 3007.
     */
    fun submitInvoiceDetails(invoiceType: Int, isSubmitEx: Boolean, fieldDict: HashMap<String, MutableList<InvoiceFields>>, arrayDict: HashMap<String, MutableList<InvoiceFieldArray>>) {

        if (checkNetwork()) {
            dispatchEvent(3007, HashMap(), HashMap())
        } else {
            val invoiceId = invoiceDetailsElements?.invoiceId?.toString() ?: "null"
            val status = CipherUtils().encrypt(currentItem!!.uid)
            val collectionType = invoiceInfo?.data?.collectionType?.value.toString()
            val reimbId = invoiceDetailsElements?.reimbId ?: ""
            val invoiceCode = fieldDict["invoiceCode"]?.get(0)?.fieldValue ?: ""
            val invoiceNumber = fieldDict["invoiceNumber"]?.get(0)?.fieldValue ?: ""
            val salesTaxNo = fieldDict["salesTaxNo"]?.get(0)?.fieldValue ?: ""
            val checkCode = fieldDict["checkCode"]?.get(0)?.fieldValue ?: ""
            val costType = if (fieldDict.containsKey("costType")) {
                fieldDict["costType"]?.get(0)?.fieldValue ?: ""
            } else {
                mContext!!.getString(R.string.otherFee)
            }
            val count = if (isSubmitEx) "1" else "0"
            var matters = ""
            var infoVo: InvoiceFieldArray
            for (index in 0 until editedDetailField.invoiceFields.size) { // 一级数据
                val fields = editedDetailField.invoiceFields[index].field
                val type = editedDetailField.invoiceFields[index].fieldType
                if (fields != "businessTrip" && fields != "costType" && fields != "trueAmount" && fields != "cause" && fields != "rejectReason") {
                    if (type == "array") { // 数组
                        infoVo = arrayDict[fields]?.get(0) as InvoiceFieldArray
                        var arr = ""
                        for (j in 0 until infoVo.invoiceFields.size) { // 数组框
                            val infoVos = infoVo.invoiceFields[j]
                            var json = ""
                            for (n in 0 until infoVos.size) {
                                json = if (json.isEmpty()) {
                                    "{\"" + infoVos[n].field + "\":" + JsonPrimitive(infoVos[n].fieldValue)
                                } else {
                                    json + ",\"" + infoVos[n].field + "\":" + JsonPrimitive(infoVos[n].fieldValue)
                                }
                            }
                            json += "}"
                            arr = if (arr.isEmpty()) {
                                "${'['}$json"
                            } else {
                                arr + ",$json"
                            }
                        }
                        arr += "]"
                        matters = if (matters.isEmpty()) {
                            "{\"$fields\":$arr"
                        } else {
                            matters + ",\"$fields\":$arr"
                        }
                    } else { // 没有数组
                        val field: Any? = if (fields == "invoiceType") {
                            invoiceType
                        } else {
                            editedDetailField.invoiceFields[index].fieldValue
                        }
                        matters = if (matters.isEmpty()) {
                            "{\"$fields\":${JsonPrimitive(field.toString())}"
                        } else {
                            matters + ",\"$fields\":${JsonPrimitive(field.toString())}"
                        }
                    }
                }
            }
            matters += "}"
            val call = ApiClient.createService(ApiService::class.java, accessToken)
                .verifyBlockchainInvoice(invoiceId, status, collectionType, invoiceCode, invoiceNumber, salesTaxNo, reimbId, checkCode, costType, "1", count, matters)
            call.compose(ApiClient.getInstance().applySchedulers(object : BaseObserver<BarCodeBean>() {
                override fun onSuccess(newsChannels: BarCodeBean) {
                    when (newsChannels.code) {
                        0 -> dispatchEvent(3003, fieldDict, arrayDict)
                        else -> {
                            dispatchEvent(3007, fieldDict, arrayDict)
                            when (newsChannels.code) {
                                -90016, -90017 -> {
                                    val message = Message.obtain()
                                    message.what = newsChannels.code
                                    (mContext as MainActivity).handler?.sendMessage(message)
                                }
                                else -> (mContext as MainActivity).showToast(newsChannels.msg ?: newsChannels.code.toString())
                            }
                        }
                    }
                }

                override fun handleError(e: Throwable?) {
                    dispatchEvent(3007, fieldDict, arrayDict)
                    (mContext as MainActivity).showToast(e?.message ?: e.toString())
                }
            }))
        }
    }

    /** 根据编辑信息调用不同的接口 */
    fun dispatchEvent(executeEvents: Int, invoiceFieldsHashMap: HashMap<String, MutableList<InvoiceFields>>, invoiceFieldArraysHashMap: HashMap<String, MutableList<InvoiceFieldArray>>) {
        val attachmentType = InvoiceKind.V101
        val ticketType = InvoiceKind.V21
        when (executeEvents) {
            // Returns without posting anything when checkNetwork() is true. Otherwise it posts
            // -90018 with the dataUpdate text, and every later stop in the chain reaches 3007,
            // which posts -90019.
            3001 -> {
                if (checkNetwork()) return
                val message = Message.obtain()
                message.what = -90018
                message.obj = mContext!!.getString(R.string.dataUpdate)
                (mContext as MainActivity).handler.sendMessage(message)
                val fieldDic: HashMap<String, MutableList<InvoiceFields>> = hashMapOf()
                val arrayDic: HashMap<String, MutableList<InvoiceFieldArray>> = hashMapOf()
                // Rows with imperSort above 0 must not be empty. The first empty one stops the
                // save with a toast and 3007, before any request is sent.
                for (index in 0 until editedDetailField.invoiceFields.size) {
                    //判断，如果是必填字段，需要提示用户不能为空
                    if (editedDetailField.invoiceFields[index].imperSort > 0) {
                        val value = editedDetailField.invoiceFields[index].fieldValue
                        if (value.isNullOrEmpty()) {
                            val activity = mContext as MainActivity
                            activity.showToast(mContext!!.getString(R.string.requireContentNotNull))
                            dispatchEvent(3007, fieldDic, arrayDic)
                            return
                        }
                    }
                    // Each key maps to [edited, baseline] when the baseline has that key, or to
                    // [edited] alone otherwise; checkDiff and the submit methods rely on index 0
                    // being the edited row. Example: edited invoiceCode "123" against baseline
                    // "124" gives a pair that checkDiff reports as changed. If two edited rows
                    // share a key, the later one replaces the earlier.
                    val fields = mutableListOf<InvoiceFields>()
                    val key = editedDetailField.invoiceFields[index].field ?: ""
                    for (j in 0 until invoiceDetailField.invoiceFields.size) {
                        if (key == invoiceDetailField.invoiceFields[j].field) {
                            fields.add(editedDetailField.invoiceFields[index])
                            fields.add(invoiceDetailField.invoiceFields[j])
                            fieldDic[key] = fields
                            break
                        }
                    }
                    if (fieldDic.containsKey(key).not()) {
                        fields.add(editedDetailField.invoiceFields[index])
                        fieldDic[key] = fields
                    }
                }
                // Array groups are paired the same way by field name: index 0 is the edited
                // InvoiceFieldArray and index 1, when present, the baseline.
                for (j in 0 until editedDetailField.invoiceFieldArrays.size) {
                    val fieldsArray = mutableListOf<InvoiceFieldArray>()
                    val arrayKey = editedDetailField.invoiceFieldArrays[j].field ?: ""
                    for (n in 0 until invoiceDetailField.invoiceFieldArrays.size) {
                        if (arrayKey == invoiceDetailField.invoiceFieldArrays[n].field) {
                            fieldsArray.add(editedDetailField.invoiceFieldArrays[j])
                            fieldsArray.add(invoiceDetailField.invoiceFieldArrays[n])
                            arrayDic[arrayKey] = fieldsArray
                            break
                        }
                    }
                    if (arrayDic.containsKey(arrayKey).not()) {
                        fieldsArray.add(editedDetailField.invoiceFieldArrays[j])
                        arrayDic[arrayKey] = fieldsArray
                    }
                }
                // When both keys exist, the edited trueAmount may not exceed the edited amountTax.
                // Empty values count as 0, and both are parsed as Float. Example: amountTax "100"
                // with trueAmount "100.01" is rejected with a toast and 3007, while "100" passes.
                // A non-numeric value makes toFloat throw NumberFormatException.
                if (fieldDic.containsKey("trueAmount") && fieldDic.containsKey("amountTax")) {
                    val amountTaxStr = fieldDic["amountTax"]?.get(0)?.fieldValue
                    val amountTax = if (amountTaxStr.isNullOrEmpty()) 0f else amountTaxStr.toFloat()
                    val trueAmountStr = fieldDic["trueAmount"]?.get(0)?.fieldValue
                    val trueAmount = if (trueAmountStr.isNullOrEmpty()) 0f else trueAmountStr.toFloat()
                    if (trueAmount > amountTax) {
                        dispatchEvent(3007, fieldDic, arrayDic)
                        val activity = mContext as MainActivity
                        activity.showToast(mContext!!.getString(R.string.trueAmountTemp))
                        return
                    }
                }

                // A status equal to the Passed or WaitingReviewed code skips every request and
                // goes straight to 3006. Any other status starts the request steps at 3002.
                dispatchEvent(
                    if (status != ReviewStatus.Passed.code && status != ReviewStatus.WaitingReviewed.code) 3002 else 3006,
                    fieldDic,
                    arrayDic
                )
            }
            // The type comes from editedDetailField, so a type picked with changeInvoiceType
            // decides the route. Types outside the listed kinds go to 3004.
            3002 -> {
                val invoiceType = editedDetailField.invoiceType
                if (invoiceType == InvoiceKind.V01.code
                    || invoiceType == InvoiceKind.V02.code
                    || invoiceType == InvoiceKind.V03.code
                    || invoiceType == InvoiceKind.V04.code
                    || invoiceType == InvoiceKind.V10.code
                    || invoiceType == InvoiceKind.V11.code
                    || invoiceType == InvoiceKind.V14.code
                    || invoiceType == InvoiceKind.V15.code
                    || invoiceType == InvoiceKind.V08.code
                    || invoiceType == ticketType.code
                ) {
                    // With isEditable, the ticket type always goes to submitInvoiceDetails,
                    // flagged true if any of its four key fields changed. The other groups call
                    // submitInvoiceInfo only when one of their four key fields changed, and
                    // otherwise fall through to 3003. Without isEditable, the ticket type is
                    // submitted flagged false and the rest go to 3003.
                    if (isEditable) {
                        if (invoiceType == ticketType.code) {
                            val invoiceCode = checkDiff(invoiceFieldsHashMap["invoiceCode"])
                            val invoiceNumber = checkDiff(invoiceFieldsHashMap["invoiceNumber"])
                            val checkCode = checkDiff(invoiceFieldsHashMap["checkCode"])
                            val salesTaxNo = checkDiff(invoiceFieldsHashMap["salesTaxNo"])
                            submitInvoiceDetails(editedDetailField.invoiceType, invoiceCode || invoiceNumber || checkCode || salesTaxNo, invoiceFieldsHashMap, invoiceFieldArraysHashMap)
                            return
                        }
                        if (invoiceType == InvoiceKind.V01.code
                            || invoiceType == InvoiceKind.V02.code
                            || invoiceType == InvoiceKind.V03.code
                            || invoiceType == InvoiceKind.V08.code
                        ) {
                            val invoiceCode = checkDiff(invoiceFieldsHashMap["invoiceCode"])
                            val invoiceNumber = checkDiff(invoiceFieldsHashMap["invoiceNumber"])
                            val billDate = checkDiff(invoiceFieldsHashMap["billingDate"])
                            val totalAmount = checkDiff(invoiceFieldsHashMap["totalAmount"])
                            if (invoiceCode || invoiceNumber || billDate || totalAmount) {
                                submitInvoiceInfo(editedDetailField.invoiceType, invoiceFieldsHashMap, invoiceFieldArraysHashMap)
                                return
                            }
                        } else if (invoiceType == InvoiceKind.V04.code
                            || invoiceType == InvoiceKind.V10.code
                            || invoiceType == InvoiceKind.V11.code
                            || invoiceType == InvoiceKind.V14.code
                        ) {
                            val invoiceCode = checkDiff(invoiceFieldsHashMap["invoiceCode"])
                            val invoiceNumber = checkDiff(invoiceFieldsHashMap["invoiceNumber"])
                            val billDate = checkDiff(invoiceFieldsHashMap["billingDate"])
                            val pswCode = checkDiff(invoiceFieldsHashMap["checkCode"])
                            if (invoiceCode || invoiceNumber || billDate || pswCode) {
                                submitInvoiceInfo(editedDetailField.invoiceType, invoiceFieldsHashMap, invoiceFieldArraysHashMap)
                                return
                            }
                        } else {
                            if (invoiceType != InvoiceKind.V15.code) return
                            val invoiceCode = checkDiff(invoiceFieldsHashMap["invoiceCode"])
                            val invoiceNumber = checkDiff(invoiceFieldsHashMap["invoiceNumber"])
                            val billDate = checkDiff(invoiceFieldsHashMap["billingDate"])
                            val amountTax = checkDiff(invoiceFieldsHashMap["amountTax"])
                            if (invoiceCode || invoiceNumber || billDate || amountTax) {
                                submitInvoiceInfo(editedDetailField.invoiceType, invoiceFieldsHashMap, invoiceFieldArraysHashMap)
                                return
                            }
                        }
                    } else if (invoiceType == ticketType.code) {
                        submitInvoiceDetails(editedDetailField.invoiceType, false, invoiceFieldsHashMap, invoiceFieldArraysHashMap)
                        return
                    }
                    dispatchEvent(3003, invoiceFieldsHashMap, invoiceFieldArraysHashMap)
                } else {
                    dispatchEvent(3004, invoiceFieldsHashMap, invoiceFieldArraysHashMap)
                }
            }
            3004 -> {
                // When the invoice is switched to the attachment type from another type, it
                // submits with maps built only from the baseline rows, so index 0 of each entry
                // holds the loaded value, not an edit. Any other pair of types that is not
                // attachment on both sides submits with the paired maps. Attachment on both sides
                // skips to 3003.
                if (editedDetailField.invoiceType == attachmentType.code && invoiceDetailField.invoiceType != attachmentType.code) {
                    val dic: HashMap<String, MutableList<InvoiceFields>> = hashMapOf()
                    for (j in 0 until invoiceDetailField.invoiceFields.size) {
                        val key = invoiceDetailField.invoiceFields[j].field
                        if (dic.containsKey(key)) {
                            dic[key]?.add(invoiceDetailField.invoiceFields[j])
                        } else {
                            val fields = mutableListOf<InvoiceFields>()
                            fields.add(invoiceDetailField.invoiceFields[j])
                            // Baseline rows sharing a key are gathered in one list. key must be
                            // non-null for the !! here.
                            dic[key!!] = fields
                        }
                    }

                    val dicL: HashMap<String, MutableList<InvoiceFieldArray>> = hashMapOf()
                    for (index in 0 until invoiceDetailField.invoiceFieldArrays.size) {
                        val key = invoiceDetailField.invoiceFieldArrays[index].field
                        val fields = mutableListOf<InvoiceFieldArray>()
                        fields.add(invoiceDetailField.invoiceFieldArrays[index])
                        dicL[key ?: ""] = fields
                    }
                    submitOtherInvoice(editedDetailField.invoiceType, dic, dicL)
                } else if (editedDetailField.invoiceType != attachmentType.code || invoiceDetailField.invoiceType != attachmentType.code) {
                    submitOtherInvoice(editedDetailField.invoiceType, invoiceFieldsHashMap, invoiceFieldArraysHashMap)
                } else {
                    dispatchEvent(3003, invoiceFieldsHashMap, invoiceFieldArraysHashMap)
                }
            }
            // Unless both the edited and baseline types are the attachment type, updateCostType
            // runs when the type is the ticket type, when it was switched to attachment, or when
            // costType, trueAmount or cause differs from the baseline. Otherwise the chain moves
            // to 3005.
            3003 -> {
                if (editedDetailField.invoiceType != attachmentType.code || invoiceDetailField.invoiceType != attachmentType.code) {
                    val mCost = checkDiff(invoiceFieldsHashMap["costType"])
                    val mAmount = checkDiff(invoiceFieldsHashMap["trueAmount"])
                    val mCausA = checkDiff(invoiceFieldsHashMap["cause"])
                    val reimb = editedDetailField.invoiceType == attachmentType.code && invoiceDetailField.invoiceType != attachmentType.code
                    if (editedDetailField.invoiceType == ticketType.code
                        || reimb
                        || mCost
                        || mAmount
                        || mCausA
                    ) {
                        updateCostType(invoiceFieldsHashMap, invoiceFieldArraysHashMap)
                        return
                    }
                }
                dispatchEvent(3005, invoiceFieldsHashMap, invoiceFieldArraysHashMap)
            }
            3005 -> {
                // The travel update runs only when the edited costType equals the
                // remoteTransportationFee string and isDifferentPlace is 1; any other case ends at
                // 3006.
                val costType = invoiceFieldsHashMap["costType"]?.get(0)?.fieldValue
                if (costType == mContext!!.getString(R.string.remoteTransportationFee) && isDifferentPlace == 1) {
                    updateTravelInfo(invoiceFieldsHashMap, invoiceFieldArraysHashMap)
                    return
                }
                dispatchEvent(3006, invoiceFieldsHashMap, invoiceFieldArraysHashMap)
            }
            // End of a successful save: control returns to the previous fragment through the
            // callback set by the caller.
            3006 -> {
                backLastFragment.invoke()
            }
            // End of a stopped or failed save: -90019 is posted to the activity handler. Steps
            // that stop after -90018 was posted in 3001 route through here, so each -90018 is
            // followed by a -90019.
            3007 -> {
                val message = Message.obtain()
                message.what = -90019
                (mContext as MainActivity).handler.sendMessage(message)
            }
        }
    }

    /** 编辑后的值与原值是否不同，没有原值时视为不同 */
    private fun checkDiff(list: MutableList<InvoiceFields>?): Boolean {
        // An entry with two or more rows compares the edited value at index 0 with the baseline at
        // index 1. An entry with one row has no baseline and counts as changed. Example:
        // ["A1","A1"] gives false and ["A1"] gives true.
        return if (list?.size!! > 1) {
            list?.get(0)?.fieldValue != list?.get(1)?.fieldValue
        } else {
            true
        }
    }

    /**
     * Returns a new InvoiceFields carrying the same twelve properties as the source, including
     * both adapterBusinessField flags, which are copied one by one into the new object's own
     * adapterBusinessField. Later changes to a row's value or flags then do not reach the source
     * row or configuration entry. The deep copy in initialize copies the same set of properties
     * inline.
     */
    fun copyField(fields: InvoiceFields): InvoiceFields {
        val fields1 = InvoiceFields()
        fields1.fieldCn = fields.fieldCn
        fields1.field = fields.field
        fields1.fieldValue = fields.fieldValue
        fields1.fieldType = fields.fieldType
        fields1.imperSort = fields.imperSort
        fields1.invoiceTypeCn = fields.invoiceTypeCn
        fields1.parentField = fields.parentField
        fields1.isShow = fields.isShow
        fields1.id = fields.id
        fields1.invoiceType = fields.invoiceType
        fields1.adapterBusinessField.isEnable = fields.adapterBusinessField.isEnable
        fields1.adapterBusinessField.layoutType = fields.adapterBusinessField.layoutType
        return fields1
    }

}
