/*
 * Draws a RecyclerView list of Item rows in one of two layouts. TYPE_SW rows show a switch whose
 * state is read from and written to CommonData under the row's name. Every other row is a text
 * row, and a tap on it calls ActivityManager.start with that name. getItemViewType hands each
 * item's type to onCreateViewHolder, which picks the holder class, and onBindViewHolder casts back
 * using the same TYPE_SW test, so holders and casts always match.
 */
package dt.yt.dabao.ball.app.ui.fragment.wd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dt.yt.dabao.ball.app.ui.activity.ActivityManager;
import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

import java.util.List;

public class Adapter extends RecyclerView.Adapter {

    /**
     * Values stored in Item.type; onCreateViewHolder receives them as viewType.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_SW = 1;

    private Context context;
    /**
     * The reference passed in is kept as is, so WDFragment can clear and refill this same list and
     * then notify the adapter.
     */
    private List<Item> datas;

    public Adapter(Context context, List<Item> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = datas.get(position);
        if (item.type == TYPE_SW) {
            ViewHolderSW swHolder = (ViewHolderSW) holder;
            swHolder._ImageViewIcon.setImageDrawable(context.getDrawable(item.icon));
            swHolder._TextViewName.setText(item.name);
            // The switch state is stored by row name, so two rows with the same name would share
            // one setting.
            boolean sw = CommonData.getInstance().getSW(item.name);
            // The old listener still holds the previous row's name, so it goes before setChecked.
            swHolder._Switch.setOnCheckedChangeListener(null);
            swHolder._Switch.setChecked(sw);
            // A new listener is made on each bind so it captures this row's item, and each toggle
            // writes the new state under item.name at once.
            swHolder._Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CommonData.getInstance().setSW(item.name, isChecked);
                }
            });
        } else {
            ViewHolderText textHolder = (ViewHolderText) holder;
            textHolder._ImageViewIcon.setImageDrawable(context.getDrawable(item.icon));
            textHolder._TextViewName.setText(item.name);

            // One listener is shared by the row, its name and its icon, so a tap on any of them
            // opens the screen chosen by item.name.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityManager.start(context, item.name);
                }
            };
            textHolder.itemView.setOnClickListener(onClickListener);
            textHolder._TextViewName.setOnClickListener(onClickListener);
            textHolder._ImageViewIcon.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must stay in step with the casts in onBindViewHolder: TYPE_SW gets ViewHolderSW, and any
        // other type gets ViewHolderText.
        if (viewType == TYPE_SW) {
            return new ViewHolderSW(LayoutInflater.from(context).inflate(R.layout.ball_adapter_item_my_sw_ts, parent, false));
        } else {
            return new ViewHolderText(LayoutInflater.from(context).inflate(R.layout.ball_adapter_item_my_text_ts, parent, false));
        }
    }

    /**
     * Looks up the row's views once at inflation so binding can reuse them.
     */
    public static class ViewHolderSW extends RecyclerView.ViewHolder {
        private ImageView _ImageViewIcon;
        private TextView _TextViewName;
        private Switch _Switch;

        public ViewHolderSW(@NonNull View itemView) {
            super(itemView);

            _ImageViewIcon = itemView.findViewById(R.id._ImageViewIcon);
            _TextViewName = itemView.findViewById(R.id._TextViewName);
            _Switch = itemView.findViewById(R.id._Switch);
        }
    }

    public static class ViewHolderText extends RecyclerView.ViewHolder {
        private ImageView _ImageViewIcon;
        private TextView _TextViewName;

        public ViewHolderText(@NonNull View itemView) {
            super(itemView);

            _ImageViewIcon = itemView.findViewById(R.id._ImageViewIcon);
            _TextViewName = itemView.findViewById(R.id._TextViewName);
        }
    }

    /**
     * One list row: type picks the layout, icon is a drawable resource id, and name is the label
     * and also the key for the CommonData switch or ActivityManager.start.
     */
    public static class Item {
        public int type;
        public int icon;
        public String name;

        public Item(int type, int icon, String name) {
            this.type = type;
            this.icon = icon;
            this.name = name;
        }
    }
}
