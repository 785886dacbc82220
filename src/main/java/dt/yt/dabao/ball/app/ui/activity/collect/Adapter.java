/*
 * Binds a list of strings into RecyclerView rows, each row showing one string in a single text
 * view. Tapping a row or its text opens CollectDetailsActivity with that string passed as the
 * "idiom" extra. The list is held by reference, so its owner can change it and then notify the
 * adapter to redraw.
 */
package dt.yt.dabao.ball.app.ui.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dt.yt.zhuangyuan.R;

import java.util.List;

public class Adapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This is the same list instance the owning activity clears and refills. getItemCount reads
     * its size on every call, so it must not be null.
     */
    private List<String> datas;

    public Adapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        /** 获取一个成语 **/
        final String idiom = datas.get(position);

        /** ViewHolder **/
        ViewHolder viewHolder = (ViewHolder) holder;
        // Rows are recycled, so the text is set again on every bind and no earlier string is left
        // showing.
        viewHolder._TextViewWord.setText(idiom);

        /** 点击监听器 **/
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's idiom at bind time. A recycled view gets a new
                // listener with its own string on its next bind.
                Intent intent = new Intent(context, CollectDetailsActivity.class);
                intent.putExtra("idiom", idiom);
                context.startActivity(intent);
            }
        };

        /** 点击事件 **/
        viewHolder.itemView.setOnClickListener(onClickListener);
        // Both views share one listener, so a tap on either starts the same details screen.
        viewHolder._TextViewWord.setOnClickListener(onClickListener);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot false the row takes the parent's layout params but is not added to it
        // here, because RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.ball_adapter_sc_item_ts, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView _TextViewWord;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _TextViewWord = itemView.findViewById(R.id._TextViewWord);
        }
    }

}
