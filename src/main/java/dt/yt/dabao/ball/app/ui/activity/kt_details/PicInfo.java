/*
 * Carries one puzzle's idiom and picture from the repository to the activity.
 */
package dt.yt.dabao.ball.app.ui.activity.kt_details;

import android.graphics.Bitmap;

public class PicInfo {
    public String idiom;
    public Bitmap pic;
}
