/*
 * Keeps ints, flags and one JSON map in a preferences file named "CommonData", one key per value,
 * and looks up idiom explanations in bundled JSON assets. Every accessor fetches the preferences
 * afresh through sp(), so nothing is cached here and setContext is optional. Setters use apply, so
 * a read straight after a write already sees the new value.
 */
package dt.yt.dabao.ball.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dt.taoni.android.answer.AppApplication;
import dt.yt.dabao.ball.app.utils.AccessUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's saved state, kept in SharedPreferences.
 */
public class CommonData {

    /**
     * Searched in this order on every getEXS call. Each file is parsed in full, and the first
     * entry whose idiom matches wins.
     */
    private static final String[] IDIOM_FILES = { "cx.json", "rm.json", "sl.json", "jt.json" };
    private static CommonData instance;
    private static final Gson gson = new Gson();
    private Context context;

    public static synchronized CommonData getInstance() {
        if (instance == null) {
            instance = new CommonData();
        }
        return instance;
    }

    public void setContext(Context context) {
        // Keeping the application context means the singleton never holds on to an Activity that
        // was passed in.
        this.context = context.getApplicationContext();
    }

    private SharedPreferences sp() {
        // Before setContext is called, falls back to AppApplication's context, which needs the
        // Application to have started.
        Context c = context != null ? context : AppApplication.getContext();
        return c.getSharedPreferences("CommonData", Context.MODE_PRIVATE);
    }

    /** 收藏：成语 -> 成语对象，值读回时是 JSON 元素，toString() 即其 JSON **/
    public Map<String, Object> getSC() {
        Map<String, Object> sc = new LinkedHashMap<>();
        // A missing key reads as "{}" and gives an empty map; LinkedHashMap keeps the stored key
        // order.
        JsonObject json = JsonParser.parseString(sp().getString("SC", "{}")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            sc.put(entry.getKey(), entry.getValue());
        }
        return sc;
    }

    public void setSC(Map<String, Object> sc) {
        // Replaces the whole stored map, so callers must pass every entry. JSON elements read by
        // getSC are written back as the same JSON.
        sp().edit().putString("SC", gson.toJson(sc)).apply();
    }

    /** 看图猜成语的图片序号 **/
    public int getKT() {
        return sp().getInt("KT", 0);
    }

    public void setKT(int kt) {
        sp().edit().putInt("KT", kt).apply();
    }

    /** 填词的第几个，1 表示还没开始 **/
    public int getTC() {
        return sp().getInt("TC", 1);
    }

    public void setTC(int tc) {
        sp().edit().putInt("TC", tc).apply();
    }

    /** 答题关卡 **/
    public int getLevel() {
        return sp().getInt("Level", 1);
    }

    public void setLevel(int level) {
        sp().edit().putInt("Level", level).apply();
    }

    /** 每种学习类型的位置 **/
    public int getIndex(int type) {
        // Each type has its own key; for example, type 3 is stored under "Index3".
        return sp().getInt("Index" + type, 0);
    }

    public void setIndex(int type, int index) {
        sp().edit().putInt("Index" + type, index).apply();
    }

    /** 开关，按行名保存，默认打开 **/
    public boolean getSW(String name) {
        return sp().getBoolean("SW" + name, true);
    }

    public void setSW(String name, boolean sw) {
        sp().edit().putBoolean("SW" + name, sw).apply();
    }

    /** 当天的推荐，-1 表示没有 **/
    public int getTodayRecommend(String day) {
        // Each distinct day string gets its own key, and nothing here removes earlier days'
        // entries.
        return sp().getInt("TodayRecommend" + day, -1);
    }

    public void setTodayRecommend(String day, int recommend) {
        sp().edit().putInt("TodayRecommend" + day, recommend).apply();
    }

    /** 成语的解释，从自带的成语数据中查找，找不到时为空串 **/
    public String getEXS(String idiom) {
        try {
            for (String file : IDIOM_FILES) {
                JSONArray array = new JSONArray(AccessUtils.openFile(file));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    if (object.getString("idiom").equals(idiom)) {
                        return object.getString("explain");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset or an entry without "idiom" or "explain", ends
            // the search, and the method returns "".
            e.printStackTrace();
        }
        return "";
    }
}
