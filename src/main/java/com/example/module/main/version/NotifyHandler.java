/*
 * Drives one download-progress notification from messages posted to this handler. A caller first
 * sets the byte counters (and, before success, the local file path), then sends what codes 0
 * (start), 1 (progress), 2 (success) or -1 (failure). Each code rewrites the custom layout held in
 * the one Notification built by the constructor and re-posts it under the same id. Success removes
 * the notification and opens the APK installer, and both success and failure re-enable the
 * optional view.
 */
package com.example.module.main.version;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.example.module.main.R;

import java.io.File;
import java.math.BigDecimal;

public class NotifyHandler extends Handler {

    String channelId = "com.jyzx.henanganbu";
    String channelName = "河南";
    /**
     * Every notify and cancel uses this id, so each update replaces the single notification
     * instead of stacking new ones.
     */
    private final int NotificationID = 100;
    /**
     * Built once in the constructor and mutated in place by handleMessage; handleMessage
     * dereferences it on every code, so it must be non-null.
     */
    Notification notification = null;
    NotificationCompat.Builder notificationBuilder = null;
    NotificationManager manager;
    private Context mContext;
    public String localFilePath;
    /**
     * Optional control re-enabled after success or failure; when null that step is skipped.
     */
    private View view;
    /**
     * Bytes downloaded so far, used as the progress bar's current value.
     */
    private int downloadFileLength;
    /**
     * Total bytes, used as the progress bar's maximum; it must be non-zero before message 1, since
     * the percentage divides by it.
     */
    private int filelength;

    public NotifyHandler(Context pContext) {
        mContext = pContext;
        manager = (NotificationManager) mContext.getSystemService(mContext.NOTIFICATION_SERVICE);
        // From API 26 a notification must name a channel, so a low-importance channel is
        // registered before the framework builder is used with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(mContext)
                    .setChannelId(channelId)
                    .setContentText("下载")
                    .setSmallIcon(R.drawable.logo)
                    .build();
            // FLAG_NO_CLEAR stops the user from swiping the notification away while the download
            // runs.
            notification.flags = Notification.FLAG_NO_CLEAR;
            // The custom layout replaces the default content so handleMessage can update the pb,
            // progresscounttv and appname views directly.
            notification.contentView = new RemoteViews(mContext.getApplicationContext().getPackageName(), R.layout.notifyprogresslayout);
            notification.contentIntent = PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Before API 26 the compat builder is used; setOngoing likewise keeps the notification
            // from being dismissed.
            notificationBuilder = new NotificationCompat.Builder(mContext)
                    .setContentText("下载")
                    .setSmallIcon(R.drawable.logo)
                    .setChannelId(channelId)
                    .setOngoing(true);
            notificationBuilder.setContent(new RemoteViews(mContext.getApplicationContext().getPackageName(), R.layout.notifyprogresslayout));
            notificationBuilder.setContentIntent(PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT));
            notification = notificationBuilder.build();

        }
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getDownloadFileLength() {
        return downloadFileLength;
    }

    public void setDownloadFileLength(int downloadFileLength) {
        this.downloadFileLength = downloadFileLength;
    }

    public int getFilelength() {
        return filelength;
    }

    public void setFilelength(int filelength) {
        this.filelength = filelength;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void handleMessage(Message msg) {
        // If the handling thread is interrupted the message is ignored, but super.handleMessage
        // still runs.
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case 0:
                    Log.e("notification", "notification0");
                    notification.contentView.setProgressBar(R.id.pb, filelength, downloadFileLength, false);
                    notification.contentView.setTextViewText(R.id.progresscounttv, "0%");
                    notification.contentView.setTextViewText(R.id.appname, mContext.getString(R.string.app_name));
                    manager.notify(NotificationID, notification);
                    break;
                case 1:
                    notification.contentView.setProgressBar(R.id.pb, filelength, downloadFileLength, false);
                    // Widening to long before multiplying avoids int overflow: 30,000,000 * 100
                    // exceeds Integer.MAX_VALUE, while the long product divided by 60,000,000
                    // gives 50.
                    int notificationprogress = (int) ((long) downloadFileLength * 100 / filelength);
                    Log.e("notification", "notification" + notificationprogress);
                    notification.contentView.setTextViewText(R.id.progresscounttv, notificationprogress + "%");
                    // The title appends the formatted total, e.g. 60,000,000 bytes becomes
                    // "(57.22M)".
                    notification.contentView.setTextViewText(R.id.appname, mContext.getString(R.string.app_name) + "(" + getSize(filelength) + ")");
                    manager.notify(NotificationID, notification);
                    break;
                case 2:
                    notification.contentView.setInt(R.id.pb, "setVisibility", View.GONE);
                    notification.contentView.setTextViewText(R.id.progresscounttv, "下载成功");
                    // The success text is posted and then the notification is cancelled at once;
                    // localFilePath must be set, since new File(null) throws NullPointerException.
                    manager.notify(NotificationID, notification);
                    manager.cancel(NotificationID);
                    NotifyHandler.installApp(mContext, new File(localFilePath));
                    if (view != null) {
                        view.setEnabled(true);
                    }
                    break;
                case -1:
                    // Plain assignment replaces all flags, including no-clear and ongoing, so the
                    // failed notification can be dismissed or tapped away.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.contentView.setInt(R.id.pb, "setVisibility", View.GONE);
                    notification.contentView.setTextViewText(R.id.progresscounttv, "下载失败");
                    manager.notify(NotificationID, notification);
                    if (view != null) {
                        view.setEnabled(true);
                    }
                    break;
            }
        }
        super.handleMessage(msg);
    }

    public static void installApp(Context context, File file) {
        Uri uri;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Uses 1024-based thresholds and rounds half-up to two decimals; since the result prints as a
     * double, trailing zeros drop: 1536 gives "1.5K", 500 gives "500B", and negative input also
     * falls into the byte branch.
     */
    private String getSize(long fileS) {// 将bytes转换为MB或KB
        String fileSizeString = "";

        if (fileS >= 1024 * 1024) {//大于1M
            double num = fileS / 1024.00 / 1024.00;
            BigDecimal bd = new BigDecimal(num);
            double result = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            fileSizeString = result + "M";
        } else if (fileS < 1024 * 1024 && fileS >= 1024) {
            double num = fileS / 1024.00;
            BigDecimal bd = new BigDecimal(num);
            double result = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            fileSizeString = result + "K";
        } else if (fileS < 1024) {
            fileSizeString = fileS + "B";
        }
        return fileSizeString;
    }
}
