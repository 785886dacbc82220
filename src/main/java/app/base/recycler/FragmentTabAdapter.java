/*
 * Serves fragments to a ViewPager from a list held by the adapter; the page count and the page at
 * each position come straight from that list.
 */
package app.base.recycler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();


    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);

    }

    /**
     * Copies the list into the adapter's own list. It sends no notifyDataSetChanged and returns
     * this, so calls can be chained.
     */
    public FragmentTabAdapter setFragments(List<Fragment> list) {
        this.fragments.clear();
        this.fragments.addAll(list);
        return this;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
