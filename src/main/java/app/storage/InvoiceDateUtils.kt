package app.storage

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Date and text helpers for a bill's submission.
 */
class InvoiceDateUtils(val mContext: Context?) {

    /**
     * True when the billing date [first] (yyyy-MM-dd) lies before [second]; a date that does not
     * parse is never earlier.
     */
    fun isEarlier(first: String, second: String): Boolean {
        // A fresh format per call, since SimpleDateFormat instances are not safe to share across
        // threads.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return try {
            // Equal dates give false. Parsing is lenient, so a month of 13 rolls into the next
            // year instead of failing.
            format.parse(first)!!.before(format.parse(second))
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * The text without its unit, e.g. "80元/天" less "元/天" is "80".
     */
    fun stripUnit(text: String, unit: String): String = text.replace(unit, "").trim()
}
