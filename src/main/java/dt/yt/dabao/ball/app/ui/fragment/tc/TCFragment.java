package dt.yt.dabao.ball.app.ui.fragment.tc;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dt.yt.dabao.ball.app.ui.activity.tc_details.TCDetailsActivity;
import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

/**
 * Start screen for the TC flow. The button label shows saved progress from CommonData.
 */
public class TCFragment extends Fragment implements View.OnClickListener {

    private TextView _TextViewStart;

    public static TCFragment newInstance() {

        Bundle args = new Bundle();

        TCFragment fragment = new TCFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._TextViewStart:
                getActivity().startActivity(new Intent(getActivity(), TCDetailsActivity.class).putExtra("index", CommonData.getInstance().getTC()));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ball_fragment_tc_ts, container, false);
        _TextViewStart = view.findViewById(R.id._TextViewStart);
        _TextViewStart.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs each time the screen resumes, so the label reflects the stored count after
        // returning from TCDetailsActivity. A count of 1 means nothing has been done yet and shows
        // the start label. Any other value is shown as the item to continue from.
        int tc = CommonData.getInstance().getTC();
        if (tc == 1) {
            _TextViewStart.setText("开始填词");
        } else {
            _TextViewStart.setText("继续第" + tc + "个");
        }
    }
}
