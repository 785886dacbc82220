package app.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.base.recycler.ListHost;
import dt.yt.zhuangyuan.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UiAdaptersTest {

    /** Shows "item@pos" in the row's name; counts onViewCreated calls and clicks. */
    static class NameRow extends BaseItemDelegate<String> {
        int created, clicks;
        TextView name;

        @Override
        public int getLayoutId() {
            return R.layout.item_level_ts;
        }

        @Override
        public void onViewCreated() {
            created++;
            name = findView(R.id.tv_level_nick_name);
        }

        @Override
        public void bindData(String item, int pos) {
            name.setText(item + "@" + pos);
        }

        @Override
        public void onClick() {
            clicks++;
        }
    }

    @Test
    public void listAdapterBindsRowsThroughDelegatesAndHandsClicksOn() {
        List<NameRow> delegates = new ArrayList<>();
        List<String> events = new ArrayList<>();
        BaseListAdapter<String> adapter = new BaseListAdapter<String>() {
            @Override
            public ItemDelegate<String> createDelegate(int viewType) {
                NameRow row = new NameRow();
                delegates.add(row);
                return row;
            }

            @Override
            public void onItemClicked(View view, int pos) {
                events.add("after " + pos);
            }
        };
        adapter.setItems(Arrays.asList("a", "b", "c"));
        adapter.setOnItemClickListener((v, pos) -> events.add("click " + pos));
        adapter.setOnItemLongClickListener((v, pos) -> events.add("long " + pos));
        RecyclerView list = ListHost.show(adapter);
        assertEquals(Arrays.asList("a@0", "b@1", "c@2"), ListHost.texts(list));

        list.getChildAt(1).performClick();
        assertTrue(list.getChildAt(2).performLongClick());
        assertEquals(Arrays.asList("click 1", "after 1", "long 2"), events);

        adapter.insertItem(0, "z");
        ListHost.layout(list);
        assertEquals(Arrays.asList("z@0", "a@1", "b@2", "c@3"), ListHost.texts(list));
        int clicks = 0;
        for (NameRow row : delegates) {
            assertEquals(1, row.created);
            clicks += row.clicks;
        }
        assertEquals(1, clicks);
    }

    @Test
    public void headerFooterAdapterPutsHeaderDataFooterInOrderAndDropsFastClicks() {
        HeaderFooterAdapter<String> adapter = new HeaderFooterAdapter<String>() {
            @Override
            public ItemDelegate<String> createDelegate(int viewType) {
                return new NameRow();
            }
        };
        adapter.setItems(Arrays.asList("a", "b", "c"));
        adapter.setHeader(extra("header"));
        adapter.setFooter(extra("footer"));
        List<String> events = new ArrayList<>();
        adapter.setOnItemClickListener((v, pos) -> events.add("click " + pos));
        adapter.setOnItemLongClickListener((v, pos) -> events.add("long " + pos));
        RecyclerView list = ListHost.show(adapter);
        assertEquals(Arrays.asList("header", "a@0", "b@1", "c@2", "footer"), ListHost.texts(list));

        ListHost.passClickGuard();
        list.getChildAt(2).performClick();
        list.getChildAt(3).performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        list.getChildAt(3).performClick();
        assertTrue(list.getChildAt(1).performLongClick());
        assertFalse(list.getChildAt(0).performLongClick());
        assertEquals(Arrays.asList("click 1", "click 2", "long 0"), events);
    }

    private static HeaderFooterAdapter.ExtraView extra(String text) {
        return new HeaderFooterAdapter.ExtraView() {
            @Override
            public View createView(ViewGroup parent) {
                return ListHost.textRow(parent);
            }

            @Override
            public void bind(View view) {
                ((TextView) view).setText(text);
            }
        };
    }

    @Test
    public void fragmentTabAdapterShowsItsFragmentsAsPages() {
        AppCompatActivity activity = ListHost.activity();
        ViewPager pager = ListHost.pager(activity);
        pager.setAdapter(new FragmentTabAdapter(activity.getSupportFragmentManager())
                .setFragments(ListHost.pages("A", "B", "C")));
        assertEquals(Arrays.asList("A", "B"), ListHost.pageTexts(pager));
        pager.setCurrentItem(2, false);
        assertEquals(Arrays.asList("B", "C"), ListHost.pageTexts(pager));
    }

    @Test
    public void stateTabAdapterRebuildsPagesWhenFragmentsAreAddedAndRemoved() {
        AppCompatActivity activity = ListHost.activity();
        ViewPager pager = ListHost.pager(activity);
        FragmentStateTabAdapter adapter = new FragmentStateTabAdapter(activity.getSupportFragmentManager());
        pager.setAdapter(adapter);
        List<Fragment> pages = ListHost.pages("A", "B", "C");
        adapter.addFragments(pages.subList(0, 2));
        assertEquals(Arrays.asList("A", "B"), ListHost.pageTexts(pager));
        adapter.addFragment(pages.get(2));
        adapter.removeFragment(pages.get(0));
        assertEquals(Arrays.asList("B", "C"), ListHost.pageTexts(pager));
        assertEquals(0, pager.getCurrentItem());
        adapter.removeFragment(pages.get(1));
        assertEquals(Arrays.asList("C"), ListHost.pageTexts(pager));
    }
}
