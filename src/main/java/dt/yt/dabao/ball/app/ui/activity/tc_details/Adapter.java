/*
 * Shows the characters of a word as a grid of text views and hides any item marked hide. It also
 * records, by data position, which text view each item was last bound to. setAnswer uses that
 * record to reveal the first hidden item, write the guessed text into it and color the result. On
 * a match every recorded view turns one color; otherwise only the revealed view gets a second
 * color. Positions up to the hidden one must have been bound before setAnswer runs, or the record
 * holds no view for it.
 */
package dt.yt.dabao.ball.app.ui.activity.tc_details;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dt.yt.zhuangyuan.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends RecyclerView.Adapter{
    private Context context;
    private List<Item> datas;
    /**
     * Text views by the data position they were last bound to. setAnswer reads this list by data
     * position.
     */
    private List<TextView> views=new ArrayList<>();
    public Adapter(Context context, List<Item> datas) {
        this.context = context;
        this.datas = datas;
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Item data=datas.get(position);
        ViewHolder viewHolder=(ViewHolder)holder;
        viewHolder._TextViewWord.setText(data.word);
        // The color is reset on every bind because setAnswer recolors views, and a recycled holder
        // would otherwise keep the color from an earlier round.
        viewHolder._TextViewWord.setTextColor(Color.parseColor("#333333"));
        // Pads with nulls so that set() at this position cannot go out of range. Example: binding
        // position 5 with a list of size 3 adds three nulls (sizes 4, 5, 6), then stores the view
        // at index 5.
        while(views.size()<=position) {
            views.add(null);
        }
        views.set(position, viewHolder._TextViewWord);
        // Visibility is set in both branches because a recycled holder may still be GONE from a
        // hidden item it showed before.
        if(data.hide) {
            viewHolder._TextViewWord.setVisibility(View.GONE);
        } else {
            viewHolder._TextViewWord.setVisibility(View.VISIBLE);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ball_adapter_tc_item_ts,parent,false));
    }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView _TextViewWord;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _TextViewWord=itemView.findViewById(R.id._TextViewWord);
        }
    }
    /**
     * One character of the word; hide marks the single position the player has to fill in.
     */
    public static class Item{
        public String word;
        public boolean hide=false;
    }
    /**
     * Acts on the first item with hide set, then stops at the break. The hide flag is not cleared,
     * so a second call works on the same position again.
     */
    public void setAnswer(String word) {
        for(int i=0;i<datas.size();i++) {
            Item item=datas.get(i);
            if(item.hide) {
                views.get(i).setVisibility(View.VISIBLE);
                if(item.word.equals(word)) {
                    for(TextView textView:views) {
                        textView.setTextColor(Color.parseColor("#63b86b"));
                    }
                } else {
                    views.get(i).setTextColor(Color.parseColor("#ee7757"));
                }
                views.get(i).setText(word);
                break;
            }
        }
    }

}
