/*
 * Checks the main screen's four tabs, the home carousel and the daily recommendation. Tabs are
 * switched through the BottomNavigationView and read back with shownTabs, which is expected to
 * list exactly one shown tab index. Today's pick comes from CommonData.getTodayRecommend keyed by
 * DateUtils.getFormat of the current date; the tests expect it to stay the same across tab
 * switches and launches, and, when overwritten, to change the home image and the tab the
 * recommendation opens.
 */
package dt.yt.dabao.ball.app.ui.activity.main;

import static dt.yt.dabao.ball.Screens.idle;
import static dt.yt.dabao.ball.Screens.launch;
import static dt.yt.dabao.ball.Screens.res;
import static dt.yt.dabao.ball.Screens.shownTabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Date;

import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;
import dt.yt.zhuangyuan.xstone.android.sdk.utils.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySHTest {

    @Test
    public void startShowsTabsCarouselAndTodaysRecommendation() {
        MainActivitySH main = launch();
        BottomNavigationView bar = main.findViewById(R.id._BottomNavigationView);
        // Menu item 2 is hidden, so tab 2 is not reachable from the bar.
        assertFalse(bar.getMenu().getItem(2).isVisible());
        assertEquals(Collections.singletonList(0), shownTabs(main));
        // ids and tabs are paired by position: navigation_1 shows tab 1, navigation_3 tab 3,
        // navigation_0 tab 0; idle lets each fragment switch run before the check.
        int[] ids = { R.id.navigation_1, R.id.navigation_3, R.id.navigation_0 };
        int[] tabs = { 1, 3, 0 };
        for (int i = 0; i < ids.length; i++) {
            bar.setSelectedItemId(ids[i]);
            idle();
            assertEquals(Collections.singletonList(tabs[i]), shownTabs(main));
        }

        ViewPager2 carousel = main.findViewById(R.id._ViewPager2);
        LinearLayout dots = main.findViewById(R.id._LinearLayout);
        assertEquals(4, carousel.getAdapter().getItemCount());
        // Jumping to page 2 without animation must give dot 2 the circle_1 drawable and the other
        // three circle_0, so the dots follow the current page.
        carousel.setCurrentItem(2, false);
        idle();
        for (int i = 0; i < 4; i++) {
            int expected = i == 2 ? R.drawable.shape_little_circle_1_ts : R.drawable.shape_little_circle_0_ts;
            assertEquals(expected, res(((ImageView) dots.getChildAt(i)).getDrawable()));
        }

        View recommend = main.findViewById(R.id.ll_xx_recommend);
        assertEquals(View.VISIBLE, recommend.getVisibility());
        // Read after launch, which is expected to have stored a pick for today's date key.
        int pick = CommonData.getInstance().getTodayRecommend(DateUtils.getFormat(new Date()));
        recommend.performClick();
        idle();
        // Pick 0 is the fill-in tab (1), pick 1 the picture tab (2).
        assertEquals(Collections.singletonList(pick + 1), shownTabs(main));
    }

    @Test
    public void aNewViewOrARecreatedScreenKeepsFourPagesAndFourTabs() {
        MainActivitySH main = launch();
        Fragment home = main.fragments.get(0);
        // Detaching and re-attaching the home fragment rebuilds its view, so the carousel adapter
        // and the dot row must come back with four entries each.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertEquals(4, ((ViewPager2) home.getView().findViewById(R.id._ViewPager2)).getAdapter().getItemCount());
        assertEquals(4, ((LinearLayout) home.getView().findViewById(R.id._LinearLayout)).getChildCount());

        ActivityController<MainActivitySH> controller = Robolectric.buildActivity(MainActivitySH.class).setup();
        // After recreate the fragment manager must hold exactly four fragments with one not
        // hidden, so restored fragments are not added a second time, and tab 0 is shown.
        controller.recreate();
        idle();
        MainActivitySH recreated = controller.get();
        assertEquals(4, recreated.getSupportFragmentManager().getFragments().size());
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).count());
        assertEquals(Collections.singletonList(0), shownTabs(recreated));
    }

    @Test
    public void todaysPickIsKeptAndSetsImageAndTab() {
        String today = DateUtils.getFormat(new Date());
        MainActivitySH main = launch();
        int first = CommonData.getInstance().getTodayRecommend(today);
        // -1 stands for no pick, so launch must have stored one.
        assertNotEquals(-1, first);
        BottomNavigationView bar = main.findViewById(R.id._BottomNavigationView);
        // Five round trips away from and back to the home tab plus a second launch must all leave
        // the stored pick unchanged.
        for (int i = 0; i < 5; i++) {
            bar.setSelectedItemId(R.id.navigation_3);
            bar.setSelectedItemId(R.id.navigation_0);
            idle();
        }
        MainActivitySH again = launch();
        assertEquals(first, CommonData.getInstance().getTodayRecommend(today));

        for (int pick : new int[] { 0, 1 }) {
            // After overwriting the pick, switching away and back refreshes the home tab: pick 0
            // must show text_xctk_ts, pick 1 text_ktc_ts, and the click must open tab pick + 1.
            CommonData.getInstance().setTodayRecommend(today, pick);
            bar = again.findViewById(R.id._BottomNavigationView);
            bar.setSelectedItemId(R.id.navigation_3);
            bar.setSelectedItemId(R.id.navigation_0);
            idle();
            ImageView name = again.findViewById(R.id.img_rc_name);
            assertEquals(pick == 0 ? R.mipmap.text_xctk_ts : R.mipmap.text_ktc_ts, res(name.getDrawable()));
            again.findViewById(R.id.ll_xx_recommend).performClick();
            idle();
            assertEquals(Collections.singletonList(pick + 1), shownTabs(again));
        }
    }
}
