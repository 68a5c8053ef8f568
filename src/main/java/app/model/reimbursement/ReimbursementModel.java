/*
 * Holds one key and value pair of strings as a value object. Equality, hashing and the text form
 * all use both fields, so two instances with equal key and value match in sets and maps.
 */
package app.model.reimbursement;

import kotlin.jvm.internal.Intrinsics;

public final class ReimbursementModel {

    public String key;

    public String value;

    /**
     * Rejects null because checkNotNullParameter throws for a null argument. Only this setter
     * guards the field; the constructor and the public field still accept null.
     */
    public final void setValue(String value) {
        if (value != null) {
            this.value = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }

    public ReimbursementModel(String key, String value) {
        this.key = key;
        this.value = value;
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
        String key = this.key;
        int valueHash = 0;
        // The hash is the key hash times 31 plus the value hash, with null counting as 0. For key
        // "a" (97) and value "b" (98) this gives 97*31+98 = 3105.
        int hashCode = (key != null ? key.hashCode() : 0) * 31;
        String value = this.value;
        if (value != null) {
            valueHash = value.hashCode();
        }
        return hashCode + valueHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AddReimbursementModel(key=");
        sb.append(this.key);
        sb.append(", value=");
        return sb.append(this.value).append(")").toString();
    }
}
