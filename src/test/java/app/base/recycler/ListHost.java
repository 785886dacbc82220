/*
 * Test helpers that mount adapters under Robolectric. show puts a RecyclerView in a fresh activity
 * and lays it out at a fixed 1080 by 1920 pixels, and texts reads back the visible rows. pager and
 * pages set up a ViewPager with text-only fragments, and passClickGuard resets ClickUtil's static
 * window between tests.
 */
package app.base.recycler;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.lib.core.common.util.ClickUtil;
import dt.yt.zhuangyuan.R;

import static org.robolectric.Shadows.shadowOf;

/** Hosts the list and pager adapters under test: a laid-out RecyclerView or a ViewPager in an activity. */
public final class ListHost {

    public static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // No frame pass measures the list in a test, so rows are only created by this explicit
        // measure and layout.
        return layout(list);
    }

    public static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Each row's text: the row itself if it is a TextView (header, footer), else its tv_level_nick_name. */
    public static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Only the rows laid out now are counted. Every row needs to be a TextView or to have a
        // tv_level_nick_name child; otherwise the null lookup throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(R.id.tv_level_nick_name);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    public static TextView textRow(ViewGroup parent) {
        TextView row = new TextView(parent.getContext());
        // A fixed 60-pixel height keeps header and footer rows small, so every row fits in the
        // 1920-pixel list.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
        return row;
    }

    /** ClickUtil keeps its last click time across tests while the fake clock restarts: move past it. */
    public static void passClickGuard() {
        // isFastClick records the time only when it returns false, and the stored time may lie
        // ahead of the restarted clock. The clock therefore jumps an hour at a time until a check
        // passes.
        while (ClickUtil.isFastClick()) {
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
        }
        // The passing check set the window's start, so one more second puts the next real click
        // 1000 ms past it, beyond the 500 ms limit.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    public static AppCompatActivity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    public static ViewPager pager(AppCompatActivity activity) {
        ViewPager pager = new ViewPager(activity);
        // FragmentPagerAdapter adds pages into the container by its id and refuses a container
        // with no id.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        return pager;
    }

    /** The texts of the pages the pager holds now, sorted. */
    public static List<String> pageTexts(ViewPager pager) {
        // Runs posted fragment and pager work so the pages' views exist before they are laid out
        // and read.
        shadowOf(Looper.getMainLooper()).idle();
        layout(pager);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            texts.add(((TextView) pager.getChildAt(i)).getText().toString());
        }
        // The pager's child order need not follow page order, so sorting keeps the assertions
        // stable.
        Collections.sort(texts);
        return texts;
    }

    public static List<Fragment> pages(String... texts) {
        List<Fragment> pages = new ArrayList<>();
        for (String text : texts) {
            Page page = new Page();
            Bundle args = new Bundle();
            args.putString("text", text);
            page.setArguments(args);
            pages.add(page);
        }
        return pages;
    }

    /**
     * Public, static and with the default constructor, so the fragment manager can recreate it;
     * its text comes only from the arguments.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(getArguments().getString("text"));
            return text;
        }
    }
}
