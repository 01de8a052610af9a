/*
 * Converts between WebView console message levels and android.util.Log priorities, and writes
 * strings to logcat at a chosen priority. The two one-argument a overloads convert in each
 * direction. a(int, String) picks one of the four tag-based writers (a, b, c, d) by priority and
 * uses a fixed tag.
 */
package com.uzmap.pkg.a.h;

import android.util.Log;
import android.webkit.ConsoleMessage;

public class h {

    public static int a(ConsoleMessage.MessageLevel level) {
        switch (level) {
            case WARNING:
                return Log.WARN;

            // TIP has no Log priority of its own and shares DEBUG with DEBUG, so converting it
            // back yields DEBUG, not TIP.
            case TIP:
                return Log.DEBUG;

            case ERROR:
                return Log.ERROR;

            case DEBUG:
                return Log.DEBUG;

            case LOG:
                return Log.INFO;

            default:
                return Log.INFO;
        }
    }

    public static ConsoleMessage.MessageLevel a(int level) {
        switch (level) {
            case Log.WARN:
                return ConsoleMessage.MessageLevel.WARNING;

            case Log.ERROR:
                return ConsoleMessage.MessageLevel.ERROR;

            case Log.DEBUG:
                return ConsoleMessage.MessageLevel.DEBUG;

            // Every other priority, such as INFO or VERBOSE, becomes LOG, so LOG survives a round
            // trip (LOG to INFO to LOG).
            default:
                return ConsoleMessage.MessageLevel.LOG;
        }
    }

    public static void a(int level, String string) {
        switch (level) {
            case Log.WARN:
                c("app3c", string);
                break;

            case Log.ERROR:
                d("app3c", string);
                break;

            case Log.DEBUG:
                b("app3c", string);
                break;

            // INFO, VERBOSE and any other priority not matched above are written at info level.
            default:
                a("app3c", string);
                break;
        }
    }

    /**
     * Unlike a(String, String), this overload writes at warning level under its own tag.
     */
    public static void a(String str) {
        c("acw", str);
    }

    public static void a(String tag, String str) {
        Log.i(tag, str);
    }

    public static void b(String tag, String str) {
        Log.d(tag, str);
    }

    public static void c(String tag, String str) {
        Log.w(tag, str);
    }

    public static void d(String tag, String str) {
        Log.e(tag, str);
    }
}
