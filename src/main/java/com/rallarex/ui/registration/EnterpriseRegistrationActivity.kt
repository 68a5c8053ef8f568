/*
 * Runs enterprise registration on a form whose rows, code listener and countdown all live in a
 * RegistrationPresenter taken from ViewModelProvider. onCreate binds that presenter to the layout
 * and gives it the list adapter. Only after that wiring does it call initialize. The action button
 * gets a RegistrationClickListener holding this activity. onRegistrationClick checks the
 * presenter's rows and posts them through ApiService.registerAdmin, with a RegisterCallback on the
 * presenter as the result handler. onRegisterSuccess and onDestroy both reset the presenter's
 * countdown.
 */
package com.rallarex.ui.registration

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerListBinding
import app.form.ui.FormFieldAdapter
import app.net.ApiService
import app.net.config.ApiClient
import app.registration.model.RegistrationForm
import app.registration.ui.RegistrationClickListener
import app.registration.verify.RegisterCallback
import app.registration.verify.RegistrationPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.rallarex.common.BaseActivity
import com.velvora.invoice.manager.R

/**
 * Enterprise registration: a form of company and administrator rows (RegistrationPresenter), a code
 * sent to the administrator's phone, and the register button that sends the form.
 */
@Route(path = "/app/EnterpriseRegistrationActivity")
class EnterpriseRegistrationActivity : BaseActivity() {
    lateinit var binding: RecyclerListBinding
    lateinit var presenter: RegistrationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_enterprise_registration)
        // The presenter comes from ViewModelProvider, so it belongs to this activity's
        // ViewModelStore rather than being built here with new.
        presenter = ViewModelProvider(this).get(RegistrationPresenter::class.java)
        binding.setViewModel(presenter)
        binding.lifecycleOwner = this
        val adapter = FormFieldAdapter<RegistrationForm>(this, R.layout.adapter_enterprise_registration)
        // The adapter's holder callback is the presenter's sendCodeListener, so rows the adapter
        // builds report back to the same presenter that owns the form.
        adapter.holderCallback = presenter.sendCodeListener
        presenter.adapter = adapter
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = adapter
        binding.actionButton.setOnClickListener(RegistrationClickListener(this))
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // initialize is called last, once presenter.adapter already holds the adapter that
        // itemList shows.
        presenter.initialize(this)
    }

    /**
     * Sends the form once every required row is filled and the administrator's phone is valid.
     * Rows are read in the order RegistrationPresenter.initialize lists them.
     */
    fun onRegistrationClick() {
        val rows = presenter.items
        for (row in rows) {
            // The first required row whose value is null or empty ends the check with a toast
            // naming its label; rows after it are not looked at.
            if (row.required && row.value.isNullOrEmpty()) {
                showToast(getString(R.string.please_input) + row.label)
                return
            }
        }
        // Only rows[2] goes to the phone validator. Every index here follows the row order set in
        // initialize, so reordering rows there changes what is validated and what is sent.
        if (!presenter.phoneValidator.isValidPhone(rows[2].value)) {
            showToast(getString(R.string.phoneError))
            return
        }
        // A true result from checkNetwork ends the click with no request made.
        if (presenter.checkNetwork()) return
        // registerAdmin takes the rows by position. The literal "7" sits between rows[4] and
        // rows[5], and the presenter's smsToken sits between rows[5] and rows[6]. The service is
        // created with the presenter's accessToken.
        ApiClient.createService(ApiService::class.java, presenter.accessToken)
            .registerAdmin(
                rows[0].value, rows[1].value, rows[2].value, rows[3].value,
                rows[4].value, "7", rows[5].value, presenter.smsToken, rows[6].value,
                rows[7].value, rows[8].value, rows[9].value, rows[10].value
            )
            .compose(ApiClient.getInstance().applySchedulers(RegisterCallback(presenter)))
    }

    fun onRegisterSuccess() {
        // The countdown is reset here before finish, and again in onDestroy, so each way out of
        // the page resets it.
        presenter.resetCountdown()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.resetCountdown()
    }
}
