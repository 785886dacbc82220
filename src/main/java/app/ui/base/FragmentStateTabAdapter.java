package app.ui.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentStateTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private boolean dataChanged = false;

    public FragmentStateTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Each change sets dataChanged so getItemPosition reports POSITION_NONE from then on.
     */
    public void addFragment(Fragment fragment) {
        dataChanged = true;
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    public void addFragments(List<Fragment> fragments) {
        dataChanged = true;
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments() {
        // Returns the live list. Edits through it skip dataChanged and notifyDataSetChanged().
        return fragments;
    }

    public void removeFragment(Fragment fragment) {
        dataChanged = true;
        fragments.remove(fragment);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Once the list has changed, every page is reported as POSITION_NONE, so the pager
        // rebuilds all its pages from the current list.
        if (dataChanged) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }
}
