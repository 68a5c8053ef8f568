/*
 * Builds log lines holding the process id, a timestamp with milliseconds, the level, the page and
 * a main-thread flag, and adds them to a static queue. error uses level "E".
 */
package app.fragment;

import android.os.Looper;
import android.os.Process;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

public final class LogUtil {
	public static final LogUtil instance = null;
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
	public static final LinkedBlockingQueue<String> logQueue = new LinkedBlockingQueue<>();

	public static final void error(String page, String msg) {
		if (msg == null) {
			Intrinsics.checkNotNullParameter(msg, "msg");
			throw null;
		}
		enqueue(page, msg, "E");
	}


	public static final void enqueue(String page, String msg, String level) {
		// The format is "[pid:<pid>][<time>: <level>/<page>]【mainThread:<bool>】<msg>". The flag is
		// true only on the main looper's thread, and it is false on threads with no looper, where
		// myLooper is null. The queue is unbounded, so offer keeps every line.
		logQueue.offer(new StringBuilder("[pid:").append(Process.myPid()).append("][")
				.append(dateFormat.format(new Date(System.currentTimeMillis())))
				.append(": ").append(level).append("/").append(page).append("]")
				.append("【mainThread:").append(Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper()))
				.append("】").append(msg).toString());
	}
}
