/*
 * Exercises three families of list adapters with one row type. NameRow writes "item@pos" into the
 * row and counts how often it is set up and clicked, and UiNameRow wraps it so app.ui.base
 * delegates share the same counters. Plain list adapters are checked for binding, click order and
 * rebinding after an insert. Header-and-footer adapters are checked for data positions and the 500
 * ms click guard, and the fragment pager adapters for which pages they keep alive.
 */
package app.base.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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

import app.ui.base.HeaderFooterAdapter;
import dt.yt.jubaopen.base.BaseFragmentAdapter;
import dt.yt.jubaopen.base.BaseRecyclerAdapter;
import dt.yt.zhuangyuan.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The list adapters of app.base.recycler, app.ui.base and dt.yt.jubaopen.base, and their pager adapters. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerAdaptersTest {

    /** Shows "item@pos" in the row's name; counts setups and clicks. */
    static class NameRow extends BaseItemDelegate<String> {
        /**
         * setups must stay at 1 per delegate, because a delegate is set up once when created and
         * then reused on every rebind.
         */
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

    /** The same row for app.ui.base's delegates. */
    static class UiNameRow extends app.ui.base.BaseItemDelegate<String> {
        /**
         * Keeps the counters in a NameRow so checkRowsAndClicks can read them the same way for
         * both delegate families.
         */
        NameRow row = new NameRow();

        @Override
        public int getLayoutId() {
            return R.layout.item_level_ts;
        }

        @Override
        public void onViewCreated() {
            row.name = findView(R.id.tv_level_nick_name);
            // onViewCreated plays the part of NameRow.setup, so it bumps the same counter.
            row.setups++;
        }

        @Override
        public void bindData(String item, int pos) {
            row.bindData(item, pos);
        }

        @Override
        public void onClick() {
            row.onClick();
        }
    }

    @Test
    public void listAdapterBindsRowsThroughDelegatesAndHandsClicksOn() {
        List<NameRow> delegates = new ArrayList<>();
        List<String> events = new ArrayList<>();
        // Each created delegate is recorded so the test can check setups and clicks on every one
        // of them.
        BaseListAdapter<String> adapter = new BaseListAdapter<String>() {
            @Override
            public ItemDelegate<String> createDelegate(int viewType) {
                NameRow row = new NameRow();
                delegates.add(row);
                return row;
            }

            @Override
            public void onAfterClick(View v, int pos) {
                // Runs after the item click listener: the expected order is "click 1" then "after
                // 1".
                events.add("after " + pos);
            }
        };
        adapter.addItems(Arrays.asList("a", "b", "c"));
        adapter.setOnItemClickListener((v, pos) -> events.add("click " + pos));
        RecyclerView list = ListHost.show(adapter);
        // No long-click listener is set yet, so the row does not consume the long press and
        // nothing is recorded.
        assertFalse(list.getChildAt(2).performLongClick());
        // Registered after the rows are bound. The test still expects "long 2", so a listener set
        // now must reach rows that already exist.
        adapter.setOnItemLongClickListener((v, pos) -> events.add("long " + pos));
        checkRowsAndClicks(list, events, () -> adapter.addItem(0, "z"), delegates);
    }

    @Test
    public void uiListAdapterBindsRowsThroughDelegatesAndHandsClicksOn() {
        List<NameRow> delegates = new ArrayList<>();
        List<String> events = new ArrayList<>();
        app.ui.base.BaseListAdapter<String> adapter = new app.ui.base.BaseListAdapter<String>() {
            @Override
            public app.ui.base.ItemDelegate<String> createDelegate(int viewType) {
                UiNameRow row = new UiNameRow();
                delegates.add(row.row);
                return row;
            }

            @Override
            public void onItemClicked(View v, int pos) {
                events.add("after " + pos);
            }
        };
        adapter.setItems(Arrays.asList("a", "b", "c"));
        adapter.setOnItemClickListener((v, pos) -> events.add("click " + pos));
        RecyclerView list = ListHost.show(adapter);
        assertFalse(list.getChildAt(2).performLongClick());
        adapter.setOnItemLongClickListener((v, pos) -> events.add("long " + pos));
        checkRowsAndClicks(list, events, () -> adapter.insertItem(0, "z"), delegates);
    }

    private static void checkRowsAndClicks(RecyclerView list, List<String> events, Runnable insertZ, List<NameRow> delegates) {
        // Positions start at 0 for the first item, so row b shows "b@1".
        assertEquals(Arrays.asList("a@0", "b@1", "c@2"), ListHost.texts(list));
        // One click gives the listener event, then the after-click hook, and one delegate onClick
        // call.
        list.getChildAt(1).performClick();
        assertTrue(list.getChildAt(2).performLongClick());
        assertEquals(Arrays.asList("click 1", "after 1", "long 2"), events);

        // A change binds the rows again at their new positions; each delegate was set up once.
        insertZ.run();
        // Lays the list out again so the insert is applied and the rows show their shifted
        // positions.
        ListHost.layout(list);
        assertEquals(Arrays.asList("z@0", "a@1", "b@2", "c@3"), ListHost.texts(list));
        int clicks = 0;
        for (NameRow row : delegates) {
            assertEquals(1, row.setups);
            clicks += row.clicks;
        }
        // Only the single performClick reaches a delegate; the long click does not call onClick.
        assertEquals(1, clicks);
    }

    @Test
    public void headerFooterAdaptersPlaceRowsAndHandDataPositionsToListeners() {
        List<String> events = new ArrayList<>();
        MultiTypeAdapter<String> multiType = new MultiTypeAdapter<String>() {
            @Override
            public ItemDelegate<String> createDelegate(int viewType) {
                return new NameRow();
            }
        };
        multiType.setItems(Arrays.asList("a", "b", "c"));
        // Header and footer come from ExtraItem views outside the data list, so they shift adapter
        // positions by one.
        multiType.setHeader(new MultiTypeAdapter.ExtraItem() {
            public View createView(ViewGroup parent) { return ListHost.textRow(parent); }
            public void bindView(View view) { ((TextView) view).setText("header"); }
        });
        multiType.setFooter(new MultiTypeAdapter.ExtraItem() {
            public View createView(ViewGroup parent) { return ListHost.textRow(parent); }
            public void bindView(View view) { ((TextView) view).setText("footer"); }
        });
        multiType.setOnItemClickListener((v, pos) -> events.add("click " + pos));
        multiType.setOnItemLongClickListener((v, pos) -> events.add("long " + pos));
        checkHeaderDataFooter(multiType, events);

        // Cleared so that each adapter's events are checked on their own.
        events.clear();
        HeaderFooterAdapter<String> headerFooter = new HeaderFooterAdapter<String>() {
            @Override
            public app.ui.base.ItemDelegate<String> createDelegate(int viewType) {
                return new UiNameRow();
            }
        };
        headerFooter.setItems(Arrays.asList("a", "b", "c"));
        headerFooter.setHeader(new HeaderFooterAdapter.ExtraView() {
            public View createView(ViewGroup parent) { return ListHost.textRow(parent); }
            public void bind(View view) { ((TextView) view).setText("header"); }
        });
        headerFooter.setFooter(new HeaderFooterAdapter.ExtraView() {
            public View createView(ViewGroup parent) { return ListHost.textRow(parent); }
            public void bind(View view) { ((TextView) view).setText("footer"); }
        });
        headerFooter.setOnItemClickListener((v, pos) -> events.add("click " + pos));
        headerFooter.setOnItemLongClickListener((v, pos) -> events.add("long " + pos));
        checkHeaderDataFooter(headerFooter, events);

        events.clear();
        List<NameRow> binders = new ArrayList<>();
        BaseRecyclerAdapter<String> recycler = new BaseRecyclerAdapter<String>() {
            @Override
            public ItemDelegate<String> getItemBinder(int viewType) {
                NameRow row = new NameRow();
                binders.add(row);
                return row;
            }
        };
        recycler.setData(Arrays.asList("a", "b", "c"));
        recycler.addHeader(new BaseRecyclerAdapter.HeaderFooterView() {
            public View createView(ViewGroup parent) { return ListHost.textRow(parent); }
            public void bindView(View view) { ((TextView) view).setText("header"); }
        });
        recycler.addFooter(new BaseRecyclerAdapter.HeaderFooterView() {
            public View createView(ViewGroup parent) { return ListHost.textRow(parent); }
            public void bindView(View view) { ((TextView) view).setText("footer"); }
        });
        recycler.setOnItemClickListener((v, pos) -> events.add("click " + pos));
        recycler.setOnItemLongClickListener((v, pos) -> events.add("long " + pos));
        checkHeaderDataFooter(recycler, events);
        // There is one binder per data row and none for the header or footer, and each binder is
        // set up only once.
        assertEquals(3, binders.size());
        for (NameRow row : binders) {
            assertEquals(1, row.setups);
        }
    }

    /**
     * Shared checks for a list shaped header, a, b, c, footer, where child index 2 holds item b at
     * data position 1.
     */
    private static void checkHeaderDataFooter(RecyclerView.Adapter<?> adapter, List<String> events) {
        RecyclerView list = ListHost.show(adapter);
        assertEquals(Arrays.asList("header", "a@0", "b@1", "c@2", "footer"), ListHost.texts(list));
        // Starts from a clear click window, whatever earlier tests left in ClickUtil.
        ListHost.passClickGuard();
        // Child 2 is item b; the listener receives data position 1, not adapter position 2.
        list.getChildAt(2).performClick();
        list.getChildAt(3).performClick(); // within 500 ms of the last click: dropped
        // 600 ms later the 500 ms window has passed, so the same row's click is accepted as "click
        // 2".
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        list.getChildAt(3).performClick();
        // Child 1 is item a, reported as long-click position 0. The footer at child 4 does not
        // consume a long click.
        assertTrue(list.getChildAt(1).performLongClick());
        assertFalse(list.getChildAt(4).performLongClick());
        assertEquals(Arrays.asList("click 1", "click 2", "long 0"), events);
    }

    @Test
    public void fragmentPagerAdaptersShowTheirFragmentsAsPages() {
        // One pass per adapter class, each with a fresh activity, pager and set of fragments.
        for (int kind = 0; kind < 3; kind++) {
            AppCompatActivity activity = ListHost.activity();
            ViewPager pager = ListHost.pager(activity);
            FragmentManager fm = activity.getSupportFragmentManager();
            // setFragments returns the adapter, so construction and filling fit in one expression.
            FragmentPagerAdapter adapter = kind == 0 ? new FragmentTabAdapter(fm).setFragments(ListHost.pages("A", "B", "C"))
                    : kind == 1 ? new app.ui.base.FragmentTabAdapter(fm).setFragments(ListHost.pages("A", "B", "C"))
                    : new BaseFragmentAdapter(fm).setFragments(ListHost.pages("A", "B", "C"));
            pager.setAdapter(adapter);
            // At page 0 the pager keeps the current page and one neighbour, so A and B exist but C
            // does not.
            assertEquals(Arrays.asList("A", "B"), ListHost.pageTexts(pager));
            // Passing false switches without a smooth scroll, so the change is applied at once.
            pager.setCurrentItem(2, false);
            // At page 2, A is out of range and its view is removed, leaving B and C.
            assertEquals(Arrays.asList("B", "C"), ListHost.pageTexts(pager));
        }
    }
}
