/*
 * Supplies the fixed rows of the list screen: three TYPE_TEXT rows and two TYPE_SW rows, each with
 * an icon and a name that doubles as a key.
 */
package dt.yt.dabao.ball.app.ui.fragment.wd;

import androidx.lifecycle.LiveData;

import dt.yt.zhuangyuan.R;

import java.util.ArrayList;
import java.util.List;

public class WDRepository {

    public LiveData<List<Adapter.Item>> getData() {
        return new LiveData<List<Adapter.Item>>() {
            @Override
            public void onActive() {
                List<Adapter.Item> list = new ArrayList<>();
                list.add(new Adapter.Item(Adapter.TYPE_TEXT, R.mipmap.icon_yszc_ts, "隐私政策"));
                list.add(new Adapter.Item(Adapter.TYPE_TEXT, R.mipmap.icon_yhxy_ts, "用户协议"));
                list.add(new Adapter.Item(Adapter.TYPE_TEXT, R.mipmap.icon_sc_ts, "收藏"));
                list.add(new Adapter.Item(Adapter.TYPE_SW, R.mipmap.icon_ts_ts, "推送"));
                list.add(new Adapter.Item(Adapter.TYPE_SW, R.mipmap.icon_tj_ts, "个性化推荐"));
                postValue(list);
            }
        };
    }

}
