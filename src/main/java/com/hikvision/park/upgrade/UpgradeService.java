/*
 * Keeps the upgrade APK in a fixed download folder, then either installs it or fetches it with the
 * system DownloadManager. Each start command carries the URL, file name and expected MD5 as
 * extras. A file that is already present and has a matching digest goes straight to the installer.
 * Otherwise a new download is queued, unless the download whose id is saved in shared preferences
 * is still pending or running. That saved id is what links separate starts, because the service
 * stops itself after every command while the download goes on in the system service.
 */
package com.hikvision.park.upgrade;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.FileUtils;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.config.ApplicationConf;

import java.io.File;

import org.apache.log4j.Logger;

public class UpgradeService extends Service {

    private static final Logger logger = Logger.getLogger(UpgradeService.class);

    private DownloadManager downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        // Runs once per service instance, before any command, so the folder exists when isApkReady
        // and the download destination refer to it.
        clearDownloadDir();
    }

    private void clearDownloadDir() {
        File f = new File(ApplicationConf.APP_DOWNLOAD_PATH);

        // Deletion is attempted only when the folder lists at least one entry; mkdir afterwards
        // recreates the folder if it is missing.
        if (f.exists()) {
            String[] files = f.list();

            if (files != null && files.length > 0) {
                f.delete();
            }
        }
        f.mkdir();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            logger.error("Upgrade service intent is null");
            throw new RuntimeException("Upgrade service intent is null");
        }
        String downloadUrl = intent.getStringExtra("download_url");
        String apkName = intent.getStringExtra("apk_name");
        String md5 = intent.getStringExtra("apk_md5");

        // The name is appended to the folder path, so an empty name, '.', '..' or a name with a
        // separator is refused and the service stops without downloading.
        if (!isPlainFileName(apkName)) {
            logger.error("Invalid apk name: " + apkName);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        if (isApkReady(apkName, md5)) {
            AppUtils.installNormal(this, Uri.parse("file://" + ApplicationConf.APP_DOWNLOAD_PATH + apkName));
        } else {
            long downloadId = (Long) SPUtils.get(getApplicationContext(), "DOWNLOAD_ID", 0L);

            // A recorded id is left alone only while its download is pending or running; any other
            // state falls through to a fresh download.
            if (0L != downloadId && isDownloading(downloadId)) {
                logger.debug("Apk is downloading ...");
            } else {
                if (0L != downloadId) {
                    // The old entry and any leftover files are removed so the new file can be
                    // written under the same name.
                    downloadManager.remove(downloadId);
                }
                FileUtils.deleteAllChildFiles(new File(ApplicationConf.APP_DOWNLOAD_PATH));

                startUpgradeDownload(downloadUrl, apkName);
            }
        }
        stopSelf();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reads the status column of this id's row. A missing row, a paused, failed or successful
     * status, or an exception all give false, and the cursor is closed in every case.
     */
    private boolean isDownloading(long downloadId) {
        boolean result = false;

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        Cursor cursor = null;

        try {
            cursor = downloadManager.query(query);

            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (DownloadManager.STATUS_RUNNING == status || DownloadManager.STATUS_PENDING == status) {
                    result = true;
                }
            }
        } catch (Exception e) {
            logger.fatal(Log4J.getErrorInfoFromException(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * For example 'app.apk' passes, while '../app.apk' and 'a\b.apk' fail the separator checks;
     * the getName comparison rejects anything File would split into a parent and a name.
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name)
                && !".".equals(name)
                && !"..".equals(name)
                && name.indexOf('/') < 0
                && name.indexOf('\\') < 0
                && name.equals(new File(name).getName());
    }

    private boolean isApkReady(String apkName, String md5) {
        // The path is built by concatenation, so APP_DOWNLOAD_PATH must end with a separator to
        // name the same file that enqueueDownload writes with new File(dir, name).
        String apkFilePath = ApplicationConf.APP_DOWNLOAD_PATH + apkName;
        File f = new File(apkFilePath);

        return f.exists() && TextUtils.equals(md5, MD5Utils.getMD5(f));
    }

    private void startUpgradeDownload(String downloadUrl, String apkName) {
        long downloadId = enqueueDownload(downloadUrl, apkName);
        // Saving the id lets a later start recognise this download as still running.
        SPUtils.put(getApplicationContext(), "DOWNLOAD_ID", downloadId);
    }

    private long enqueueDownload(String downloadUrl, String apkName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setTitle(getString(R.string.app_update_format, getString(com.cloud.api.R.string.app_name)));
        request.setDescription(apkName);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // The download lands in the download folder under apkName, which is the path isApkReady
        // checks on the next start.
        request.setDestinationUri(Uri.fromFile(new File(ApplicationConf.APP_DOWNLOAD_PATH, apkName)));

        return downloadManager.enqueue(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; it cannot be bound.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
