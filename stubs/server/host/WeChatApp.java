// Stand-in for the WeChat app, a host program that is not rebuilt: installed on the Robolectric host
// as package com.tencent.mm with the content provider the WeChat OpenSDK sends its requests to. It
// answers a choose-card request with the invoice cards of the WeChat card package (the server
// stand-in's state) by starting the requesting app's WXEntryActivity with the answer, as WeChat does.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

import stubserver.ServerState;
import stubserver.StubServer;

public final class WeChatApp extends ContentProvider {

    public static final String PACKAGE = "com.tencent.mm";
    public static final String AUTHORITY = "com.tencent.mm.sdk.comm.provider";
    /** The version WeChat writes into its answers. */
    static final int SDK_VERSION = 638058496;

    private static ServerState cards;
    private static boolean cancelNext;

    /** Installs WeChat on the host; its card package is the cards the server stand-in holds. */
    public static void install(Application app, ServerState state) {
        cards = state;
        cancelNext = false;
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        Robolectric.setupContentProvider(WeChatApp.class, AUTHORITY);
    }

    /** The user cancels the next choice instead of choosing cards. */
    public static void cancelNextChoice() {
        cancelNext = true;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The SDK's request: the selection arguments are appId, locationId, signType, cardSign, timeStamp, nonceStr, cardId, cardType, canMultiSelect, transaction. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (!"/chooseCardFromWX".equals(uri.getPath()) || args == null || args.length < 10) {
            return null;
        }
        ChooseCardFromWXCardPackage.Resp resp = new ChooseCardFromWXCardPackage.Resp();
        resp.transaction = args[9];
        if (cancelNext || cards == null) {
            cancelNext = false;
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        } else {
            // Every card of the package is returned at once, and cardId, cardType, canMultiSelect
            // and cardSign are ignored, whereas WeChat shows its card list for the user to choose
            // from.
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (ServerState.WxCard card : cards.wxCards) {
                chosen.add(StubServer.map("card_id", card.card_id, "encrypt_code", card.encrypt_code, "app_id", args[0]));
            }
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.cardItemList = StubServer.GSON.toJson(chosen);
        }
        answer(args[0], resp);
        return new MatrixCursor(new String[]{"_id"});
    }

    /** Starts the app's WXEntryActivity with the answer once the request has returned, as WeChat does. */
    private void answer(String appId, BaseResp resp) {
        String app = getContext().getPackageName();
        String content = "weixin://sendresp?appid=" + appId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent()
                .setClassName(app, app + ".wxapi.WXEntryActivity")
                .putExtras(bundle)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", SDK_VERSION)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_checksum", checksum(content, SDK_VERSION, PACKAGE))
                .putExtra("_wxapi_command_type", resp.getType())
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new Handler(Looper.getMainLooper()).post(() -> getContext().startActivity(intent));
    }

    /** The check value WeChat's messages carry: the MD5 hex of part of content, version and sender. */
    static byte[] checksum(String content, int sdkVersion, String pkg) {
        String text = (content + sdkVersion + pkg + "mMcShCsTr").substring(1, 9);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().getBytes(StandardCharsets.UTF_8);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
