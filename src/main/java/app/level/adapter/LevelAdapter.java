/*
 * Fills one list row for each level entry through BaseQuickAdapter's convert callback. It shows
 * the level number, name and condition text, and picks an icon from the level index. The layout
 * passed in must contain the four view ids looked up in convert.
 */
package app.level.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import dt.yt.jubaopen.net.LevelBean;
import dt.yt.zhuangyuan.R;

import java.util.List;

public class LevelAdapter extends BaseQuickAdapter<LevelBean, BaseViewHolder> {

    public LevelAdapter(int layoutResId, List<LevelBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LevelBean item) {
        // Views are looked up again on each bind through the holder's getView.
        TextView tv_level_num = helper.getView(R.id.tv_level_num);
        ImageView img_level_icon = helper.getView(R.id.img_level_icon);
        TextView tv_level_nick_name = helper.getView(R.id.tv_level_nick_name);
        TextView tv_level_condition = helper.getView(R.id.tv_level_condition);

        // For a null item nothing is set, so a recycled row keeps whatever it showed before.
        if (item != null) {
            int index = item.getIndex();
            String levelName = item.getLevelName();
            String levelCondition = item.getLevelCondition();

            tv_level_num.setText(String.valueOf(index));
            tv_level_nick_name.setText(levelName);
            tv_level_condition.setText(levelCondition);
            // Indexes 1 to 6 each map to one icon. Any other value, such as 0 or 7, falls back to
            // the same icon as index 1.
            if (index == 1) {
                img_level_icon.setImageResource(R.mipmap.icon_level_tongsheng_ts);
            } else if (index == 2) {
                img_level_icon.setImageResource(R.mipmap._ts);
            } else if (index == 3) {
                img_level_icon.setImageResource(R.mipmap.icon_level_juren_ts);
            } else if (index == 4) {
                img_level_icon.setImageResource(R.mipmap.icon_level_gongsheng_ts);
            } else if (index == 5) {
                img_level_icon.setImageResource(R.mipmap.icon_level_jinshi_ts);
            } else if (index == 6) {
                img_level_icon.setImageResource(R.mipmap.icon_level_zhuangyuan_ts);
            } else {
                img_level_icon.setImageResource(R.mipmap.icon_level_tongsheng_ts);
            }

        }
    }

}
