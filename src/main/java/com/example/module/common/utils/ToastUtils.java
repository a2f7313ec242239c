package com.example.module.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts with the application context handed in by init (MainApplication does that).
 */
public class ToastUtils {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void showShortToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
