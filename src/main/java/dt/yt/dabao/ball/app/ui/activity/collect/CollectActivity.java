/*
 * Lists the keys of the saved collection map and shows a placeholder text when there are none.
 * onCreate wires the list to an adapter that shares the datas list. onResume rebuilds that list
 * from CommonData each time the screen comes to the front, so entries removed on the details
 * screen are gone on return. Both back views close the screen.
 */
package dt.yt.dabao.ball.app.ui.activity.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectActivity extends AppCompatActivity implements View.OnClickListener {

    /** 列表 **/
    public RecyclerView _RecyclerView;

    /** 适配器 **/
    private Adapter adapter;

    /** 数据文件 **/
    private List<String> datas = new ArrayList<>();

    /** 返回 **/
    private LinearLayout linearLayoutBack;
    private ImageView imageViewBack;

    /** 暂无收藏 **/
    private TextView _TextViewZWSC;

    /**
     * 点击监听器
     **/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

                case R.id.linearLayoutBack:
                case R.id.imageViewBack:
                    finish();
                    break;

        }
    }

    /**
     * 创建
     **/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** 布局文件 **/
        setContentView(R.layout.ball_activity_collect_ts);

        /** 列表 **/
        _RecyclerView = findViewById(R.id._RecyclerView);

        /** 适配器 **/
        adapter = new Adapter(this, datas);

        /** 列表 **/
        _RecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same datas instance, so onResume must change this list in place.
        // Assigning a new list would leave the adapter showing the old one.
        _RecyclerView.setAdapter(adapter);

        /** 返回 **/
        linearLayoutBack = findViewById(R.id.linearLayoutBack);
        imageViewBack = findViewById(R.id.imageViewBack);

        /** 点击监听器 **/
        linearLayoutBack.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);

        /** 暂无收藏 **/
        _TextViewZWSC = findViewById(R.id._TextViewZWSC);

    }

    /**
     * 继续
     **/
    @Override
    public void onResume() {
        super.onResume();

        /** 清空集合中的所有数据 **/
        datas.clear();

        /** 获取所有成语 **/
        Map<String, Object> sc = CommonData.getInstance().getSC();
        // Row order follows the key iteration order of the map that getSC returns.
        for(String key : sc.keySet()) {
            datas.add(key);
        }

        /** 刷新列表 **/
        adapter.notifyDataSetChanged();

        /** 暂无收藏 **/
        if(datas.size() == 0) {
            // For example, after the last entry is removed on the details screen and the user
            // comes back, the list has 0 items and the placeholder shows.
            _TextViewZWSC.setVisibility(View.VISIBLE);
        } else {
            _TextViewZWSC.setVisibility(View.GONE);
        }

    }

}
