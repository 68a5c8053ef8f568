// Stand-in for ARouter (com.alibaba:arouter-api): the real router finds its routes by scanning the
// APK's dex files, which a JVM host has not. This one reads the @Route path of each activity in the
// manifest and starts the activity whose path is asked for.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final ARouter INSTANCE = new ARouter();
    private static Application application;
    private static Map<String, String> routes;

    private ARouter() {
    }

    /**
     * Each call replaces the application and drops the cached routes, so a later init takes
     * effect; ARouter itself ignores init once a first one has succeeded.
     */
    public static synchronized void init(Application app) {
        application = app;
        routes = null;
    }

    /**
     * Before init this throws IllegalStateException, where ARouter throws its own InitException
     * with the same message.
     */
    public static ARouter getInstance() {
        if (application == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public static Application application() {
        return application;
    }

    /** Name of the manifest activity whose @Route path is the given one, or null. */
    public static synchronized String activityFor(String path) {
        // Routes are read once, on the first lookup after init, and only from the manifest's
        // activities; ARouter also routes fragments and service providers, which give null here.
        if (routes == null) {
            routes = new HashMap<>();
            try {
                ActivityInfo[] activities = application.getPackageManager()
                        .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                    String routePath = routePath(info.name);
                    if (routePath != null) {
                        routes.put(routePath, info.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("ARouter", e);
            }
        }
        return routes.get(path);
    }

    // @Route is kept in the class file only (CLASS retention), so it is read from there.
    private static String routePath(String className) {
        InputStream in = ARouter.class.getClassLoader().getResourceAsStream(className.replace('.', '/') + ".class");
        if (in == null) {
            return null;
        }
        try (DataInputStream data = new DataInputStream(in)) {
            data.skipBytes(8);
            int count = data.readUnsignedShort();
            String[] utf8 = new String[count];
            for (int i = 1; i < count; i++) {
                int tag = data.readUnsignedByte();
                if (tag == 1) {
                    utf8[i] = data.readUTF();
                } else if (tag == 5 || tag == 6) {
                    data.skipBytes(8);
                    i++;
                } else {
                    data.skipBytes(tag == 15 ? 3 : (tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20) ? 2 : 4);
                }
            }
            data.skipBytes(6);
            data.skipBytes(2 * data.readUnsignedShort());
            for (int part = 0; part < 2; part++) {
                int members = data.readUnsignedShort();
                for (int m = 0; m < members; m++) {
                    data.skipBytes(6);
                    skipAttributes(data);
                }
            }
            int attributes = data.readUnsignedShort();
            for (int a = 0; a < attributes; a++) {
                String name = utf8[data.readUnsignedShort()];
                int length = data.readInt();
                if (!"RuntimeInvisibleAnnotations".equals(name) && !"RuntimeVisibleAnnotations".equals(name)) {
                    data.skipBytes(length);
                    continue;
                }
                int annotations = data.readUnsignedShort();
                for (int n = 0; n < annotations; n++) {
                    String path = readAnnotation(data, utf8);
                    if (path != null) {
                        return path;
                    }
                }
            }
        } catch (IOException e) {
            Log.w("ARouter", e);
        }
        return null;
    }

    private static void skipAttributes(DataInputStream data) throws IOException {
        int attributes = data.readUnsignedShort();
        for (int a = 0; a < attributes; a++) {
            data.skipBytes(2);
            data.skipBytes(data.readInt());
        }
    }

    /** Reads one annotation; returns its "path" value when it is @Route. */
    private static String readAnnotation(DataInputStream data, String[] utf8) throws IOException {
        boolean route = ROUTE.equals(utf8[data.readUnsignedShort()]);
        String path = null;
        int pairs = data.readUnsignedShort();
        for (int p = 0; p < pairs; p++) {
            String name = utf8[data.readUnsignedShort()];
            String value = readValue(data, utf8);
            if (route && "path".equals(name)) {
                path = value;
            }
        }
        return path;
    }

    private static String readValue(DataInputStream data, String[] utf8) throws IOException {
        int tag = data.readUnsignedByte();
        if (tag == 's') {
            return utf8[data.readUnsignedShort()];
        } else if (tag == 'e') {
            data.skipBytes(4);
        } else if (tag == '@') {
            readAnnotation(data, utf8);
        } else if (tag == '[') {
            int values = data.readUnsignedShort();
            for (int v = 0; v < values; v++) {
                readValue(data, utf8);
            }
        } else {
            data.skipBytes(2);
        }
        return null;
    }
}
