/*
 * Shows a layout with one start view whose tap opens KTDetailsActivity. newInstance gives the
 * fragment an empty argument Bundle, and onCreateView inflates the layout and registers this
 * fragment as the view's click listener, which routes taps to onClick.
 */
package dt.yt.dabao.ball.app.ui.fragment.kt;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import dt.yt.dabao.ball.app.ui.activity.kt_details.KTDetailsActivity;
import dt.yt.zhuangyuan.R;

public class KTFragment extends Fragment implements View.OnClickListener {

    private TextView _TextViewStart;

    public static KTFragment newInstance() {

        Bundle args = new Bundle();

        KTFragment fragment = new KTFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the start view is registered, so it has the one case; a tap from any other id would
        // fall through and do nothing.
        switch (v.getId()) {
            case R.id._TextViewStart:
                getActivity().startActivity(new Intent(getActivity(), KTDetailsActivity.class));
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ball_fragment_kt_ts, container, false);
        _TextViewStart = view.findViewById(R.id._TextViewStart);
        _TextViewStart.setOnClickListener(this);
        return view;
    }
}
