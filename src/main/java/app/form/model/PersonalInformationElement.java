/*
 * Holds one form field, made of its label key, current value, hint text and whether it may be
 * edited, with equality and hashing over all four fields.
 */
package app.form.model;

import kotlin.jvm.internal.Intrinsics;

public final     class PersonalInformationElement {

    public String key;

    /**
     * The only field the constructor requires to be non-null.
     */
    public String value;

    public String hintText;

    /**
     * Read by the editable adapter to enable the input and to decide whether to watch it for
     * edits.
     */
    public boolean enable;

    public PersonalInformationElement(String key, String value, String hintText, boolean enable) {
        // value must not be null; the null check is reported with the name and then a NullPointerException is
        // thrown.
        if (value == null) {
            Intrinsics.checkNotNullParameter(null, "value");
            throw null;
        } else {
            this.key = key;
            this.value = value;
            this.hintText = hintText;
            this.enable = enable;
        }
    }
    @Override
    public String toString() {
        return "PersonalInformationElement(key=" + key + ", value=" + value + ", hintText=" + hintText + ", enable=" + enable + ")";
    }
    @Override
    public int hashCode() {
        // Folds the four fields in order with factor 31, counting null strings as 0 and enable as
        // 1 or 0. For example, with all strings null and enable true, the hash is 1.
        return (((key != null ? key.hashCode() : 0) * 31 + (value != null ? value.hashCode() : 0)) * 31
                + (hintText != null ? hintText.hashCode() : 0)) * 31 + (enable ? 1 : 0);
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof PersonalInformationElement) {
                PersonalInformationElement error = (PersonalInformationElement)obj;
                // All four fields must match; areEqual treats two nulls as equal.
                if (Intrinsics.areEqual(key, error.key) && Intrinsics.areEqual(value, error.value) && Intrinsics.areEqual(hintText, error.hintText) && enable == error.enable){
                    return true;
                }
            }
            return false;
        }
    }

}
