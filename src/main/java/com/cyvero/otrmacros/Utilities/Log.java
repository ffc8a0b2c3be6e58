/*
 * Thin wrappers over the Android debug log under one fixed tag. Null strings are skipped, and
 * integers are written as decimal text.
 */
package com.cyvero.otrmacros.Utilities;

public class Log {

    final static public String TAG = "OTR";

    public static void d(String msg) {
        if (msg != null) {
            android.util.Log.d(TAG, msg);
        }
    }
    public static void d(int msg) {
        android.util.Log.d(TAG, String.format("%d", msg));
    }
    public static void d(long msg) {
        android.util.Log.d(TAG, String.format("%d", msg));
    }
}
