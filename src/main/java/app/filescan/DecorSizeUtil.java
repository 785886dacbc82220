/*
 * Returns an activity window decor view's current size as {width, height}; both are zero before
 * layout.
 */
package app.filescan;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class DecorSizeUtil {

    public static int[] getDecorSize(AppCompatActivity context) {
        View decorView = context.getWindow().getDecorView();
        return new int[]{decorView.getWidth(), decorView.getHeight()};
    }

}
