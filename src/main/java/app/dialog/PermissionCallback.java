/*
 * Callbacks that PermissionRequest drives: this side supplies the permissions and request code,
 * and receives the start, missing-list, denial and finish events.
 */
package app.dialog;

public interface PermissionCallback {

    /** 申请的权限列表 */
    String[] getPermissions();

    /** 请求码*/
    int getRequestCode();

    /**
     * PermissionRequest.onStart calls this before checking any permission.
     */
    void onRequestStart();

    /** 结束 */
    void onFinish();

    /** 权限申请结果 */
    void onResult(String[] permissions);

    /** 有权限被拒绝 */
    void onPermissionDenied();
}
