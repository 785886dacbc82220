/*
 * Loads one puzzle picture and its idiom from the pic assets folder on a background thread and
 * delivers them through a LiveData created for each request.
 */
package dt.yt.dabao.ball.app.ui.activity.kt_details;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LiveData;

import dt.taoni.android.answer.AppApplication;

import java.io.InputStream;

public class KTDetailsRepository {

    public LiveData<PicInfo> getData(Integer input) {
        // The load starts in onActive, so it runs each time this LiveData gains an active
        // observer, such as when the observing screen becomes started again, and each run posts a
        // new PicInfo.
        return new LiveData<PicInfo>() {
            @Override
            public void onActive() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String[] fileNames = null;
                        try {
                            fileNames = AppApplication.getInstance().getAssets().list("pic");
                            // Files are taken in the order list returns them; every file up to the
                            // requested index is decoded, and an index at or past the file count
                            // posts nothing.
                            for (int i = 0; i < fileNames.length; i++) {
                                String fileName = fileNames[i];
                                // Digits are removed first, then everything from the first dot on;
                                // for example, ab12.png becomes ab.
                                String idiom = fileName.replaceAll("\\d", "").split("\\.")[0];
                                InputStream in = AppApplication.getInstance().getAssets().open("pic/" + fileName);
                                Bitmap pic = BitmapFactory.decodeStream(in);
                                in.close();
                                // input is unboxed for the comparison with i.
                                if (input == i) {
                                    PicInfo picInfo = new PicInfo();
                                    picInfo.idiom = idiom;
                                    picInfo.pic = pic;
                                    postValue(picInfo);
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            // A failure while listing, opening or decoding is only printed, and no
                            // value is posted.
                            e.printStackTrace();
                        }

                    }
                }).start();
            }
        };
    }

}
