/*
 * Binds each LevelBean to one row of a BaseQuickAdapter list: the level number, name and condition
 * text go into three text views, and the index also selects the row's icon.
 */
package dt.yt.jubaopen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dt.yt.jubaopen.net.LevelBean;
import dt.yt.zhuangyuan.R;

import java.util.List;

public class LevelListAdapter extends BaseQuickAdapter<LevelBean, BaseViewHolder> {
    public LevelListAdapter(int layoutResId, @Nullable List<LevelBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LevelBean item) {
        TextView tv_level_num = helper.getView(R.id.tv_level_num);
        ImageView img_level_icon = helper.getView(R.id.img_level_icon);
        TextView tv_level_nick_name = helper.getView(R.id.tv_level_nick_name);
        TextView tv_level_condition = helper.getView(R.id.tv_level_condition);
        // A null item leaves the row's views exactly as the holder last had them.
        if (item != null) {
            int index = item.getIndex();
            String levelName = item.getLevelName();
            String levelCondition = item.getLevelCondition();
            // The index goes through String.valueOf because setText with a bare int would treat it
            // as a string resource id.
            tv_level_num.setText(String.valueOf(index));
            tv_level_nick_name.setText(levelName);
            tv_level_condition.setText(levelCondition);
            // Indices 1 to 6 each get their own icon; any other value, such as 0 or 7, falls back
            // to the same icon as index 1.
            if (index == 1) {
                img_level_icon.setImageResource(R.mipmap.icon_level_tongsheng);
            } else if (index == 2) {
                img_level_icon.setImageResource(R.mipmap.icon_level_shengyuan);
            } else if (index == 3) {
                img_level_icon.setImageResource(R.mipmap.icon_level_juren);
            } else if (index == 4) {
                img_level_icon.setImageResource(R.mipmap.icon_level_gongsheng);
            } else if (index == 5) {
                img_level_icon.setImageResource(R.mipmap.icon_level_jinshi);
            } else if (index == 6) {
                img_level_icon.setImageResource(R.mipmap.icon_level_zhuangyuan);
            } else {
                img_level_icon.setImageResource(R.mipmap.icon_level_tongsheng);
            }
        }
    }
}
