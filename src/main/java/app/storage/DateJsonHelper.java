/*
 * Pulls string values out of raw JSON text with a regular expression and compares yyyy-MM-dd date
 * strings; the context is only stored.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class DateJsonHelper {
    public Context context;

    public DateJsonHelper(Context mContext) {
        this.context = mContext;
    }

    // Finds the first non-blank string value of the given key in a JSON text
    public final String getJsonValue(String jsonStr, String key) {
        // A null or empty key is returned as it is, so the result can be null.
        if (TextUtils.isEmpty(key)) {
            return key;
        } else {
            // The lookbehind needs "key":" with no spaces, and the lazy match ends at the next
            // quote. Matches that are blank or only whitespace are skipped in favour of later
            // ones, and when nothing matches the result is an empty string.
            Pattern pattern = Pattern.compile("(?<=(\"" + Pattern.quote(key) + "\":\")).*?(?=(\"))");
            Matcher matcher = pattern.matcher(jsonStr);

            while(matcher.find()) {
                String group = matcher.group();
                if (!TextUtils.isEmpty(StringsKt.trim(group).toString())) {
                    return StringsKt.trim(group).toString();
                }
            }

            return "";
        }
    }

    public final boolean isDateBefore(String time1, String time2) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // When a string cannot be parsed, its ParseException escapes undeclared through
            // sneakyThrow.
            Date date1 = sdf.parse(time1);
            Date date2 = sdf.parse(time2);
            return date1.before(date2);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
