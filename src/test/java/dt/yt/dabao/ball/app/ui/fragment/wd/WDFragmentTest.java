/*
 * Tests the settings tab (fragment 3), a RecyclerView of named rows. row shows that tab and
 * returns the row whose name text equals the given one, throwing if none does. The tests expect
 * the policy and agreement rows to open H5Activity on their AppConfig URLs, the 收藏 row to open
 * CollectActivity, and the two switches to be stored in CommonData and read on the next launch,
 * with 个性化推荐 deciding whether the home recommendation is shown.
 */
package dt.yt.dabao.ball.app.ui.fragment.wd;

import static dt.yt.dabao.ball.Screens.cell;
import static dt.yt.dabao.ball.Screens.idle;
import static dt.yt.dabao.ball.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.quiz.common.core.AppConfig;
import dt.yt.dabao.ball.data.CommonData;
import dt.yt.dabao.ball.app.ui.activity.collect.CollectActivity;
import dt.yt.dabao.ball.app.ui.activity.h5.H5Activity;
import dt.yt.dabao.ball.app.ui.activity.main.MainActivitySH;
import dt.yt.zhuangyuan.R;

@RunWith(RobolectricTestRunner.class)
public class WDFragmentTest {

    static View row(MainActivitySH main, String name) {
        // Shows tab 3 and idles on every call so its rows are laid out before they are read; names
        // match only exactly.
        main.showFragment(3);
        idle();
        RecyclerView rows = main.fragments.get(3).getView().findViewById(R.id._RecyclerView);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = cell(rows, i);
            if (((TextView) row.findViewById(R.id._TextViewName)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void rowsOpenTheirPagesAndSwitchesAreSaved() {
        MainActivitySH main = launch();
        String[][] pages = { { "隐私政策", AppConfig.PRIVACY_POLICY_SH_URL }, { "用户协议", AppConfig.USER_AGREEMENT_SH_URL } };
        for (String[] page : pages) {
            row(main, page[0]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            H5Activity h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
            assertEquals(page[0], ((TextView) h5.findViewById(R.id.textViewTitle)).getText().toString());
            // The H5 title must be the row name, and the WebView's last requested URL, read
            // through its shadow, must be that page's URL.
            assertEquals(page[1], shadowOf(h5._WebView).getLastLoadedUrl());
        }
        row(main, "收藏").performClick();
        assertEquals(CollectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Switch push = row(main, "推送").findViewById(R.id._Switch);
        Switch recommend = row(main, "个性化推荐").findViewById(R.id._Switch);
        // Both switches start on.
        assertTrue(push.isChecked() && recommend.isChecked());
        BottomNavigationView bar = main.findViewById(R.id._BottomNavigationView);
        // Turning push off leaves the home recommendation visible; turning 个性化推荐 off hides it once
        // the home tab is reselected.
        push.performClick();
        bar.setSelectedItemId(R.id.navigation_0);
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_xx_recommend).getVisibility());
        recommend.performClick();
        bar.setSelectedItemId(R.id.navigation_0);
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_xx_recommend).getVisibility());

        // A new launch reads both stored values: the switches come up off and the recommendation
        // stays hidden.
        MainActivitySH restarted = launch();
        assertFalse(((Switch) row(restarted, "推送").findViewById(R.id._Switch)).isChecked());
        assertFalse(((Switch) row(restarted, "个性化推荐").findViewById(R.id._Switch)).isChecked());
        assertEquals(View.GONE, restarted.findViewById(R.id.ll_xx_recommend).getVisibility());
    }

    @Test
    public void aSwitchRowReusedForAnotherRowLeavesTheFirstRowsSetting() {
        MainActivitySH main = launch();
        View push = row(main, "推送");
        ((Switch) push.findViewById(R.id._Switch)).performClick();
        RecyclerView rows = main.fragments.get(3).getView().findViewById(R.id._RecyclerView);
        // The push row is now off in the list and stored; its holder is next bound to the 个性化推荐
        // position.
        int recommend = rows.getChildAdapterPosition(row(main, "个性化推荐"));
        RecyclerView.ViewHolder holder = rows.getChildViewHolder(push);
        // Rebinding must set the switch to that row's state, still on, without writing it under
        // 推送, whose stored value must stay false.
        rows.getAdapter().bindViewHolder(holder, recommend);
        assertTrue(((Switch) push.findViewById(R.id._Switch)).isChecked());
        assertFalse(CommonData.getInstance().getSW("推送"));
    }
}
