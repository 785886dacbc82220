/*
 * Reads a whole asset into memory and returns it as a string.
 */
package dt.yt.dabao.ball.app.utils;

import dt.taoni.android.answer.AppApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AccessUtils {

    /**
     * The text of an asset file, read as UTF-8.
     */
    public static String openFile(String name) throws IOException {
        // try-with-resources closes the asset even when a read throws; a missing asset's
        // IOException reaches the caller.
        try (InputStream in = AppApplication.getInstance().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once after all bytes are gathered keeps intact any multi-byte UTF-8
            // character that straddles two reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
