/*
 * Handles the result of a login request. On code 0 it encrypts the credentials, encodes the access
 * token and saves them to the view model's file store. It then builds the company, department and
 * bank details and either adds or updates the stored account, marking it as the one in use.
 * Finally it opens the main screen. Any other result, and any error, shows a toast on the login
 * activity, so the view model's context must be a LoginActivity.
 */
package app.login.verify

import android.content.Context
import app.account.model.BankInfo
import app.account.model.CompanyInfo
import app.account.model.Department
import app.account.model.ServiceInfo
import app.account.model.UserInfo
import app.codec.Base64Codec
import app.codec.CipherUtils
import app.invoice.repo.Store
import app.locator.ServiceFinder
import app.net.observer.BaseObserver
import com.rallarex.MyApplication
import com.rallarex.network.model.LoginAccountBean
import com.rallarex.ui.login.LoginActivity

class LoginCallback(
    private val viewModel: LoginViewModel, private val username: String, private val password: String
) : BaseObserver<LoginAccountBean>() {
    
    override fun onSuccess(loginAccountBean: LoginAccountBean?) {
        // A null response or a non-zero code goes to the toast branch; a missing message shows
        // an empty toast.
        if (loginAccountBean != null && loginAccountBean.code == 0) {
            // The encrypted username is reused below as the key for finding an existing stored
            // account.
            val cipherUtils = CipherUtils()
            val encryptUsername = cipherUtils.encrypt(username)
            val encryptPassword = cipherUtils.encrypt(password)
            // If data or user is missing, the safe calls give null, and toString turns that into
            // the string "null" before it is encrypted.
            val encryptUid = cipherUtils.encrypt(loginAccountBean.data?.user?.uid.toString())
            // The token gets a "phone#" prefix before Base64 encoding, so the token abc is encoded
            // from "phone#abc".
            val accessToken = StringBuilder("phone#")
                .append(loginAccountBean.data?.accessToken)
                .toString()
            val encryptAccessToken = Base64Codec().encode(accessToken.toByteArray())
            // Each key is removed before saving, so only the new value remains under it.
            viewModel.fileOperaUtils.remove("username")
            viewModel.fileOperaUtils.remove("password")
            viewModel.fileOperaUtils.save(encryptUsername, "username")
            viewModel.fileOperaUtils.save(encryptPassword, "password")
            // commit writes the flag synchronously before the login continues.
            viewModel.context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putInt("showUserOrPassword", 1).commit()
            // When encoding returns null, the earlier accessToken entry is kept.
            if (encryptAccessToken != null) {
                viewModel.fileOperaUtils.remove("accessToken")
                viewModel.fileOperaUtils.save(encryptAccessToken, "accessToken")
            }

            // From here on, data, organization, user and departments must be non-null, or the
            // non-null assertions throw inside onSuccess.
            val companyInfo = CompanyInfo(
                loginAccountBean.data!!.organization!!.orgId.toString(),
                loginAccountBean.data!!.organization!!.orgName.toString(),
                loginAccountBean.data!!.organization!!.setId
            )
            // This local variable shadows the constructor's username and holds the display name
            // from the response, not the login name.
            val username = loginAccountBean.data!!.user!!.name.toString()
            // Missing bank fields are encrypted as empty strings.
            val userRequiredInformation = BankInfo(
                cipherUtils.encrypt(loginAccountBean.data!!.user?.openingBank ?: ""),
                cipherUtils.encrypt(loginAccountBean.data!!.user?.payee ?: ""),
                cipherUtils.encrypt(loginAccountBean.data!!.user?.accountNo ?: ""),
                cipherUtils.encrypt(
                    loginAccountBean.data!!.user?.email ?: ""
                )
            )
            val quota = loginAccountBean.data!!.user?.quota
            // A missing quota is stored as an empty string rather than an encoded value.
            val encryptQuota = quota?.let{ Base64Codec().encode(it.toByteArray())} ?: ""
            val serviceInformation =
                ServiceInfo("", "", "")
            val departmentId = loginAccountBean.data!!.user!!.depId
            var departmentName = ""
            // The loop scans all departments and keeps the last match, and with no match the name
            // stays empty. For example, departments (1, A) and (2, B) with depId 2 give "B".
            for (j in loginAccountBean.data!!.departments!!.indices) {
                if (loginAccountBean.data!!.departments!![j].depId == departmentId) {
                    departmentName = loginAccountBean.data!!.departments!![j].department.toString()
                }
            }
            val department = Department(departmentId.toString(), departmentName)
            // If no store is found, nothing is persisted here, but navigation still happens.
            val loginStore = ServiceFinder.loadService(
                Store::class.java
            ) as Store<UserInfo>?
            if (loginStore != null) {
                loginStore.init(viewModel.context)
                val storeList =
                    loginStore.getAll()
                if (storeList != null) {
                    // mark every stored account as not in use
                    for (index in storeList.indices) {
                        storeList[index].using=0
                        loginStore.update(storeList[index])
                    }
                }
                // A new account is added with using set to 1, so after login the account that just
                // logged in is the one marked in use.
                val userInfo =
                    loginStore[encryptUsername] as UserInfo?
                if (userInfo == null) {
                    loginStore.add(
                        UserInfo(
                            encryptUid,
                            encryptUsername,
                            encryptPassword,
                            1,
                            companyInfo,
                            department,
                            serviceInformation,
                            userRequiredInformation,
                            username,
                            encryptQuota
                        )
                    )
                } else {
                    // An existing record is overwritten with the fresh values and marked in use.
                    userInfo.uid = (encryptUid)
                    userInfo.phoneNumber = (encryptUsername)
                    userInfo.password = (encryptPassword)
                    userInfo.using = 1
                    userInfo.userRequiredInformation = (userRequiredInformation)
                    userInfo.organization = (companyInfo)
                    userInfo.department = (department)
                    userInfo.serviceInformation = (serviceInformation)
                    userInfo.username = (username)
                    userInfo.quota = encryptQuota
                    loginStore.update(userInfo)
                }
            }

            // The login activity is registered in the application's activity list before
            // navigating away.
            MyApplication.activityList.add(viewModel.context as LoginActivity)
            (viewModel.context as LoginActivity).navigateTo("/app/MainActivity")
        } else {
            (viewModel.context as LoginActivity).showToast(loginAccountBean?.msg ?: "")
        }
    }
    
    /**
     * A null throwable or message shows an empty toast.
     */
    override fun handleError(t: Throwable?) {
        (viewModel.context as LoginActivity).showToast(t?.message ?: "")
    }
}
