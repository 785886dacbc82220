/*
 * Shows the rows from WDRepository through WDFragmentViewModel. Once the view state is restored it
 * builds the adapter over its own list, observes the view model's data for as long as the view
 * lives, and starts a load by posting to getData. Each result replaces the list contents and
 * redraws every row.
 */
package dt.yt.dabao.ball.app.ui.fragment.wd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dt.yt.zhuangyuan.R;

import java.util.ArrayList;
import java.util.List;

public class WDFragment extends Fragment {

    private RecyclerView _RecyclerView;
    private Adapter adapter;
    /**
     * The adapter holds this same instance, so it is refilled in place and never replaced.
     */
    private List<Adapter.Item> datas = new ArrayList<>();
    public WDFragmentViewModel viewModel;

    public static WDFragment newInstance() {

        Bundle args = new Bundle();

        WDFragment fragment = new WDFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ball_fragment_wd_ts, container, false);
        _RecyclerView = view.findViewById(R.id._RecyclerView);
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives a
        // recreated view.
        viewModel = new ViewModelProvider(this).get(WDFragmentViewModel.class);
        adapter = new Adapter(getActivity(), datas);
        _RecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        _RecyclerView.setAdapter(adapter);
        viewModel.data.observe(getViewLifecycleOwner(), new Observer<List<Adapter.Item>>() {
            @Override
            public void onChanged(List<Adapter.Item> items) {
                // Clearing and refilling keeps the adapter's reference valid; notifyDataSetChanged
                // then rebinds every row, because no finer change set is worked out.
                datas.clear();
                datas.addAll(items);
                adapter.notifyDataSetChanged();
            }
        });
        // Any posted value, null included, makes switchMap run loadData; postValue delivers it on
        // the main thread later.
        viewModel.getData.postValue(null);
    }
}
