/*
 * The Android login screen binds a data-binding layout to a LoginViewModel and shows the login
 * fields in a RecyclerView. onCreate sets the list's layout and divider, installs the adapter,
 * then calls initRecycler. initRecycler hands the view model its helpers, context and list, and
 * refills its two element lists: items for the login fields and tempItems for the registration
 * fields. A two-step guide overlay runs while the "firstInstall" flag in the "config" preferences
 * is true or absent. The view model's mode decides what the back key does, and onDestroy stops its
 * countdown.
 */
package com.rallarex.ui.login

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.guide.view.core.GuideBuilder
import app.guide.view.core.GuideController
import app.guide.view.core.GuideMargin
import app.guide.view.core.shape.GuideRoundShape
import app.binding.LoginBinding
import app.storage.FileOperaUtils
import app.ui.login.LoginPageNavigator
import app.login.field.LoginAdapter
import app.ui.login.model.LoginElement
import app.login.verify.LoginViewModel
import app.codec.CipherUtils
import app.display.DensityUtil
import app.fragment.NetworkUtils
import app.invoice.detail.adapter.ItemDividerDecoration
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.velvora.invoice.manager.R
import com.rallarex.MyApplication
import com.rallarex.common.BaseActivity

@Route(path = "/app/LoginActivity")
class LoginActivity : BaseActivity() {
    /**
     * Set once in onCreate; later steps unwrap its views with !!, so a missing view fails with a
     * NullPointerException.
     */
    var binding: LoginBinding? = null
    private lateinit var loginViewModel: LoginViewModel

    /**
     * Both guide builders stay null unless the first-install branch in onCreate runs.
     */
    private var enterpriseGuide: GuideBuilder? = null
    private var activateGuide: GuideBuilder? = null

    /**
     * SparseArray keys for the two guides passed to GuideController.
     */
    val enterpriseGuideId = 1
    val activateGuideId = 2

    /**
     * Must run before initRecycler, which casts recyclerView.adapter to LoginAdapter and would
     * fail on a null or different adapter; item clicks in the holders are routed to the view
     * model's itemClickListener.
     */
    fun setupRecyclerAdapter() {
        val adapter =
            LoginAdapter<LoginElement>(this, R.layout.adapter_login, loginViewModel).apply {
                holderCallback = loginViewModel.itemClickListener
            }
        binding?.recyclerView?.adapter = adapter
    }

    /**
     * Opens the screen registered under the route path, fading in and out.
     */
    fun navigateTo(path: String) {
        ARouter.getInstance().build(path)
            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            .navigation(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        loginViewModel =
            ViewModelProvider(this).get(
                LoginViewModel::class.java
            )
        binding?.setViewModel(loginViewModel)
        binding?.lifecycleOwner = this@LoginActivity
        val layoutManager = LinearLayoutManager(this@LoginActivity)
        // toInt truncates the converted size, so a result of 2.75 becomes a 2-pixel divider.
        val height = DensityUtil.dpToPx(this@LoginActivity, 1f).toInt()
        val paddingTop = DensityUtil.dpToPx(this@LoginActivity, 30f).toInt()
        val paddingBottom = DensityUtil.dpToPx(this@LoginActivity, 30f).toInt()
        val itemDecoration = ItemDividerDecoration(
            35, R.color.divider_color, height, paddingTop, paddingBottom
        )
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.addItemDecoration(itemDecoration)
        setupRecyclerAdapter()
        // Throws if the layout has no recyclerView, since binding is set just above.
        initRecycler(binding?.recyclerView!!)

        val sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE)
        // A missing key defaults to true; nothing in this class writes the flag back.
        val isFirstInstall = sharedPreferences.getBoolean("firstInstall", true)
        if (isFirstInstall) {
            enterpriseGuide = GuideBuilder(this).apply {
                // The target view is unwrapped with !!, so a layout without bottomInclude or this
                // text view throws here.
                target(binding?.bottomInclude?.enterpriseRegistrationText!!).margin = GuideMargin.create(-10, 20, -10, 10)
                target(binding?.bottomInclude?.enterpriseRegistrationText!!).shape = GuideRoundShape(100f)
                configuration.apply {
                    offset = 0
                    cancelable = false
                    layoutRes = R.layout.view_guide_flow1
                }
            }

            activateGuide = GuideBuilder(this).apply {
                target(binding?.bottomInclude?.activateAccountText!!).margin = GuideMargin.create(-10, 20, -10, 10)
                target(binding?.bottomInclude?.activateAccountText!!).shape = GuideRoundShape(100f)
                configuration.apply {
                    offset = 0
                    cancelable = false
                    layoutRes = R.layout.view_guide_flow2
                }
            }

            // Guides are keyed by enterpriseGuideId and activateGuideId, so the controller shows the
            // enterprise-registration step (1) before the activate-account step (2).
            val guides = SparseArray<GuideBuilder?>()
            guides.append(enterpriseGuideId, enterpriseGuide)
            guides.append(activateGuideId, activateGuide)
            val guideController = GuideController()
            guideController.guides = guides
            // Passes this activity to LoginPageNavigator, which the controller uses while stepping
            // through the guides.
            guideController.setNavigator(LoginPageNavigator(this@LoginActivity))
            guideController.start()
        }
    }

