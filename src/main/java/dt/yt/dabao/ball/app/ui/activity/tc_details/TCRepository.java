/*
 * Reads tc.json through AccessUtils on a background thread and emits the string at the requested
 * index through a new LiveData for each request. The parsed array is kept in jsonArrayTC after the
 * first parse, but the file is still read on every load.
 */
package dt.yt.dabao.ball.app.ui.activity.tc_details;

import androidx.lifecycle.LiveData;

import dt.yt.dabao.ball.app.utils.AccessUtils;

import org.json.JSONArray;

public class TCRepository {
    public JSONArray jsonArrayTC;
    public LiveData<String> getData(final int input) {
        return new LiveData<String>() {
            @Override
            public void onActive() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int index = input;
                            String json= AccessUtils.openFile("tc.json");
                            if(jsonArrayTC ==null) {
                                jsonArrayTC =new JSONArray(json);
                            }
                            // Indexes past the end wrap to the first entry. Example: with 10
                            // entries, index 10 yields entry 0.
                            if(index>=jsonArrayTC.length()) {
                                index=0;
                            }
                            String word=jsonArrayTC.getString(index);
                            postValue(word);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        };
    }
}
