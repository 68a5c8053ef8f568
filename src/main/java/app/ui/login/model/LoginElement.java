package app.ui.login.model;

import app.text.builder.outline.TextBuilders;

import kotlin.jvm.internal.Intrinsics;

/**
 * Login form row holding a key, a value and a hint; all three fields count toward equality and
 * hashing.
 */
public final class LoginElement {

    public String hintText;

    public String key;

    public String value;

    public LoginElement(String str, String str2, String str3) {
        this.key = str;
        this.value = str2;
        this.hintText = str3;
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
        String str = this.key;
        int i2 = 0;
        // Hash is ((key*31)+value)*31+hint, with null counting as 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.value;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.hintText;
        if (str3 != null) {
            i2 = str3.hashCode();
        }
        return hashCode2 + i2;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextBuilders.newBuilder("LoginElement(key=");
        sb.append(this.key);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", hintText=");
        return TextBuilders.appendAndBuild(sb, this.hintText, ")");
    }
}
