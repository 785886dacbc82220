/*
 * Maps a loader id to a new loader: FILE_LOADER_ID yields a TextFileLoader, and any other id
 * throws IllegalArgumentException, so null is never returned.
 */
package app.filescan;

import android.content.Context;

import androidx.loader.content.CursorLoader;

/**
 * Creates the cursor loaders used with a LoaderManager.
 */
public class LoaderFactory {
    /**
     * Id shared by initLoader in FileScanHelper and the switch below.
     */
    public static final int FILE_LOADER_ID = 1;

    public static CursorLoader createLoader(Context context, int loaderId) {
        CursorLoader loader = null;
        switch (loaderId) {
            case FILE_LOADER_ID:
                loader = new TextFileLoader(context);
                break;
            default:
                break;
        }

        if (loader == null) {
            throw new IllegalArgumentException("The id of Loader is invalid!");
        }

        return loader;
    }
}
