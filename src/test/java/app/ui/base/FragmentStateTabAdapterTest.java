/*
 * Checks that FragmentStateTabAdapter keeps the ViewPager's pages in step with its fragment list.
 * ListHost reads the page texts off the pager after a batch add, a single add and removals.
 * Removing from the front shows the remaining fragments shift down without leaving a gap.
 */
package app.ui.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.base.recycler.ListHost;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FragmentStateTabAdapterTest {

    @Test
    public void pagesAreRebuiltWhenFragmentsAreAddedAndRemoved() {
        AppCompatActivity activity = ListHost.activity();
        ViewPager pager = ListHost.pager(activity);
        FragmentStateTabAdapter adapter = new FragmentStateTabAdapter(activity.getSupportFragmentManager());
        // The adapter is attached before any fragment is added, so every add and remove has to
        // update the pager on its own.
        pager.setAdapter(adapter);
        List<Fragment> pages = ListHost.pages("A", "B", "C");
        adapter.addFragments(pages.subList(0, 2));
        assertEquals(Arrays.asList("A", "B"), ListHost.pageTexts(pager));
        adapter.addFragment(pages.get(2));
        adapter.removeFragment(pages.get(0));
        assertEquals(Arrays.asList("B", "C"), ListHost.pageTexts(pager));
        adapter.removeFragment(pages.get(1));
        assertEquals(Collections.singletonList("C"), ListHost.pageTexts(pager));
    }
}
