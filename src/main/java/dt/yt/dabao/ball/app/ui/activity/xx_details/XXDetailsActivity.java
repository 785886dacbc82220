/*
 * Shows one idiom and its explanation from a list chosen by the "type" extra. The user can step to
 * the next entry and toggle whether the entry is kept in the favorites map held by CommonData.
 * Requests go through the view model as a map with "type" and "index" keys. Each delivered Item
 * becomes currentItem and is drawn by refresh, which also saves its index as the resume point for
 * that type. The next and favorite clicks read currentItem, so they rely on an item having already
 * arrived.
 */
package dt.yt.dabao.ball.app.ui.activity.xx_details;

import app.lib.core.common.util.ToastUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

import java.util.HashMap;
import java.util.Map;

public class XXDetailsActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView _TextViewIdiom;
    private TextView _TextViewIdiomExplain;
    private TextView _TextViewNext;
    private ImageView _ImageViewBack;
    public XXDetailsActivityViewModel viewModel;
    private RelativeLayout _RelativeLayoutSC;
    private ImageView _ImageViewSC;
    private Item currentItem;
    private int type;
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id._TextViewNext) {
            Map<String, Object> param=new HashMap<>();
            // The next index may pass the end of the list; the repository wraps it to 0. Example:
            // after the last entry of a 50-entry list (index 49), 50 is requested and entry 0 is
            // shown.
            int index=currentItem.index+1;
            param.put("type",type);
            param.put("index",index);
            viewModel.getData.postValue(param);
        } else if (id == R.id._ImageViewBack) {
            finish();
        } else if (id == R.id._ImageViewSC || id == R.id._RelativeLayoutSC) {
            // Favorites are keyed by the idiom text, with the Item as value. The map is fetched,
            // changed and written back through setSC, and the flag on currentItem is flipped to
            // match.
            if(currentItem.sc) {
                currentItem.sc=false;
                Map<String,Object> data=CommonData.getInstance().getSC();
                data.remove(currentItem.idiom);
                CommonData.getInstance().setSC(data);
                ToastUtil.show("取消收藏成功");
            } else {
                currentItem.sc=true;
                Map<String,Object> data=CommonData.getInstance().getSC();
                data.put(currentItem.idiom,currentItem);
                CommonData.getInstance().setSC(data);
                ToastUtil.show("收藏成功");
            }
            // Redraws the favorite background and icon state; it also rewrites the saved index
            // with the same value.
            refresh(currentItem);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ball_activity_xx_details_ts);
        _TextViewIdiom=findViewById(R.id._TextViewIdiom);
        _TextViewIdiomExplain=findViewById(R.id._TextViewIdiomExplain);
        _TextViewNext=findViewById(R.id._TextViewNext);
        _ImageViewBack=findViewById(R.id._ImageViewBack);
        _RelativeLayoutSC=findViewById(R.id._RelativeLayoutSC);
        _ImageViewSC=findViewById(R.id._ImageViewSC);
        _TextViewNext.setOnClickListener(this);
        _ImageViewBack.setOnClickListener(this);
        _RelativeLayoutSC.setOnClickListener(this);
        _ImageViewSC.setOnClickListener(this);
        type=getIntent().getIntExtra("type",0);
        viewModel=new ViewModelProvider(this).get(XXDetailsActivityViewModel.class);
        viewModel.data.observe(this, new Observer<Item>() {
            @Override
            public void onChanged(Item item) {
                currentItem=item;
                refresh(item);
            }
        });
        Map<String, Object> param=new HashMap<>();
        // Starts at the index last saved for this type, so reopening resumes at the last shown
        // entry.
        int index=CommonData.getInstance().getIndex(type);
        param.put("type",type);
        param.put("index",index);
        viewModel.getData.postValue(param);
    }
    private void refresh(Item item) {
        _TextViewIdiom.setText(item.idiom);
        _TextViewIdiomExplain.setText("【解释】\n"+item.explain);
        // Every displayed item updates the saved resume index for the current type, including
        // items reached by the wrap back to 0.
        CommonData.getInstance().setIndex(type,item.index);
        if (item.sc) {
            _RelativeLayoutSC.setBackground(getResources().getDrawable(R.mipmap.bg_sc_1_ts));
            _ImageViewSC.setSelected(true);
        } else {
            _RelativeLayoutSC.setBackground(getResources().getDrawable(R.mipmap.bg_sc_0_ts));
            _ImageViewSC.setSelected(false);
        }
    }
}
