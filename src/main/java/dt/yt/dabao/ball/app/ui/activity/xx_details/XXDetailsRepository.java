/*
 * Loads idiom entries for four list types, each from its own JSON file: cx, rm, sl and jt for
 * types 0 to 3. Each file is parsed once and the array is kept in a field. getItem reads the
 * object at an index, wrapping indexes past the end to 0, and builds an Item whose favorite flag
 * says whether the idiom text is a key in the CommonData favorites map. getData runs that lookup
 * on a background thread whenever its LiveData becomes active and posts the result. An unknown
 * type posts nothing, and exceptions are only printed.
 */
package dt.yt.dabao.ball.app.ui.activity.xx_details;

import androidx.lifecycle.LiveData;

import dt.yt.dabao.ball.app.utils.AccessUtils;
import dt.yt.dabao.ball.data.CommonData;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class XXDetailsRepository {
    /**
     * Parsed arrays, one per type, each filled on first use and reused by later calls.
     */
    private JSONArray jsonArrayCX;
    private JSONArray jsonArrayRM;
    private JSONArray jsonArraySL;
    private JSONArray jsonArrayJT;
    /**
     * The four branches are identical apart from the file name and the cache field. Each expects
     * objects with string fields "idiom" and "explain"; a missing field throws and ends the load.
     */
    private Item getItem(int type,int idx) throws Exception{
        if(type==0) {
            if(jsonArrayCX==null) {
                String json= AccessUtils.openFile("cx.json");
                jsonArrayCX=new JSONArray(json);
            }
            // Example: with 30 entries, idx 30 becomes 0, and the returned Item carries index 0 so
            // the caller's next step continues from the start.
            if(idx>=jsonArrayCX.length()) {
                idx=0;
            }
            JSONObject object=jsonArrayCX.getJSONObject(idx);
            if(object==null) {
                object=jsonArrayCX.getJSONObject(0);
                idx=0;
            }
            String idiom=object.getString("idiom");
            String explain=object.getString("explain");
            Item item=new Item();
            item.index=idx;
            item.idiom=idiom;
            item.explain=explain;
            // The favorite flag is taken from the map at load time, so the toggle in the activity
            // must update both the map and the item to stay consistent.
            item.sc=CommonData.getInstance().getSC().containsKey(item.idiom);
            return item;
        } else if(type==1) {
            if(jsonArrayRM==null) {
                String json=AccessUtils.openFile("rm.json");
                jsonArrayRM=new JSONArray(json);
            }
            if(idx>=jsonArrayRM.length()) {
                idx=0;
            }
            JSONObject object=jsonArrayRM.getJSONObject(idx);
            if(object==null) {
                object=jsonArrayRM.getJSONObject(0);
                idx=0;
            }
            String idiom=object.getString("idiom");
            String explain=object.getString("explain");
            Item item=new Item();
            item.index=idx;
            item.idiom=idiom;
            item.explain=explain;
            item.sc=CommonData.getInstance().getSC().containsKey(item.idiom);
            return item;
        } else if(type==2) {
            if(jsonArraySL==null) {
                String json=AccessUtils.openFile("sl.json");
                jsonArraySL=new JSONArray(json);
            }
            if(idx>=jsonArraySL.length()) {
                idx=0;
            }
            JSONObject object=jsonArraySL.getJSONObject(idx);
            if(object==null) {
                object=jsonArraySL.getJSONObject(0);
                idx=0;
            }
            String idiom=object.getString("idiom");
            String explain=object.getString("explain");
            Item item=new Item();
            item.index=idx;
            item.idiom=idiom;
            item.explain=explain;
            item.sc=CommonData.getInstance().getSC().containsKey(item.idiom);
            return item;
        } else if(type==3) {
            if(jsonArrayJT==null) {
                String json=AccessUtils.openFile("jt.json");
                jsonArrayJT=new JSONArray(json);
            }
            if(idx>=jsonArrayJT.length()) {
                idx=0;
            }
            JSONObject object=jsonArrayJT.getJSONObject(idx);
            if(object==null) {
                object=jsonArrayJT.getJSONObject(0);
                idx=0;
            }
            String idiom=object.getString("idiom");
            String explain=object.getString("explain");
            Item item=new Item();
            item.index=idx;
            item.idiom=idiom;
            item.explain=explain;
            item.sc=CommonData.getInstance().getSC().containsKey(item.idiom);
            return item;
        }
        // Types other than 0 to 3 return null, and getData then posts nothing, so the observer is
        // not called.
        return null;
    }
    public LiveData<Item> getData(final Map<String,Object> params) {
        return new LiveData<Item>() {
            @Override
            public void onActive() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Both values must be Integer objects; a missing key fails on unboxing
                            // and is caught below, leaving the LiveData without a value.
                            int type=(Integer)params.get("type");
                            int index=(Integer)params.get("index");
                            Item item=getItem(type,index);
                            if(item!=null)postValue(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        };
    }
}
