/*
 * Gson model for the errorCode and errorMsg fields of a server reply; absent fields stay 0 and
 * null.
 */
package app.net.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("errorMsg")
    private String errorMsg;

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
