/*
 * Hosts four fragments in one container and switches between them from a bottom navigation bar by
 * hiding every fragment and then showing the chosen one. The fragments list is the shared state:
 * onCreate fills it, both showFragment overloads read it, and the item listener maps menu ids
 * navigation_0 to navigation_3 onto list positions 0 to 3. All four fragments are added at once
 * and kept alive, so switching tabs keeps each fragment's state instead of recreating it.
 */
package dt.yt.dabao.ball.app.ui.activity.main;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import dt.yt.dabao.ball.app.ui.fragment.kt.KTFragment;
import dt.yt.dabao.ball.app.ui.fragment.tc.TCFragment;
import dt.yt.dabao.ball.app.ui.fragment.wd.WDFragment;
import dt.yt.dabao.ball.app.ui.fragment.xx.XXFragment;
import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivitySH extends AppCompatActivity {
    /**
     * List position is the tab index used by the item listener and by showFragment(int); the order
     * of the adds in onCreate fixes this mapping.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private BottomNavigationView _BottomNavigationView;
    /**
     * Paired by index with states, so an unchecked item's text gets the first colour and a checked
     * item's text gets the second (white).
     */
    private final int[] colors = new int[] { Color.parseColor("#f4d2c4"), Color.parseColor("#ffffff") };
    /**
     * A ColorStateList uses the first spec that matches; the negative attribute matches any item
     * that is not checked.
     */
    private static final int[][] states = new int[][] {
            new int[] { -android.R.attr.state_checked }, // unchecked
            new int[] {  android.R.attr.state_checked }  // checked
    };

    /**
     * Each hide and the final show is its own transaction, so all four fragments, including the
     * target, are hidden first and only the target is then made visible.
     */
    private void showFragment(Fragment fragment) {
        for (Fragment f: fragments) {
            getSupportFragmentManager().beginTransaction().hide(f).commit();
        }
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ball_activity_main_sh_ts);

        CommonData.getInstance().setContext(this);

        _BottomNavigationView = findViewById(R.id._BottomNavigationView);
        // A null tint list leaves the menu icons in their own drawable colours instead of tinting
        // them.
        _BottomNavigationView.setItemIconTintList(null);
        _BottomNavigationView.setItemTextColor(new ColorStateList(states, colors));

        // A recreated activity gets its old fragments back from the saved state. They would stay
        // in the container under the four added below, so they are removed first.
        if (savedInstanceState != null) {
            for (Fragment f: getSupportFragmentManager().getFragments()) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
        }
        // Adding in this order puts XXFragment at index 0, TCFragment at 1, KTFragment at 2 and
        // WDFragment at 3.
        fragments.add(XXFragment.newInstance());
        fragments.add(TCFragment.newInstance());
        fragments.add(KTFragment.newInstance());
        fragments.add(WDFragment.newInstance());

        // Index 0 is the start tab, matching the navigation_0 menu item.
        showFragment(fragments.get(0));

        //开始添加 有多少就添加多少条
        for (Fragment f: fragments) {
            getSupportFragmentManager().beginTransaction().add(R.id._FrameLayout, f).commit();
        }

        // Menu ids map one to one onto list indexes; an unknown id shows nothing new but is still
        // accepted.
        _BottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.navigation_0) {
                    showFragment(fragments.get(0));
                    // Only the first tab refreshes its content, calling initRecommend each time it
                    // is reselected.
                    if (fragments.get(0) instanceof XXFragment) {
                        ((XXFragment)fragments.get(0)).initRecommend();
                    }
                }else if (itemId == R.id.navigation_1){
                    showFragment(fragments.get(1));
                }else if (itemId == R.id.navigation_2){
                    showFragment(fragments.get(2));
                }else if (itemId == R.id.navigation_3){
                    showFragment(fragments.get(3));
                }

                // Returning true lets the bar mark the tapped item as selected.
                return true;
            }
        });

        // Hides the menu item at position 2 by index; its fragment stays in the list and
        // showFragment(2) can still show it.
        _BottomNavigationView.getMenu().getItem(2).setVisible(false);
    }

    /**
     * An index at or past the list size is ignored rather than thrown on, so with four fragments
     * showFragment(4) does nothing.
     */
    public void showFragment(int index) {
        if (fragments != null && fragments.size() > index) {
            showFragment(fragments.get(index));
        }
    }

}
