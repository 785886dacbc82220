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
     * Each change sets dataChanged so the next getItemPosition call reports POSITION_NONE.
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
        // The flag clears on the first call. Only the first page queried after a change gets
        // POSITION_NONE, and later queries in the same pass get POSITION_UNCHANGED.
        if (dataChanged) {
            dataChanged = false;
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }
}
