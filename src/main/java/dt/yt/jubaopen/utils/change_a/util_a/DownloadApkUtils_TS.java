/*
 * Downloads an update APK through the system DownloadManager and installs it once done.
 * downloadApk fixes the target file in the public Downloads folder, cancels any earlier download
 * still tracked, and queues a new one whose id is kept in a static field. DownloadReceiver, on the
 * completion broadcast for that id, checks the status and calls installApk, which compares package
 * name and signatures before opening the installer. The static downloadId and downloadFile are
 * shared by all these steps, so downloadApk has to run before the others.
 */
package dt.yt.jubaopen.utils.change_a.util_a;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Arrays;

public class DownloadApkUtils_TS {

    private static long downloadId;
    private static File downloadFile;

    /**
     * Needs downloadFile set by ensureApkFile first; any exception, a null file included, is
     * caught and turned into -1, which downloadApk reports as failure.
     */
    public static long enqueueDownload(Context context, String url, String desc) {
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
            }
            DownloadManager.Request request = new DownloadManager.Request(uri);
//设置在哪些网络情况下进行下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
//设置通知栏显示方式
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // Removes an earlier copy at the same path before the new download is aimed there.
            if (downloadFile.exists()) downloadFile.delete();
            request.setDestinationUri(Uri.fromFile(downloadFile));
            request.allowScanningByMediaScanner();
            request.setTitle("更新下载");
            request.setDescription(desc);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                request.setRequiresDeviceIdle(false);
                request.setRequiresCharging(false);
            }

            return downloadManager.enqueue(request);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * An IllegalArgumentException from remove is printed and not passed on to the caller.
     */
    public static void cancelDownload(Context context, long id) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
        try {
            downloadManager.remove(id);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private static void ensureApkFile() {
        if (downloadFile == null) {
            downloadFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "qivideo.apk");
        }
    }

    /**
     * Resets downloadId to 0 first, so a later downloadApk will not try to cancel this finished
     * download.
     */
    public static void installApk(Context context) {
        downloadId = 0;
        Intent install = new Intent(Intent.ACTION_VIEW);
        try {
            String[] command = {"chmod", "644", downloadFile.getAbsolutePath()};
            ProcessBuilder ps = new ProcessBuilder(command);
            Process process = ps.start();
            process.waitFor();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file lies in shared storage, so only a package with this app's name and signing
        // certificates is offered for install.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo apk = packageManager.getPackageArchiveInfo(downloadFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        try {
            PackageInfo own = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (apk == null || !own.packageName.equals(apk.packageName) || !Arrays.equals(own.signatures, apk.signatures)) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getPackageName() + ".fileprovider";
            Uri contentUri = FileProvider.getUriForFile(context, authority, downloadFile);
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(downloadFile), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(install);
    }

    /**
     * Returns true when a download was queued; a URL the DownloadManager.Request constructor
     * rejects, such as one that is not http or https, makes enqueueDownload return -1 and this
     * return false.
     */
    public static boolean downloadApk(Context context, String apkUrl, String apkDesc) {
        ensureApkFile();
        if (downloadId != 0) cancelDownload(context, downloadId);
        downloadId = enqueueDownload(context, apkUrl, apkDesc);
        return downloadId != -1;
    }

    public static class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Matching the id ignores broadcasts for other downloads, and downloadId > 0 also
                // excludes the 0 set after an install and the -1 of a failed enqueue.
                if (downloadId > 0 && completedId == downloadId && downloadFile != null) {
                    // The broadcast also comes for a failed or cancelled download.
                    Cursor cursor = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query().setFilterById(completedId));
                    // Only STATUS_SUCCESSFUL leads to an install; an empty cursor counts as
                    // failure.
                    boolean successful = cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                    if (cursor != null) cursor.close();
                    if (successful) installApk(context);
                }
            } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                Intent downloader = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                downloader.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(downloader);
            }
        }
    }
}