    private fun initRecycler(recyclerView: RecyclerView) {
        val viewModel = loginViewModel
        // The file helper set here is read below to load the saved user name and password.
        viewModel.fileOperaUtils = FileOperaUtils(this)
        viewModel.netWorkUtils = NetworkUtils(this)
        // Starts in mode 0, which onKeyDown treats as the state where back closes every listed
        // activity.
        viewModel.mode.value = 0
        // Must stay above the LoginElement calls below that use viewModel.mContext.getString.
        viewModel.mContext = this
        viewModel.recyclerView = recyclerView

        val sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE)
        // Any other value, including the default 0, matches no branch, so both fields stay empty.
        val showUserOrPassword = sharedPreferences.getInt("showUserOrPassword", 0)
        val cipherUtils = CipherUtils()
        // 1 restores the saved user name and password, 2 only the user name
        var userName = ""
        var password = ""
        when (showUserOrPassword) {
            1 -> {
                val savedUserName = viewModel.fileOperaUtils.read("username")
                val savedPassword = viewModel.fileOperaUtils.read("password")
                // A null or empty stored value yields "" without calling decrypt.
                userName = if (savedUserName.isNullOrEmpty()) "" else cipherUtils.decrypt(savedUserName)
                password = if (savedPassword.isNullOrEmpty()) "" else cipherUtils.decrypt(savedPassword)
            }
            2 -> {
                val savedUserName = viewModel.fileOperaUtils.read("username")
                userName = if (savedUserName.isNullOrEmpty()) "" else cipherUtils.decrypt(savedUserName)
            }
        }
        val userElement = LoginElement(
            getString(R.string.phoneNumber), userName, getString(R.string.input_phoneNumber)
        )
        val passwordElement = LoginElement(
            viewModel.mContext.getString(R.string.password),
            password,
            viewModel.mContext.getString(R.string.input_password)
        )

        // The registration elements always start blank, whatever was restored for login.
        val registerPhoneElement = LoginElement(
            getString(R.string.phoneNumber), "", getString(R.string.input_phoneNumber)
        )
        val registerPasswordElement = LoginElement(
            viewModel.mContext.getString(R.string.password),
            "",
            viewModel.mContext.getString(R.string.input_password)
        )
        val verifyCodeElement = LoginElement(
            getString(R.string.verifyCode), "", getString(R.string.input_verifyCode)
        )
        val rePasswordElement = LoginElement(
            viewModel.mContext.getString(R.string.rePassword),
            "",
            viewModel.mContext.getString(R.string.input_rePassword)
        )

        // Clearing first keeps a repeated call from duplicating the lists.
        viewModel.items.clear()
        viewModel.tempItems.clear()
        viewModel.items.add(userElement)
        viewModel.items.add(passwordElement)
        // tempItems holds, in order, phone, verification code, password and repeated password.
        viewModel.tempItems.add(registerPhoneElement)
        viewModel.tempItems.add(verifyCodeElement)
        viewModel.tempItems.add(registerPasswordElement)
        viewModel.tempItems.add(rePasswordElement)

        @Suppress("UNCHECKED_CAST")
        val adapter = recyclerView.adapter as LoginAdapter<LoginElement>
        // values is seeded by position, so index 0 holds the user name and index 1 the
        // password, matching the order items was filled in just above.
        for (index in 0 until viewModel.items.size) {
            // values is unwrapped with !!, so the adapter must have created it already; only
            // indexes 0 to items.size - 1 are written.
            adapter.values!![index] = viewModel.items[index].value
        }
        // Seeding values first means the added rows show the restored user name and password.
        adapter.addAll(viewModel.items)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With an empty activityList, back falls through to return false.
            if (MyApplication.activityList.size > 0) {
                // Modes 1 and 2 refresh the items, mode 0 closes every open activity
                val mode = loginViewModel.mode.value
                // In modes 1 and 2 the view model refreshes its items and the key is reported
                // unhandled.
                if (mode == 1 || mode == 2) {
                    loginViewModel.refreshItems()
                } else if (mode == 0) {
                    // Finishes each activity in the list, empties the list, then finishes this one
                    // before the default back handling runs.
                    for (index in MyApplication.activityList.indices) {
                        MyApplication.activityList[index].finish()
                    }
                    MyApplication.activityList.clear()
                    finish()
                    return super.onKeyDown(keyCode, event)
                }
            }
        }
        // Other keys, back in modes 1 and 2, and back in any other mode skip super.onKeyDown.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the view model's countdown, since the view model can outlive this activity.
        loginViewModel.cancelCountdown()
    }
}
