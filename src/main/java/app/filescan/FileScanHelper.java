/*
 * Scans for text files with a LoaderManager and passes the resulting File list to a caller's
 * callback. startScan registers a FileLoaderCallbacks under FILE_LOADER_ID. The LoaderManager then
 * asks those callbacks for a loader, which LoaderFactory builds. When the query finishes, the
 * cursor goes to TextFileLoader.loadFiles, which calls the listener. Because initLoader reuses an
 * existing loader with the same id, a repeated startScan on the same activity gets that loader's
 * data rather than a new query.
 */
package app.filescan;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class FileScanHelper {

    public static void startScan(final FragmentActivity activity, FileListCallback listener) {
        FileLoaderCallbacks fileLoaderCallbacks = new FileLoaderCallbacks(activity, listener);
        activity.getSupportLoaderManager().initLoader(LoaderFactory.FILE_LOADER_ID, null,
                fileLoaderCallbacks);
    }

    public interface FileListCallback {
        void onFilesLoaded(List<File> files);
    }


    public static class FileLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public WeakReference<Context> contextRef;
        public FileListCallback listener;

        public FileLoaderCallbacks(Context context, FileListCallback listener) {
            contextRef = new WeakReference<>(context);
            this.listener = listener;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // The cast holds because createLoader builds a TextFileLoader for the only id it
            // accepts.
            final TextFileLoader textLoader = (TextFileLoader) loader;
            textLoader.loadFiles(cursor, listener);
        }

        @Override
        public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
            return LoaderFactory.createLoader(contextRef.get(), loaderId);
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // nothing to release
        }
    }
}
