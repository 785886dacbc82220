/*
 * Loads one question per request from a per-category JSON file on a background thread and delivers
 * it through a LiveData. Each getData call returns a fresh LiveData whose onActive starts the
 * load, so a load runs every time that LiveData gains its first active observer. Parsed files are
 * cached by category, the level picks a nested object, and level "1" is the fallback when the
 * requested level cannot be read. Nothing is posted when the file cannot be opened or parsed.
 */
package dt.yt.dabao.ball.app.ui.activity.qa;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import dt.yt.dabao.ball.app.utils.AccessUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QARepository {

  /**
   * Keyed by category string. It lives as long as this repository, so each file is parsed once per
   * repository. Each load runs on its own thread, so access is synchronized.
   */
  private Map<String, JSONObject> cache = Collections.synchronizedMap(new HashMap<>());
  /**
   * Static, so one Gson instance serves every repository and every load thread.
   */
  private static final Gson gson = new Gson();

  public LiveData<Item> getData(Map<String, Object> input) {

    return new LiveData<Item>() {
      @Override
      public void onActive() {
        // A new thread per activation keeps file reading and JSON parsing off the main thread.
        new Thread(new Runnable() {
                    @Override
                    public void run() {
                       // QaActivity puts both keys, category as a String and level as the value
                       // from CommonData.
                       Object category = input.get("category");
                       Object level = input.get("level");

                       JSONObject jsonObject = cache.get(category);

                       if (jsonObject == null) {
                           try {
                             // The file name is the category plus ".json"; a category named quiz
                             // reads quiz.json.
                             String data = AccessUtils.openFile(category+".json");
                             jsonObject = new JSONObject(data);
                             cache.put(category.toString(), jsonObject);

                           } catch (Exception ex) {
                              ex.printStackTrace();
                           }
                       }
                       // Nothing to show when the category's file is missing or unreadable.
                       if (jsonObject == null) {
                           return;
                       }


                       try {
                         // Levels are string keys in the file: level 3 becomes "3" and reads the
                         // object under that key.
                         JSONObject json = jsonObject.getJSONObject(""+level);
                         if (json == null) {
                             json = jsonObject.getJSONObject("1");
                         }

                         Item data = gson.fromJson(json.toString(), Item.class);
                         // postValue hands the value to the main thread, as required when setting
                         // a LiveData from a background thread.
                         postValue(data);

                       } catch (JSONException e) {
                          e.printStackTrace();

                          // getJSONObject throws for a missing or non-object key, so a level past
                          // the file's last one ends up here and falls back to the object under
                          // "1".
                          try {
                            JSONObject json = jsonObject.getJSONObject("1");
                            Item data = gson.fromJson(json.toString(), Item.class);
                            postValue(data);
                          } catch (JSONException ex) {
                             ex.printStackTrace();
                          }
                       }
                    }
                }).start();
      }
    };

  }
}
