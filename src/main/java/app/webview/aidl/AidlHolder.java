package app.webview.aidl;

import a.g.d.e;

import app.webview.WebAidlInterface;

/**
 * @see: 单例持有aidl服务端代理
 **/
public final class AidlHolder {

    /**
     * Shared holder whose service field is filled by AidlConnectTask.
     */
    public static AidlHolder instance;

    public final e gson = new e();
    /* proxy of the main process aidl service */
    public WebAidlInterface service;
}
