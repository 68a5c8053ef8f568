// Stand-in for the app's server: account paths (/users/..., /adminRegiste/...).
package stubserver;

import java.util.ArrayList;

/** Account routes: log in against the accounts the state holds (keyed by mobile). */
public final class AccountRoutes {

    /** Codes of a refused login. */
    public static final int NO_SUCH_ACCOUNT = 10001;
    public static final int WRONG_PASSWORD = 10002;

    /** Codes of refused account requests. */
    public static final int WRONG_CODE = 10003;
    public static final int ALREADY_REGISTERED = 10004;
    public static final int CODE_NOT_CHECKED = 10005;

    public static void register(StubServer server) {
        server.route("/users/login", AccountRoutes::login);
        server.route("/users/getMobileCode", AccountRoutes::getMobileCode);
        server.route("/users/checkCode", AccountRoutes::checkCode);
        server.route("/users/register", AccountRoutes::registerUser);
        server.route("/users/forgetpass", AccountRoutes::forgetPassword);
        server.route("/adminRegiste/getMobileCode", AccountRoutes::adminMobileCode);
        server.route("/adminRegiste/adminRegister", AccountRoutes::adminRegister);
        // The privacy policy page the login screen links to (PrivacyPolicyActivity).
        server.state.files.put("/privacyS", new ServerState.StoredFile("text/html; charset=utf-8",
                ("<html><head><title>隐私政策</title></head><body><h1>隐私政策</h1>"
                        + "<p>我们只为报销业务保存您的手机号、姓名和发票信息。</p></body></html>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    /** Fields mobile, tmpl ("1" register: the number must be new; "2" reset: it must exist): answers {flag: sid}. */
    static Object getMobileCode(StubServer.Request req) {
        String mobile = req.required("mobile");
        String tmpl = req.field("tmpl");
        ServerState.Account account = req.state.accounts.get(mobile);
        if ("1".equals(tmpl) && account != null) {
            throw new StubServer.Failure(ALREADY_REGISTERED, "该手机号已注册");
        }
        if ("2".equals(tmpl) && account == null) {
            throw new StubServer.Failure(NO_SUCH_ACCOUNT, "账号不存在");
        }
        return StubServer.map("flag", req.state.sendCode(mobile, tmpl));
    }

    /** Fields mobile, code, sid: a code sent to mobile under sid; answers the account's name and company when it exists. */
    static Object checkCode(StubServer.Request req) {
        String mobile = req.required("mobile");
        if (!req.state.checkCode(mobile, req.field("code"), req.required("sid"))) {
            throw new StubServer.Failure(WRONG_CODE, "验证码错误");
        }
        req.state.checkedMobiles.add(mobile);
        ServerState.Account account = req.state.accounts.get(mobile);
        ServerState.Organization org = account == null ? null : req.state.organizations.get(account.orgId);
        return StubServer.map("mobile", mobile, "name", account == null ? null : account.name,
                "orgName", org == null ? null : org.orgName, "department", null);
    }

    /** Fields mobile, password, email: a new account for a number whose code was checked. */
    static Object registerUser(StubServer.Request req) {
        String mobile = req.required("mobile");
        if (req.state.accounts.containsKey(mobile)) {
            throw new StubServer.Failure(ALREADY_REGISTERED, "该手机号已注册");
        }
        if (!req.state.checkedMobiles.remove(mobile)) {
            throw new StubServer.Failure(CODE_NOT_CHECKED, "请先校验验证码");
        }
        ServerState.Account account = req.state.addAccount(mobile, req.required("password"), mobile);
        account.email = req.field("email");
        return "注册成功";
    }

    /** Fields mobile, password, code, sid: the new password of an existing account. */
    static Object forgetPassword(StubServer.Request req) {
        String mobile = req.required("mobile");
        ServerState.Account account = req.state.accounts.get(mobile);
        if (account == null) {
            throw new StubServer.Failure(NO_SUCH_ACCOUNT, "账号不存在");
        }
        if (!req.state.checkCode(mobile, req.field("code"), req.required("sid"))) {
            throw new StubServer.Failure(WRONG_CODE, "验证码错误");
        }
        account.password = req.required("password");
        return "密码已重置";
    }

    /** Field userPhone: sends the administrator's code; answers the sid as data. */
    static Object adminMobileCode(StubServer.Request req) {
        String mobile = req.required("userPhone");
        if (req.state.accounts.containsKey(mobile)) {
            throw new StubServer.Failure(ALREADY_REGISTERED, "该手机号已注册");
        }
        return req.state.sendCode(mobile, "admin");
    }

    /** The enterprise form: a new organization with its administrator, once the code under sessionId matches. */
    static Object adminRegister(StubServer.Request req) {
        String mobile = req.required("userPhone");
        if (!req.state.checkCode(mobile, req.field("mobileCode"), req.required("sessionId"))) {
            throw new StubServer.Failure(WRONG_CODE, "验证码错误");
        }
        if (req.state.accounts.containsKey(mobile)) {
            throw new StubServer.Failure(ALREADY_REGISTERED, "该手机号已注册");
        }
        ServerState.Organization org = req.state.addOrganization(req.required("orgName"));
        org.dutyNo = req.required("dutyNo");
        org.address = req.field("address");
        org.mobile = req.field("orgMobile");
        org.openingBank = req.field("openingBank");
        org.accountNo = req.field("accountNo");
        org.email = req.field("email");
        ServerState.Account admin = req.state.addAccount(org, req.state.addDepartment(org, "管理部"), mobile,
                req.required("passwd"), req.required("userName"));
        admin.userRole = "admin";
        return String.valueOf(org.orgId);
    }

    /** Fields mobile, password (key, platform unused): answers LoginData (accessToken, user, organization, departments). */
    static Object login(StubServer.Request req) {
        ServerState.Account account = req.state.accounts.get(req.field("mobile"));
        if (account == null) {
            throw new StubServer.Failure(NO_SUCH_ACCOUNT, "账号不存在");
        }
        if (!account.password.equals(req.field("password"))) {
            throw new StubServer.Failure(WRONG_PASSWORD, "密码错误");
        }
        ServerState.Organization org = req.state.organizations.get(account.orgId);
        return StubServer.map(
                "accessToken", req.state.login(account),
                "user", account,
                "organization", org,
                "departments", org == null ? new ArrayList<>() : org.departments);
    }
}
