/*
 * Value object of three strings, key, value and hint text, each of which may be null. Equality,
 * hash and text form use all three.
 */
package app.ui.login.model;

import app.text.builder.outline.TextBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class LoginElement {

    public String hintText;

    public String key;

    public String value;

    public LoginElement(String key, String value, String hintText) {
        this.key = key;
        this.value = value;
        this.hintText = hintText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoginElement) {
                LoginElement loginElement = (LoginElement) obj;
                if (Intrinsics.areEqual(this.key, loginElement.key) && Intrinsics.areEqual(this.value, loginElement.value) && Intrinsics.areEqual(this.hintText, loginElement.hintText)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hintHash = 0;
        // The hash folds in key, then value, then hint, with null counting as 0. For key "a" (97)
        // alone: (97*31+0)*31+0 = 93217.
        int hashCode = (this.key != null ? this.key.hashCode() : 0) * 31;
        int hashCode2 = (hashCode + (this.value != null ? this.value.hashCode() : 0)) * 31;
        if (this.hintText != null) {
            hintHash = this.hintText.hashCode();
        }
        return hashCode2 + hintHash;
    }

    @Override
    public String toString() {
        // The text form reads LoginElement(key=…, value=…, hintText=…) and is assembled through
        // the TextBuilders helpers.
        StringBuilder sb = TextBuilders.newBuilder("LoginElement(key=");
        sb.append(this.key);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", hintText=");
        return TextBuilders.appendAndBuild(sb, this.hintText, ")");
    }
}
