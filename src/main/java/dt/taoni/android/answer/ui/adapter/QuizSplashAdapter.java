/*
 * Feeds a RecyclerView an effectively endless run of identical rows, each inflated from the splash
 * item layout, with its image view looked up once per holder; binding sets nothing, so each row
 * shows the layout as inflated.
 */
package dt.taoni.android.answer.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dt.yt.zhuangyuan.R;

public class QuizSplashAdapter extends RecyclerView.Adapter<QuizSplashAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_splash_fcct, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE lets the list scroll almost without end, and any position is accepted
        // because no data list is indexed.
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemBg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemBg = itemView.findViewById(R.id.item_bg);
        }
    }
}
