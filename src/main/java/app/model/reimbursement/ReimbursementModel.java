package app.model.reimbursement;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder pairing a key with a display value; equality and hash use both fields, so it must
 * not change while stored in a hash-based collection.
 */
public final class ReimbursementModel {

    public String key;

    public String value;

    /**
     * Rejects null with a Kotlin null-parameter exception, while the constructor accepts null for
     * either field.
     */
    public final void setValue(String str) {
        if (str != null) {
            this.value = str;
        } else {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            throw null;
        }
    }

    public ReimbursementModel(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReimbursementModel) {
                ReimbursementModel reimbursementModel = (ReimbursementModel) obj;
                if (Intrinsics.areEqual((Object) this.key, (Object) reimbursementModel.key) && Intrinsics.areEqual((Object) this.value, (Object) reimbursementModel.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.key;
        int i2 = 0;
        // Combines the two field hashes as key*31 + value, with null counting as 0; key "a" and
        // value null give 97*31 = 3007.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.value;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    @Override
    public String toString() {
        // The printed label says AddReimbursementModel although the class is ReimbursementModel.
        StringBuilder sb = new StringBuilder("AddReimbursementModel(key=");
        sb.append(this.key);
        sb.append(", value=");
        return sb.append(this.value).append(")").toString();
    }
}
