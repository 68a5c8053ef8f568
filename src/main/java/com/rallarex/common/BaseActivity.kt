/*
 * A base activity that tints the status bar in onCreate and acts as both the permission source and
 * the callback for a PermissionRequest helper created in the same method. The helper is told when
 * the activity starts, and only results carrying its request code are routed back to it. When it
 * reports missing permissions through onResult, the activity asks the system with code 1000, and a
 * denial makes the helper show its missing-permission dialog. The remaining hooks are empty so
 * subclasses can fill them.
 */
package com.rallarex.common

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import app.color.ColorUtil
import app.dialog.PermissionCallback
import app.dialog.PermissionRequest
import com.velvora.invoice.manager.R
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity:AppCompatActivity(), PermissionCallback {

    var statusBarHelper : ColorUtil = ColorUtil()

    /**
     * Stays null until onCreate, and onPermissionDenied dereferences it with !!, so it has to be
     * set before any permission callback arrives.
     */
    var permissionHelper : PermissionRequest ?=null

    /**
     * 显示Toast提示信息，可在任意线程调用
     */
    fun showToast(content : String) {
        // Posting through runOnUiThread lets any thread call this; the toast is placed at the
        // screen centre with zero offsets.
        runOnUiThread(object : Runnable {
            override fun run() {
                val toast = Toast.makeText(this@BaseActivity, content, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        })
    }

    override fun onPermissionDenied() {
        permissionHelper!!.showMissingPermissionDialog()
    }

    override fun onResult(needPermissions: Array<String>) {
        // The literal 1000 equals what this class's getRequestCode returns.
        requestPermissions(needPermissions, 1000)
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置状态栏颜色
        statusBarHelper.setStatusBarColor(this , resources.getColor(R.color.status_color))
        permissionHelper= PermissionRequest(this, this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are left to the superclass call above.
        if (permissionHelper!=null && requestCode == permissionHelper!!.getRequestCode()) {
            permissionHelper!!.onRequestPermissionsResult(grantResults)
        }
    }

    override fun onStart() {
        super.onStart()
        permissionHelper?.onStart()
    }

    /**
     *
     * 声明要申请的权限
     */
    override fun getPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE
        )
    }

    override fun getRequestCode(): Int {
        return 1000
    }

    override fun onRequestStart() {
    }

    override fun onFinish() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

}
