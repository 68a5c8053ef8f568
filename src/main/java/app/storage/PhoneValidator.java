/*
 * Checks text against two fixed mobile-number patterns and a minimum length; the constructor
 * compiles the patterns once and each check reuses them.
 */
package app.storage;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PhoneValidator {

	public PhoneValidator() {
		// Matches exactly eight digits whose first digit is 5, 6, 8 or 9.
		Pattern pattern = Pattern.compile("^(5|6|8|9)\\d{7}$");
		this.hkPattern = pattern;
		// Matches eleven characters: one of the listed three-character prefixes starting with 1,
		// then eight digits.
		pattern = Pattern.compile("^((13[0-9])|(14[0,1,4-9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-3,5-9]))\\d{8}$");
		this.chinesePattern = pattern;
		Pattern.compile("[0-9]+");
	}

	public final Pattern hkPattern;
	public final Pattern chinesePattern;

	/**
	 * True only for strings of six or more characters; null or empty input gives false.
	 */
	public final boolean isLongEnough(String str) {
		boolean longEnough = true;

		boolean result;
		if (TextUtils.isEmpty(str)) {
			result = false;
		} else {
			Integer length;
			if (str != null) {
				length = str.length();
			} else {
				length = null;
			}

			if (length == null) {
				throw new NullPointerException();
			}

			if (length <= 5) {
				longEnough = false;
			}

			result = longEnough;
		}

		return result;
	}

	public final boolean isValidPhone(String str) {
		if (!TextUtils.isEmpty(str)) {

			Matcher matcher = this.chinesePattern.matcher(str);
			if (matcher.matches()) {
				return true;
			}

			matcher = this.hkPattern.matcher(str);
			if (matcher.matches()) {
				return true;
			}
		}

		return false;
	}
}
