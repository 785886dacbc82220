/*
 * Builds a screen with a ViewPager2 carousel of four images, a row of dot indicators and a daily
 * recommendation banner. onCreateView only finds the views. onViewStateRestored fills images,
 * makes one dot per image, sets the pager adapter and keeps the dots matched to the selected page.
 * Tapping a page opens XXDetailsActivity with the page index. Tapping the banner asks
 * MainActivitySH to show a fragment chosen from the recommendation stored for today.
 */
package dt.yt.dabao.ball.app.ui.fragment.xx;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import dt.yt.dabao.ball.app.ui.activity.main.MainActivitySH;
import dt.yt.dabao.ball.app.ui.activity.xx_details.XXDetailsActivity;
import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;
import dt.yt.zhuangyuan.xstone.android.sdk.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class XXFragment extends Fragment {

    /**
     * Holds one dot per entry in images, in the same order; initCircle rebuilds it.
     */
    private List<ImageView> circles;

    /**
     * Has to run after images is filled. The first dot starts selected to match the pager's first
     * page, and removeAllViews clears dots from an earlier build so they don't pile up.
     */
    private void initCircle() {
        circles = new ArrayList<>();
        _LinearLayout.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageView imgCircle = new ImageView(getContext());
            if (i == 0) {
                imgCircle.setImageResource(R.drawable.shape_little_circle_1_ts);
            } else {
                imgCircle.setImageResource(R.drawable.shape_little_circle_0_ts);
            }
            circles.add(imgCircle);
            // These sizes and margins are raw pixels, not dp.
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(30, 30);
            dotParams.setMargins(10, 0, 10, 0);
            _LinearLayout.addView(imgCircle, dotParams);
        }
    }

    private List<Integer> images = new ArrayList<>();
    private ViewPager2 _ViewPager2;
    private LinearLayout _LinearLayout;
    private LinearLayout llXxRecommend;
    private ImageView imgRcName;

    public static XXFragment newInstance() {

        Bundle args = new Bundle();

        XXFragment fragment = new XXFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ball_fragment_xx_ts, container, false);
        _ViewPager2 = view.findViewById(R.id._ViewPager2);
        _LinearLayout = view.findViewById(R.id._LinearLayout);
        llXxRecommend = view.findViewById(R.id.ll_xx_recommend);
        imgRcName = view.findViewById(R.id.img_rc_name);
        return view;
    }

    /**
     * The banner shows only when the "个性化推荐" switch set on the list screen is on. Today's choice
     * is stored under a key formatted from the current date, so the first call on a given day
     * draws a value and later calls that day reuse it; -1 from getTodayRecommend is taken as
     * nothing stored yet.
     */
    public void initRecommend() {
        if (CommonData.getInstance().getSW("个性化推荐")) {
            llXxRecommend.setVisibility(View.VISIBLE);
            Date date = new Date();
            String key = DateUtils.getFormat(date);
            int recommend = CommonData.getInstance().getTodayRecommend(key);
            if (recommend == -1) {
                // nextInt(2) gives 0 or 1, and each value picks one of the two banner images
                // below.
                recommend = new Random().nextInt(2);
                CommonData.getInstance().setTodayRecommend(key, recommend);
            }
            if (recommend == 0) {
                imgRcName.setImageResource(R.mipmap.text_xctk_ts);
            } else {
                imgRcName.setImageResource(R.mipmap.text_ktc_ts);
            }
        } else {
            llXxRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The list order defines each page's index, which is passed to XXDetailsActivity as
        // "type". The fragment outlives its view, so the list is refilled, not appended to.
        images.clear();
        images.add(R.mipmap.cycxz_ts);
        images.add(R.mipmap.cyrmz_ts);
        images.add(R.mipmap.cyslz_ts);
        images.add(R.mipmap.cyjtz_ts);

        initCircle();

        // Each page shows the image at the same index in images.
        _ViewPager2.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return images.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder._ImageView.setImageDrawable(getActivity().getResources().getDrawable(images.get(position)));
                // The listener captures the bound position, which is also the index into images,
                // so a tap on page 2 sends type 2.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), XXDetailsActivity.class);
                        intent.putExtra("type", position);
                        startActivity(intent);
                    }
                };
                viewHolder.itemView.setOnClickListener(onClickListener);
                viewHolder._ImageView.setOnClickListener(onClickListener);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.ball_adapter_xx_item_ts, parent, false));
            }
        });

        // Moves the highlight to the dot for the newly selected page.
        _ViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < images.size(); i++) {
                    // circles has one dot per image, so the modulo maps each page to its own dot;
                    // with four images, position 2 lights dot 2 and dims the other three.
                    if (position % circles.size() == i) {
                        circles.get(i).setImageResource(R.drawable.shape_little_circle_1_ts);
                    } else {
                        circles.get(i).setImageResource(R.drawable.shape_little_circle_0_ts);
                    }
                }
            }
        });

        initRecommend();
        llXxRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = new Date();
                String key = DateUtils.getFormat(date);
                // The stored value is read again at tap time and shifted by one: 0 shows fragment
                // 1 and 1 shows fragment 2. If nothing is stored under the current date key, -1
                // gives fragment 0.
                int recommend = CommonData.getInstance().getTodayRecommend(key);
                // If the host is not MainActivitySH, the tap does nothing.
                if (getActivity() instanceof MainActivitySH) {
                    MainActivitySH activity = (MainActivitySH) getActivity();
                    activity.showFragment(recommend + 1);
                }
            }
        });
    }

    /**
     * Keeps the page's image view, found once at inflation.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView _ImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _ImageView = itemView.findViewById(R.id._ImageView);
        }
    }
}
