/*
 * Runs FileScanHelper against a fake media store and checks what it delivers, then checks which
 * loader ids LoaderFactory accepts. The fake provider is registered under the "media" authority,
 * so content URIs under MediaStore's authority land on an in-memory SQLite table of path and name
 * rows. The scan test then pumps the main looper until the result arrives.
 */
package app.filescan;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.recycler.ListHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileScanHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A media store: one SQLite table of files, queried as the loader asks. */
    public static class MediaStoreProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path opens an in-memory database, so each provider instance starts with an
            // empty table.
            db = SQLiteDatabase.create(null);
            db.execSQL("create table files (_id integer primary key, _data text, _display_name text)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is ignored: projection, selection, arguments and sort order go straight to
            // the one table.
            return db.query("files", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            db.insert("files", null, values);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void scanDeliversTheExistingTextFilesTheMediaStoreLists() throws Exception {
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File a = folder.newFile("a.txt");
        File b = folder.newFile("b.txt");
        File folderNamedTxt = folder.newFolder("d.txt");
        // Rows cover existing text files, a listed file that does not exist, a directory named
        // like a text file, a PDF and an empty path. Only a and b should come back.
        for (File file : Arrays.asList(a, b, new File(folder.getRoot(), "gone.txt"), folderNamedTxt,
                folder.newFile("c.pdf"), new File(""))) {
            ContentValues row = new ContentValues();
            row.put("_data", file.getPath());
            row.put("_display_name", file.getName());
            media.insert(null, row);
        }
        AppCompatActivity activity = ListHost.activity();
        List<List<File>> delivered = new ArrayList<>();

        FileScanHelper.startScan(activity, delivered::add);
        // Waits up to 250 rounds of 20 ms, about 5 s, running main-thread work so a result posted
        // back from loading can be delivered.
        for (int i = 0; i < 250 && delivered.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Expects exactly one delivery, holding b before a.
        assertEquals(Arrays.asList(Arrays.asList(b, a)), delivered);
    }

    @Test
    public void loaderFactoryRefusesOtherIds() {
        assertTrue(LoaderFactory.createLoader(ListHost.activity(), LoaderFactory.FILE_LOADER_ID) instanceof TextFileLoader);
        try {
            // Any id other than FILE_LOADER_ID must throw IllegalArgumentException; reaching
            // fail() means it did not.
            LoaderFactory.createLoader(ListHost.activity(), LoaderFactory.FILE_LOADER_ID + 1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
