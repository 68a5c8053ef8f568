/*
 * Declares the app's server endpoints as a Retrofit interface, with one method per call, covering
 * accounts, reimbursement bills, invoices, attachments and a raw download. Most methods are
 * form-encoded POSTs whose @Field parameters become the request body, and Retrofit leaves out any
 * field whose argument is null, so callers can pass null to omit one. Each call returns an
 * Observable of its response bean, and nothing is sent until that Observable is subscribed. A path
 * that starts with a slash is resolved from the host of the base URL and replaces any path the
 * base URL carries.
 */
package app.net;

import com.rallarex.network.model.CheckVerifyCodeBean;
import com.rallarex.network.model.ForgetPasswordBean;
import com.rallarex.network.model.LoginAccountBean;
import com.rallarex.network.model.LogoutBean;
import com.rallarex.network.model.RegisterAccountBean;
import com.rallarex.network.model.UpdateMobileBean;
import com.rallarex.network.model.VerifyCode;
import com.rallarex.network.model.commonGetServer.GetServerBean;
import com.rallarex.network.model.createdBill.CreatedBillBean;
import com.rallarex.network.model.getAnnex.AnnexBean;
import com.rallarex.network.model.getBillTemplate.BillTemplateBean;
import com.rallarex.network.model.getFeeType.FeeTypeBean;
import com.rallarex.network.model.getInvoiceField.InvoiceFieldBean;
import com.rallarex.network.model.getInvoiceInformation.InvoiceInformationBean;
import com.rallarex.network.model.getRegisterMobileCode.RegisterMobileCode;
import com.rallarex.network.model.getReimbursementPicture.ReimbursementPictureBean;
import com.rallarex.network.model.getbarcode.BarCodeBean;
import com.rallarex.network.model.miniGetBillById.ReimbursementInformationBean;
import com.rallarex.network.model.miniGetMyBill.GetMyBillBean;
import com.rallarex.network.model.miniGetTimeNode.GetTimeNodeBean;
import com.rallarex.network.model.rollbackReimb.RollbackReimbBean;
import com.rallarex.network.model.updateReimb.UpdateReimbBean;
import com.rallarex.network.model.updateuserinfo.UpdateUserInformationBean;
import com.rallarex.network.model.userinfo.UserInformationBean;
import com.rallarex.ui.main.model.otherInvoiceReimb.OtherInvoiceReimbBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {


    /***
     *  sendMail/common/sendMail
     */
    @FormUrlEncoded
    @POST("/common/sendMail")
    Observable<BarCodeBean> sendMail(@Field("email") String mail,
                            @Field("attachmentPath") String attachmentPath,
                            @Field("bid") String bid,
                            @Field("expBill") String expBill,
                            @Field("expInvoice") String expInvoice,
                            @Field("expAnnex") String expAnnex,
                            @Field("expVoucher") String expVoucher,
                            @Field("subject") String subject,
                            @Field("msg") String msg);

    /***
     * 通用获取服务器
     */
    @POST("/common/getServer")
    Observable<GetServerBean> getServer();

    /***
     * 通用获取发票字段
     */
    @FormUrlEncoded
    @POST("/common/getInvoiceField")
    Observable<InvoiceFieldBean> getInvoiceField(@Field("version") String version);

    /***
     * 用户注册
     */
    @FormUrlEncoded
    @POST("/users/register")
    Observable<RegisterAccountBean> registerAccount(@Field("mobile") String mobile,
                                           @Field("password") String password,
                                           @Field("email") String email);

    /***
     * 验证码获取
     */
    @FormUrlEncoded
    @POST("/users/getMobileCode")
    Observable<VerifyCode> getMobileCode(@Field("mobile") String mobile,
                                @Field("tmpl") String tmpl);


    /***
     * 独立校验验证码
     */
    @FormUrlEncoded
    @POST("/users/checkCode")
    Observable<CheckVerifyCodeBean> checkVerifyCode(@Field("mobile") String mobile,
                                           @Field("code") String code,
                                           @Field("sid") String sid);

    /***
     * 用户登录
     */
    @FormUrlEncoded
    @POST("/users/login")
    Observable<LoginAccountBean> login(@Field("mobile") String mobile,
                              @Field("password") String password,
                              @Field("key") String key,
                              @Field("platform") String platform);

    /***
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/users/forgetpass")
    Observable<ForgetPasswordBean> forgetPassword(@Field("mobile") String mobile,
                                         @Field("password") String password,
                                         @Field("code") String code,
                                         @Field("sid") String sid);

    /***
     * 修改密码
     */
    @FormUrlEncoded
    @POST(" /users/changepwd")
    Observable<LogoutBean> changePassword(@Field("code") String code,
                                 @Field("mobile") String mobile,
                                 @Field("password") String password,
                                 @Field("newpass") String newpass);

    /***
     * 修改手机号码
     */
    @FormUrlEncoded
    @POST("/users/updateMobile")
    Observable<UpdateMobileBean> updateMobile(@Field("uid") String uid,
                                     @Field("oldMobile") String oldMobile,
                                     @Field("mobile") String mobile,
                                     @Field("code") String code,
                                     @Field("sid") String sid);

    /***
     * 用户退出
     */
    @FormUrlEncoded
    @POST("/users/logout")
    Observable<LogoutBean> logout(@Field("uid") String uid);

    /***
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST(" /users/getUserInfo")
    Observable<UserInformationBean> getUserInfo(@Field("uid") String uid);

    /***
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST(" /users/updateOneInfo")
    Observable<UpdateUserInformationBean> updateUserInfo(@Field("uid") String uid,
                                                @Field("openingBank") String openingBank,
                                                @Field("accountNo") String accountNo,
                                                @Field("payee") String payee,
                                                @Field("email") String email);

    /***
     * 获取账单模板
     */
    @POST("/setups/getBillTemplate")
    Observable<BillTemplateBean> getBillTemplate();
    /***
     * 获取条形码
     */
    @FormUrlEncoded
    @POST("/invoicereim/getBarcode")
    Observable<BarCodeBean> getBarcode(@Field("orgId") String orgId);

    /***
     * 获取费用类型
     */
    @FormUrlEncoded
    @POST("/invoicereim/getFeeType")
    Observable<FeeTypeBean> getFeeType(@Field("setId") String setId);

    /***
     * 新建账单
     */
    @FormUrlEncoded
    @POST("/invoicereim/miniCreatedBill")
    Observable<CreatedBillBean> miniCreateBill(@Field("uid") String uid,
                                      @Field("userName") String userName,
                                      @Field("billName") String billName,
                                      @Field("orgId") String orgId,
                                      @Field("department") String department,
                                      @Field("billTypeId") String billTypeId,
                                      @Field("year") String year,
                                      @Field("month") String month,
                                      @Field("barcode") String barcode);

    /***
     * 提交账单
     */
    @FormUrlEncoded
    @POST("/invoicereim/submitBill")
    Observable<BarCodeBean> submitBill(@Field("bid") String bid,
                              @Field("invSum") String invSum,
                              @Field("billInfo") String billInfo,
                              @Field("totalAcount") String totalAcount,
                              @Field("totalAcountCn") String totalAcountCn,
                              @Field("subsidy") String subsidy,
                              @Field("openingBank") String openingBank,
                              @Field("accountNo") String accountNo,
                              @Field("payee") String payee,
                              @Field("otherInfo") String otherInfo);

    /***
     * 提交撤销
     */
    @FormUrlEncoded
    @POST("/invoicereim/rollbackReimb")
    Observable<RollbackReimbBean> rollbackReimbursement(@Field("bid") String bid);

    /***
     * 更新补助
     */
    @FormUrlEncoded
    @POST("/invoicereim/updateSubsidy")
    Observable<BarCodeBean> updateSubsidy(@Field("bid") String bid,
                                 @Field("invId") String invId,
                                 @Field("allopatry") String allopatry,
                                 @Field("costtype") String costtype);

    /***
     * 更新补助详情
     */
    @FormUrlEncoded
    @POST(" /invoicereim/updateSubsidy")
    Observable<BarCodeBean> updateSubsidyDetail(@Field("bid") String bid,
                                       @Field("billInfo") String billInfo,
                                       @Field("totalAcount") String totalAcount,
                                       @Field("totalAcountCn") String totalAcountCn,
                                       @Field("invId") String invId,
                                       @Field("invoiceType") String invoiceType,
                                       @Field("trueAmount") String trueAmount,
                                       @Field("cause") String cause,
                                       @Field("costtype") String costtype,
                                       @Field("allopatry") String allopatry,
                                       @Field("invInfo") String invInfo,
                                       @Field("subsidy") String subsidy,
                                       @Field("openingBank") String openingBank,
                                       @Field("accountNo") String accountNo,
                                       @Field("payee") String payee,
                                       @Field("otherInfo") String otherInfo,
                                       @Field("mini") String mini);
    /***
     * PDF生成
     */
    @FormUrlEncoded
    @POST("/reimbillManage/creatpdf")
    Observable<ReimbursementPictureBean> createPdf(@Field("bid") String bid);

    /***
     * 上送并校验区块链发票
     */
    @FormUrlEncoded
    @POST("/invoicereim/verBlockchainInvoicePur")
    Observable<BarCodeBean> verifyBlockchainInvoice(@Field("invId") String invId,
                                           @Field("uid") String uid,
                                           @Field("collectionType") String collectionType,
                                           @Field("invoiceCode") String invoiceCode,
                                           @Field("invoiceNumber") String invoiceNumber,
                                           @Field("salesTaxNo") String salesTaxNo,
                                           @Field("bid") String bid,
                                           @Field("checkCode") String checkCode,
                                           @Field("costtype") String costtype,
                                           @Field("isSync") String isSync,
                                           @Field("isver") String isver,
                                           @Field("val") String val);

    /***
     * 上送并校验非区块链发票
     */
    @FormUrlEncoded
    @POST("/invoicereim/verInvoiceReimb")
    Observable<BarCodeBean> verifyInvoiceReimb(@Field("invId") String invId,
                                      @Field("uid") String uid,
                                      @Field("invoiceCode") String invoiceCode,
                                      @Field("invoiceNumber") String invoiceNumber,
                                      @Field("billingDate") String billingDate,
                                      @Field("totalAmount") String totalAmount,
                                      @Field("checkCode") String checkCode,
                                      @Field("collectionType") String collectionType,
                                      @Field("invoiceType") String invoiceType,
                                      @Field("trueAmount") String trueAmount,
                                      @Field("cause") String cause,
                                      @Field("bid") String bid,
                                      @Field("isSync") String isSync);

    /***
     * 发票关联附件
     */
    @FormUrlEncoded
    @POST("/invoicereim/updAnnex")
    Observable<BarCodeBean> updateAnnex(@Field("invId") String invId,
                               @Field("annexid") String annexid);

    /***
     * 删除附件
     */
    @FormUrlEncoded
    @POST("/invoicereim/deleteAnnex")
    Observable<BarCodeBean> deleteAnnex(@Field("invId") String invId);

    /***
     * 账单详情获取附件
     */
    @FormUrlEncoded
    @POST("/invoicereim/getAnnex")
    Observable<AnnexBean> getAnnex(@Field("bid") String bid);

    /***
     * 提交其它发票
     */
    @FormUrlEncoded
    @POST("/invoicereim/otherInvoiceReimb")
    Observable<OtherInvoiceReimbBean> submitOtherInvoiceReimb(@Field("invId") String invId,
                                                     @Field("uid") String uid,
                                                     @Field("invoiceType") String invoiceType,
                                                     @Field("collectionType") String collectionType,
                                                     @Field("billingDate") String billingDate,
                                                     @Field("invoiceCode") String invoiceCode,
                                                     @Field("invoiceNumber") String invoiceNumber,
                                                     @Field("totalAmount") String totalAmount,
                                                     @Field("amountTax") String amountTax,
                                                     @Field("val") String val,
                                                     @Field("trueAmount") String trueAmount,
                                                     @Field("cause") String cause,
                                                     @Field("bid") String bid,
                                                     @Field("costtype") String costtype);

    /***
     * 管理员注册
     */
    @FormUrlEncoded
    @POST("/adminRegiste/adminRegister")
    Observable<BarCodeBean> registerAdmin(@Field("orgName") String orgName,
                                 @Field("dutyNo") String dutyNo,
                                 @Field("userPhone") String userPhone,
                                 @Field("userName") String userName,
                                 @Field("passwd") String passwd,
                                 @Field("platform") String platform,
                                 @Field("mobileCode") String mobileCode,
                                 @Field("sessionId") String sessionId,
                                 @Field("address") String address,
                                 @Field("orgMobile") String orgMobile,
                                 @Field("openingBank") String openingBank,
                                 @Field("accountNo") String accountNo,
                                 @Field("email") String email);

    /***
     * 获取管理员注册验证码
     */
    @FormUrlEncoded
    @POST("/adminRegiste/getMobileCode")
    Observable<RegisterMobileCode> getAdminMobileCode(@Field("userPhone") String userPhone);


    /***
     * 获取某月个人报销账单
     */
    @FormUrlEncoded
    @POST("/invoicereim/miniGetMyBill")
    Observable<GetMyBillBean> getMyBill(@Field("uid") String uid,
                               @Field("year") String year,
                               @Field("month") String month,
                               @Field("reimbursementType") String reimbursementType,
                               @Field("reimbursementState") String reimbursementState,
                               @Field("page") int page);

    /***
     * 根据ID获取账单
     */
    @FormUrlEncoded
    @POST("/invoicereim/miniGetBillById")
    Observable<ReimbursementInformationBean> getBillById(@Field("bid") String bid);
    /***
     * 删除账单
     */
    @FormUrlEncoded
    @POST("/invoicereim/deleteBill")
    Observable<BarCodeBean> deleteBill(@Field("bid") String bid);

    /***
     * 删除发票
     */
    @FormUrlEncoded
    @POST("/invoicereim/deleteReim")
    Observable<BarCodeBean> deleteReimbursement(@Field("invIds") String invIds);

    /***
     * 发票信息
     */
    @FormUrlEncoded
    @POST("/invoicereim/getReim")
    Observable<InvoiceInformationBean> getReimbursement(@Field("bid") String bid);

    /***
     * 更新报销
     */
    @FormUrlEncoded
    @POST("/invoicereim/updateReimb")
    Observable<UpdateReimbBean> updateReimbursement(@Field("reimbId") String reimbId,
                                           @Field("trueAmount") String trueAmount,
                                           @Field("cause") String cause,
                                           @Field("costtype") String costtype);

    /***
     * 获取时间节点
     */
    @FormUrlEncoded
    @POST("/invoicereim/miniGetTimeNode")
    Observable<GetTimeNodeBean> getTimeNode(@Field("uid") String uid);

    /***
     * 上传附件
     */
    @POST("/invoicereim/uploadAnnex")
    Observable<BarCodeBean> uploadAnnex(@Body MultipartBody requestBody);

    /***
     * 录入发票
     */
    @POST("/invoicereim/inputInvoiceReimb")
    Observable<BarCodeBean> inputInvoiceReimb(@Body MultipartBody requestBody);

    /***
     * 下载指定地址的内容
     */
    @GET
    @Streaming
    Observable<ResponseBody> fetchUrl(@Url String url);
}
