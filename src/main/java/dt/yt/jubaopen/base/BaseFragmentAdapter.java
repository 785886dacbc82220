/*
 * Backs a ViewPager with a caller-supplied list of fragments; setFragments copies the list in and
 * returns the adapter for chaining.
 */
package dt.yt.jubaopen.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description: FragmentPagerAdapter基类
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentAdapter setFragments(List<Fragment> fragments) {
        // Copying means later changes to the caller's list do not reach the pager.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        return this;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return fragments.get(position);
    }
}
