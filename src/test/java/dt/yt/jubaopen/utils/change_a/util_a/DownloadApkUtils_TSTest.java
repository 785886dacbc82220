/*
 * Drives DownloadApkUtils_TS.downloadApk against Robolectric's fake DownloadManager and delivers
 * ACTION_DOWNLOAD_COMPLETE broadcasts by hand. Each call removes the previous download and queues
 * the URL to a fixed file, qivideo.apk, in the public Downloads folder. A completion broadcast
 * starts the installer only when its id is the current download, the status is successful, and the
 * archive's signature matches the app's own. Ids follow enqueue order: the filler request takes 0,
 * then v1 takes 1, v2 takes 2 and v3 takes 3.
 */
package dt.yt.jubaopen.utils.change_a.util_a;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadApkUtils_TSTest {

    @Test
    public void newDownloadReplacesTheOldOneAndItsCompletionOpensTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        // On a device the public Download folder lies in external storage, the FileProvider's
        // external-path root; Robolectric keeps the two apart, so join them.
        ReflectionHelpers.setStaticField(ShadowEnvironment.class, "EXTERNAL_CACHE_DIR",
                Environment.getExternalStoragePublicDirectory(null).toPath());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        // Real download ids start at 1; the fake one's at 0, which the code reads as "none".
        downloads.enqueue(new DownloadManager.Request(Uri.parse("http://example.invalid/other")));

        // Both calls return true; the second one runs while v1 (id 1) is still queued.
        assertTrue(DownloadApkUtils_TS.downloadApk(app, "http://example.invalid/v1.apk", "v1"));
        assertTrue(DownloadApkUtils_TS.downloadApk(app, "http://example.invalid/v2.apk", "v2"));
        // Request 1 is gone, so starting v2 removed v1's download.
        assertNull(shadowDownloads.getRequest(1));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowDownloads.getRequest(2));
        assertEquals(Uri.parse("http://example.invalid/v2.apk"), request.getUri());
        // The file name is fixed whatever the URL: v2.apk is still saved as qivideo.apk.
        assertEquals("qivideo.apk", request.getDestination().getLastPathSegment());
        // The second argument becomes the request's description.
        assertEquals("v2", request.getDescription());

        ShadowApplication shadowApp = shadowOf(app);
        // Id 1 is no longer the current download, so its completion opens nothing.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
        // Robolectric queues broadcast delivery on the main looper, so the receiver runs only once
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowApp.getNextStartedActivity());

        // A package signed by someone else, put in the shared folder in place of the download.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // The app's own signature is set to 0102, and the archive below is signed with something
        // else.
        packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] { new Signature("0102") };
        // This is where the download lands, so the archive info must be registered under this
        // exact path.
        String apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "qivideo.apk").getAbsolutePath();
        packages.setPackageArchiveInfo(apk, archive(app.getPackageName(), "0304"));
        // The status is successful, so only the signature mismatch keeps the installer from
        // opening.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 2L));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowApp.getNextStartedActivity());

        assertTrue(DownloadApkUtils_TS.downloadApk(app, "http://example.invalid/v3.apk", "v3"));
        shadowOf(shadowDownloads.getRequest(3)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The archive now carries the app's own signature, so the id 3 completion passes every
        // check.
        packages.setPackageArchiveInfo(apk, archive(app.getPackageName(), "0102"));
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 3L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // After the provider's path name comes the path under external storage,
        // Download/qivideo.apk; this only holds because the storage roots were joined above.
        assertEquals(Uri.parse("content://dt.yt.zhuangyuan.fileprovider/download/Download/qivideo.apk"), install.getData());
        // The read grant lets the installer open the content URI, which it has no other way to
        // read.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A notification click carries no download id and opens the system download list.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowApp.getNextStartedActivity().getAction());
    }

    /**
     * The package name is the app's own, so the archive check can differ only in its signature.
     */
    static PackageInfo archive(String packageName, String signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[] { new Signature(signature) };
        return info;
    }
}
