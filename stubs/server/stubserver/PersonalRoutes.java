// Stand-in for the app's server: the personal centre paths.
package stubserver;

import java.nio.charset.StandardCharsets;

/** Personal centre routes: /common/getServer, getUserInfo, updateOneInfo, updateMobile, changepwd, logout. See StubServer for how to add one. */
public final class PersonalRoutes {

    /** Codes of refused personal-centre requests. */
    public static final int WRONG_OLD_PASSWORD = 10101;
    public static final int WRONG_OLD_MOBILE = 10102;
    public static final int MOBILE_TAKEN = 10103;

    /** Names of the service levels, by level. */
    static final String[] LEVEL_NAMES = {"", "钻石版", "铂金版", "黄金版", "白银版"};

    public static void register(StubServer server) {
        server.route("/common/getServer", PersonalRoutes::getServer);
        server.route("/users/getUserInfo", req -> req.account());
        server.route("/users/updateOneInfo", PersonalRoutes::updateOneInfo);
        server.route("/users/updateMobile", PersonalRoutes::updateMobile);
        server.route("/users/changepwd", PersonalRoutes::changePassword);
        server.route("/users/logout", PersonalRoutes::logout);
        // The user guide page of the "me" page (PersonalSecondCenterFragment, page 1).
        server.state.files.put("/handbook", new ServerState.StoredFile("text/html; charset=utf-8",
                ("<html><head><title>使用指南</title></head><body><h1>使用指南</h1>"
                        + "<p>1. 在报销单页面新建报销单，拍照或从相册添加发票。</p>"
                        + "<p>2. 查验发票后提交报销单，等待审批。</p>"
                        + "<p>3. 在“我”页面完善收款人、开户行和银行账号。</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
    }

    /** The service of the caller's organization: {endtime, vipGrade {description, val}}. */
    static Object getServer(StubServer.Request req) {
        ServerState.Account me = req.account();
        ServerState.Organization org = req.state.organizations.get(me.orgId);
        int level = req.state.serviceLevels.getOrDefault(me.orgId, 4);
        return StubServer.map("endtime", org == null ? null : org.endtime,
                "vipGrade", StubServer.map("description", LEVEL_NAMES[level], "val", level));
    }

    /** Fields openingBank, accountNo, payee, email of the caller (uid unused: the token tells who); answers the account. */
    static Object updateOneInfo(StubServer.Request req) {
        ServerState.Account me = req.account();
        me.email = req.required("email");
        me.payee = req.field("payee");
        me.openingBank = req.field("openingBank");
        me.accountNo = req.field("accountNo");
        return me;
    }

    /** Fields oldMobile, mobile, code, sid: the caller's new number, once the code sent to it matches; ends the session. */
    static Object updateMobile(StubServer.Request req) {
        ServerState.Account me = req.account();
        String mobile = req.required("mobile");
        if (!me.mobile.equals(req.field("oldMobile"))) {
            throw new StubServer.Failure(WRONG_OLD_MOBILE, "原手机号错误");
        }
        if (req.state.accounts.containsKey(mobile)) {
            throw new StubServer.Failure(MOBILE_TAKEN, "该手机号已注册");
        }
        if (!req.state.checkCode(mobile, req.field("code"), req.field("sid"))) {
            throw new StubServer.Failure(AccountRoutes.WRONG_CODE, "验证码错误");
        }
        req.state.accounts.remove(me.mobile);
        me.mobile = mobile;
        req.state.accounts.put(mobile, me);
        req.state.logout(me);
        return "修改成功";
    }

    /** Fields password (the old one) and newpass of the caller; ends the session. */
    static Object changePassword(StubServer.Request req) {
        ServerState.Account me = req.account();
        if (!me.password.equals(req.field("password"))) {
            throw new StubServer.Failure(WRONG_OLD_PASSWORD, "原密码错误");
        }
        me.password = req.required("newpass");
        req.state.logout(me);
        return "修改成功";
    }

    /** Ends the caller's session. */
    static Object logout(StubServer.Request req) {
        req.state.logout(req.account());
        return "退出成功";
    }

}
