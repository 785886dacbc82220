/*
 * Renders each puzzle character as a grid cell and records answers in the answer row. A tap on a
 * candidate cell reports its column and character through OnClickListener. The owner passes these
 * to setAnswer on the answer row's adapter, which stores the answer, marks the cell and runs
 * checkSuccess. When the joined answers equal the idiom given by setIdiom, every cell turns to
 * status 3 and Listener.onSuccess fires.
 */
package dt.yt.dabao.ball.app.ui.activity.kt_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dt.yt.zhuangyuan.R;

import java.util.List;

/**
 * Shows one character per cell. The same class serves the answer row (items with isAnswerRow set)
 * and the candidate rows whose taps feed it.
 */
public class Adapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Target string for checkSuccess; stays null until setIdiom is called.
     */
    private String idiom;
    /**
     * Kept by reference, so the owner can clear and refill this same list and then call
     * notifyDataSetChanged.
     */
    private List<Item> datas;
    private OnClickListener onClickListener;
    private Listener listener;

    /**
     * Receives the tapped cell's adapter position and its word.
     */
    public interface OnClickListener {
        void onClick(int position,String word);
    }

    public interface Listener {
        void onSuccess();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout _RelativeLayoutBackground;
        private TextView _TextViewWord;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _RelativeLayoutBackground = itemView.findViewById(R.id._RelativeLayoutBackground);
            _TextViewWord = itemView.findViewById(R.id._TextViewWord);
        }
    }

    public Adapter(Context context, List<Item> datas) {
        this.context = context;
        this.datas = datas;
    }

    public static class Item {
        public String word;
        /**
         * Selects the cell background in onBindViewHolder: 0 is the starting value, setAnswer sets
         * 4 on an answered cell and checkSuccess sets 3 on a solved row.
         */
        public int status = 0;
        /**
         * Character placed into an answer-row cell; null means the cell is still empty.
         */
        public String answerWord;
        public boolean isAnswerRow = false;
        public boolean a = false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ball_adapter_kt_item_ts, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder mHolder = (ViewHolder) holder;
        Item item = datas.get(position);
        // The listener captures the position at bind time, so cells must be rebound when items
        // change; notifyDataSetChanged after each tap rebinds every cell of this adapter.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position, item.word);
                    notifyDataSetChanged();
                }
            }
        };
        // The same listener goes on the root, the background and the text, so a tap anywhere in
        // the cell counts.
        mHolder.itemView.setOnClickListener(clickListener);
        mHolder._RelativeLayoutBackground.setOnClickListener(clickListener);
        mHolder._TextViewWord.setOnClickListener(clickListener);
        mHolder._TextViewWord.setText(item.word);

        // With isAnswerRow set, the cell shows answerWord instead of word and hides its text until
        // answerWord is set.
        if (item.isAnswerRow) {
            if (item.answerWord != null) {
                mHolder._TextViewWord.setText(item.answerWord);
                mHolder._TextViewWord.setVisibility(View.VISIBLE);
            } else {
                mHolder._TextViewWord.setVisibility(View.GONE);
            }
        } else {
            mHolder._TextViewWord.setVisibility(View.VISIBLE);
        }

        // A status outside 0 to 4 leaves whatever background the recycled view last had.
        if (item.status == 0) {
            mHolder._RelativeLayoutBackground.setBackground(context.getResources().getDrawable(R.mipmap.bg_w_0_ts));
        } else if (item.status == 1) {
            mHolder._RelativeLayoutBackground.setBackground(context.getResources().getDrawable(R.mipmap.bg_w_1_ts));
        } else if (item.status == 2) {
            mHolder._RelativeLayoutBackground.setBackground(context.getResources().getDrawable(R.mipmap.bg_w_2_ts));
        } else if (item.status == 3) {
            mHolder._RelativeLayoutBackground.setBackground(context.getResources().getDrawable(R.mipmap.bg_w_3_ts));
        } else if (item.status == 4) {
            mHolder._RelativeLayoutBackground.setBackground(context.getResources().getDrawable(R.mipmap.bg_w_4_ts));
        }

    }

    /**
     * Precondition: setIdiom has been called, because checkSuccess compares against it. A matched
     * row (status 3) takes no more answers, so its match is reported once.
     */
    public void setAnswer(int position,String answerWord) {
        if (datas.get(position).status == 3) {
            return;
        }
        // A cell already at status 4 is simply overwritten, so a later tap replaces the earlier
        // answer.
        datas.get(position).status = 4;
        datas.get(position).answerWord = answerWord;
        notifyDataSetChanged();
        checkSuccess();
    }

    private void checkSuccess() {
        // StringBuilder.append writes a null answerWord as the text null, so the join can equal
        // the idiom only once every cell holds an answer. Example: idiom ABCD with answers A, B,
        // none, D gives ABnullD, which does not match.
        StringBuilder stringBuilder = new StringBuilder();
        for (Item item : datas) {
            stringBuilder.append(item.answerWord);
        }
        String answer = stringBuilder.toString();
        if (idiom.equals(answer)) {
            // Status 3 on every cell both paints the solved background and makes setAnswer ignore
            // later taps.
            for (Item item : datas) {
                item.status = 3;
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSuccess();
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setIdiom(String idiom) {
        this.idiom = idiom;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
