/*
 * Shows eight levels, index 0 to 7, in LevelListAdapter and in LevelAdapter through ListHost.show.
 * For every row it checks the three texts and collects the icon's resource id. The two adapters
 * map indexes to icons the same way and differ only in the icon set they use. Index 0 and 1 give
 * tongsheng, 2 to 6 rise one rank each up to zhuangyuan, and 7, past the last rank, falls back to
 * tongsheng.
 */
package dt.yt.jubaopen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.recycler.ListHost;
import app.level.adapter.LevelAdapter;
import dt.yt.jubaopen.net.LevelBean;
import dt.yt.zhuangyuan.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LevelListAdapterTest {

    /** Both level adapters: LevelListAdapter with the plain icons, LevelAdapter with the _ts ones. */
    @Test
    public void oneRowPerLevelWithTheIconOfItsIndex() {
        List<LevelBean> levels = new ArrayList<>();
        for (int index = 0; index <= 7; index++) {
            // The first, third and fourth arguments become the number, nick name and condition
            // texts; for index 3 the row shows "3", "name3" and "pass 30".
            levels.add(new LevelBean(index, null, "name" + index, "pass " + index * 10));
        }
        assertEquals(Arrays.asList(R.mipmap.icon_level_tongsheng, R.mipmap.icon_level_tongsheng,
                R.mipmap.icon_level_shengyuan, R.mipmap.icon_level_juren, R.mipmap.icon_level_gongsheng,
                R.mipmap.icon_level_jinshi, R.mipmap.icon_level_zhuangyuan, R.mipmap.icon_level_tongsheng),
                showIcons(ListHost.show(new LevelListAdapter(R.layout.item_level_ts, levels))));
        // The LevelAdapter list holds R.mipmap._ts at index 2, where the other list has shengyuan.
        assertEquals(Arrays.asList(R.mipmap.icon_level_tongsheng_ts, R.mipmap.icon_level_tongsheng_ts,
                R.mipmap._ts, R.mipmap.icon_level_juren_ts, R.mipmap.icon_level_gongsheng_ts,
                R.mipmap.icon_level_jinshi_ts, R.mipmap.icon_level_zhuangyuan_ts, R.mipmap.icon_level_tongsheng_ts),
                showIcons(ListHost.show(new LevelAdapter(R.layout.item_level_ts, levels))));
    }

    /** Checks each row's texts and returns its icons. */
    private static List<Integer> showIcons(RecyclerView list) {
        // All eight rows must be attached children of the list, not recycled or off screen, or
        // getChildAt(i) would not line up with level i.
        assertEquals(8, list.getChildCount());
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            assertEquals(i + " name" + i + " pass " + i * 10, ((TextView) row.findViewById(R.id.tv_level_num)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_level_nick_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_level_condition)).getText());
            // Robolectric's shadow records the resource id the drawable was loaded from, so the
            // icons are compared by id, not by pixels.
            icons.add(shadowOf(((ImageView) row.findViewById(R.id.img_level_icon)).getDrawable()).getCreatedFromResId());
        }
        return icons;
    }
}
