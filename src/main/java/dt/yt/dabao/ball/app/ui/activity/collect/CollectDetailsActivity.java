/*
 * Shows one collected idiom with its explanation and lets the user toggle it in or out of the
 * collection. onCreate reads the idiom from the intent, looks it up in CommonData's collection map
 * and parses the stored value into an Item with Gson. onClick then either writes that Item back
 * under the idiom or removes the key, each time handing the map back to CommonData.
 */
package dt.yt.dabao.ball.app.ui.activity.collect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import dt.yt.dabao.ball.app.ui.activity.xx_details.Item;
import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

import java.util.Map;

public class CollectDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    /** Gson **/
    private static Gson gson = new Gson();

    /** 成语 **/
    private String idiom;

    /** 成语 **/
    public TextView _TextViewIdiom;

    /** 解释 **/
    public TextView _TextViewIdiomExplain;

    /** 收藏 **/
    private RelativeLayout _RelativeLayoutSC;
    private ImageView _ImageViewSC;

    /** 返回 **/
    private ImageView _ImageViewBack;

    /** 成语 **/
    private Item currentItem;

    /**
     * 点击监听器
     **/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            /** 收藏 **/
            case R.id._RelativeLayoutSC:
            case R.id._ImageViewSC:

                /** 图片是否被选择 **/
                boolean imageViewSCSelected = _ImageViewSC.isSelected();
                // The selection is flipped first and the branch below reads the new state. On a
                // collected idiom the first tap removes it and a second tap adds it back.
                _ImageViewSC.setSelected(!imageViewSCSelected);

                /** 收藏 **/
                if(_ImageViewSC.isSelected()) {
                    // The map from getSC is edited and then passed to setSC, so CommonData
                    // receives the updated map.
                    Map<String, Object> sc = CommonData.getInstance().getSC();
                    sc.put(idiom, currentItem);
                    CommonData.getInstance().setSC(sc);
                }

                /** 取消收藏 **/
                else {
                    Map<String, Object> sc = CommonData.getInstance().getSC();
                    // Removing a key that is not present leaves the map unchanged, so repeated
                    // taps that end unselected do no harm.
                    sc.remove(idiom);
                    CommonData.getInstance().setSC(sc);
                }

                break;

            /** 返回 **/
            case R.id._ImageViewBack:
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
        setContentView(R.layout.ball_activity_collect_details);

        /** 成语 **/
        _TextViewIdiom = findViewById(R.id._TextViewIdiom);

        /** 解释 **/
        _TextViewIdiomExplain = findViewById(R.id._TextViewIdiomExplain);

        /** 获取从上个页面传递过来的数据 **/
        idiom = getIntent().getStringExtra("idiom");

        /** 设置成语的UI **/
        _TextViewIdiom.setText(idiom);

        /** 获取成语对象 **/
        Map<String, Object> sc = CommonData.getInstance().getSC();
        // The idiom must already be a key of the map, because its value is read and turned into a
        // string with no null check. That string must be JSON that Gson can map onto Item.
        currentItem = gson.fromJson(sc.get(idiom).toString(), Item.class);

        /** 设置解释的UI **/
        _TextViewIdiomExplain.setText("[解释]\n" + currentItem.explain.toString());

        /** 收藏 **/
        _RelativeLayoutSC = findViewById(R.id._RelativeLayoutSC);
        _ImageViewSC = findViewById(R.id._ImageViewSC);

        /** 点击监听器 **/
        _RelativeLayoutSC.setOnClickListener(this);
        _ImageViewSC.setOnClickListener(this);

        /** 设置UI **/
        _RelativeLayoutSC.setBackground(getResources().getDrawable(R.mipmap.bg_sc_1_ts));
        // The star starts selected because the idiom is expected to be collected already, so the
        // first tap takes the remove branch.
        _ImageViewSC.setSelected(true);

        /** 返回 **/
        _ImageViewBack = findViewById(R.id._ImageViewBack);

        /** 点击监听器 **/
        _ImageViewBack.setOnClickListener(this);

    }

}
