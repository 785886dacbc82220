/*
 * Shows a full-screen hint dialog for one idiom, with its characters one per cell in a four-column
 * grid and an explanation text taken from CommonData. The nested Adapter and ViewHolder only bind
 * plain strings to a text cell. show builds, fills and displays the dialog in one call, and keeps
 * nothing between calls.
 */
package dt.yt.dabao.ball.app.ui.activity.kt_details;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HintDialog {

    /**
     * Holds the single text view of a hint cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView _TextViewWord;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _TextViewWord = itemView.findViewById(R.id._TextViewWord);
        }
    }

    /**
     * Read-only string list adapter; unlike the puzzle Adapter it has no status, answer or click
     * handling.
     */
    public static class Adapter extends RecyclerView.Adapter {
        private Context context;
        private List<String> datas;

        public Adapter(Context context, List<String> datas) {
            this.context = context;
            this.datas = datas;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ball_adapter_hint_item_ts, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String word = datas.get(position);
            ViewHolder mHolder = (ViewHolder) holder;
            mHolder._TextViewWord.setText(word);
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    private static Map<String,String> exs = new HashMap<>();

    public static void show(Context context, String idiom) {
        View view = View.inflate(context, R.layout.ball_dialog_kt_hint_ts, null);
        Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // Called after setCanceledOnTouchOutside, this turns off back-key cancelling, and
        // Android's Dialog also checks this flag before an outside touch cancels, so the
        // _TextViewJX tap is what closes it.
        dialog.setCancelable(false);
        // Width and height set to match parent make the dialog cover the whole screen.
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attrs);

        dialog.show();

        RecyclerView _RecyclerView = view.findViewById(R.id._RecyclerView);
        List<String> datas = new ArrayList<>();
        // toCharArray splits by UTF-16 unit, so each ordinary character gets its own cell.
        for (char w : idiom.toCharArray()) {
            datas.add(String.valueOf(w));
        }

        Adapter adapter = new Adapter(context, datas);

        _RecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        _RecyclerView.setAdapter(adapter);

        TextView _TextViewJX = view.findViewById(R.id._TextViewJX);
        _TextViewJX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView _TextViewIdiomExplain = view.findViewById(R.id._TextViewIdiomExplain);

        // Concatenation with an empty string turns whatever getEXS returns into text before
        // setText.
        _TextViewIdiomExplain.setText(CommonData.getInstance().getEXS(idiom) + "");

    }
}
