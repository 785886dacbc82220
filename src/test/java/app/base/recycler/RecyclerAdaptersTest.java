package app.base.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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

import dt.yt.zhuangyuan.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecyclerAdaptersTest {

    /** Shows "item@pos" in the row's name; counts its setups and clicks. */
    static class NameRow extends BaseItemDelegate<String> {
        int setups, clicks;
        TextView name;

        @Override
        public int getLayoutId() {
            return R.layout.item_level_ts;
        }

        @Override
        public void setup() {
            setups++;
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
            public void onAfterClick(View v, int pos) {
                events.add("after " + pos);
            }

            @Override
            public void onAfterLongClick(View v, int pos) {
                events.add("afterLong " + pos);
            }
        };
        adapter.addItems(Arrays.asList("a", "b", "c"));
        adapter.setOnItemClickListener((v, pos) -> events.add("click " + pos));
        RecyclerView list = ListHost.show(adapter);
        assertEquals(Arrays.asList("a@0", "b@1", "c@2"), ListHost.texts(list));

        list.getChildAt(1).performClick();
        assertFalse(list.getChildAt(2).performLongClick());
        adapter.setOnItemLongClickListener((v, pos) -> events.add("long " + pos));
        assertTrue(list.getChildAt(2).performLongClick());
        assertEquals(Arrays.asList("click 1", "after 1", "afterLong 2", "long 2", "afterLong 2"), events);

        // A change binds the rows again with their new positions; each delegate was set up once.
        adapter.addItem(0, "z");
        ListHost.layout(list);
        assertEquals(Arrays.asList("z@0", "a@1", "b@2", "c@3"), ListHost.texts(list));
        int clicks = 0;
        for (NameRow row : delegates) {
            assertEquals(1, row.setups);
            clicks += row.clicks;
        }
        assertEquals(1, clicks);
    }

    @Test
    public void multiTypeAdapterPutsHeaderDataFooterInOrderAndDropsFastClicks() {
        MultiTypeAdapter<String> adapter = new MultiTypeAdapter<String>() {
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
        assertFalse(list.getChildAt(4).performLongClick());
        assertEquals(Arrays.asList("click 1", "click 2", "long 0"), events);
    }

    private static MultiTypeAdapter.ExtraItem extra(String text) {
        return new MultiTypeAdapter.ExtraItem() {
            @Override
            public View createView(ViewGroup parent) {
                return ListHost.textRow(parent);
            }

            @Override
            public void bindView(View view) {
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
}
