/*
 * Downloads an APK in the background on the IntentService worker thread, but only when the active
 * network is Wi-Fi. The URL comes from the intent data and the file name from the "name" extra.
 * DownloadManager saves the file to the app's external Downloads directory. The service then polls
 * the download's status until it succeeds, fails or disappears. Only on success does it send a
 * local ACTION_BROADCAST carrying the download id in EXTRA_STATUS.
 */
package com.android.renrenhua.activity.update;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

public class ApkDownloadService extends IntentService {
    private  String serviceName = "DownloadService";
    private  LocalBroadcastManager broadcastManager;
    public static final String ACTION_BROADCAST = "com.example.android.threadsample.BROADCAST";
    public static final String EXTRA_STATUS = "com.example.android.threadsample.STATUS";
    public ApkDownloadService() {
        super("DownloadService");
    }
    /**
     * Returns false when there is no active network at all, as well as when it is not Wi-Fi.
     */
    private static boolean isWifiConnected(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if(networkInfo != null && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI))
        {
            return true;
        }
        return false;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
       try {


           // Off Wi-Fi the intent is dropped: nothing is enqueued and nothing is broadcast.
           if (isWifiConnected(getApplicationContext())) {
               String dataString = intent.getDataString();
               DownloadManager downLoadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
               DownloadManager.Request req = new DownloadManager.Request(Uri.parse(dataString));
               req.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, intent.getStringExtra("name"));
               // Restricting the download to Wi-Fi without roaming keeps it from switching to
               // mobile data later.
               req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
               req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
               req.setTitle("下载");
               req.setDescription("应用正在下载");
               req.setAllowedOverRoaming(false);
               long id = downLoadManager.enqueue(req);//开始下载
               Intent localIntent = new Intent(ACTION_BROADCAST);
               // The extra is the long id returned by enqueue, which lets a receiver find the
               // finished download.
               localIntent.putExtra(EXTRA_STATUS, id);

               boolean downloading = true;
               DownloadManager.Query query = new DownloadManager.Query();
               query.setFilterById(id);
               // Statuses other than successful and failed, such as pending, running or paused,
               // keep the loop querying.
               while (downloading) {//查询下载状态
                   Cursor cur = downLoadManager.query(query);
                   // A missing row means the download no longer exists, so the loop ends without a
                   // broadcast.
                   if (cur != null && cur.moveToFirst()) {
                       switch (cur.getInt(cur.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                           case DownloadManager.STATUS_SUCCESSFUL:
                               downloading = false;//下载成功
                               // The broadcast goes only to receivers registered with
                               // LocalBroadcastManager in this process.
                               broadcastManager = LocalBroadcastManager.getInstance(this);
                               broadcastManager.sendBroadcast(localIntent);
                               break;
                           case DownloadManager.STATUS_FAILED:
                               downloading = false;//下载失败
                               break;
                       }
                   } else {
                       downloading = false;//下载已取消
                   }
                   if (cur != null) {
                       cur.close();
                   }
               }
           }
       }catch (Exception e){
            // Any exception is printed, and the intent ends without a broadcast.
            e.printStackTrace();
       }
    }
}
