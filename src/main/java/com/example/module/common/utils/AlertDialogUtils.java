package com.example.module.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.launcher.ARouter;

public class AlertDialogUtils {

    /**
     * Tells that the sign-in has expired; the button opens the login screen. Gives the dialog that
     * shows, so the caller can keep it and dismiss it.
     */
    public static AlertDialog show401Dialog(AlertDialog dialog, Context context, boolean cancelable) {
        if (dialog != null && dialog.isShowing()) {
            return dialog;
        }
        return new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("登录已过期，请重新登录")
                .setCancelable(cancelable)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        ARouter.getInstance().build("/main/LoginActivity").navigation();
                    }
                })
                .show();
    }
}
