/*
 * Runs a fill-in-the-blank round. The view model delivers a word, and the observer splits it into
 * characters and hides one at random. It puts that character and one other character of the word
 * on two answer buttons, in random order. A tap passes the button's character to the adapter to
 * fill the blank. A correct tap also increments the shared counter in CommonData, disables both
 * buttons and, after one second, requests the entry at the new counter value, which starts the
 * next round. The observer writes answer, answer1 and answer2, and the click handler reads them,
 * so a click depends on a round having been built.
 */
package dt.yt.dabao.ball.app.ui.activity.tc_details;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TCDetailsActivity extends AppCompatActivity implements View.OnClickListener{
    private RecyclerView _RecyclerView;
    private TextView _TextViewTitle;
    private TextView _TextViewAnswer1;
    private TextView _TextViewAnswer2;
    private List<Adapter.Item> datas = new ArrayList<>();
    private Adapter adapter;
    private TCDetailsActivityViewModel viewModel;
    private final static Random random = new Random();
    /**
     * Data positions whose characters appear on the first and second button; the observer always
     * sets one of them equal to answer.
     */
    private int answer1 = 1;
    private int answer2 = 2;
    /**
     * Data position of the hidden character in the current word.
     */
    private int answer = 1;
    private ImageView _ImageViewBack;
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id._TextViewAnswer1) {
            adapter.setAnswer(datas.get(answer1).word);
            if(answer1 == answer) {
                CommonData.getInstance().setTC(CommonData.getInstance().getTC()+1);
                _TextViewAnswer1.setEnabled(false);
                _TextViewAnswer2.setEnabled(false);
                _TextViewAnswer1.setBackground(getResources().getDrawable(R.drawable.shape_button_1_3_ts));
                // Waits one second, then requests the next word. postValue is needed because this
                // runs off the main thread. Example: the counter goes from 3 to 4, then entry 4 is
                // requested.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        viewModel.getData.postValue(CommonData.getInstance().getTC());
                    }
                }).start();
            } else {
                // A wrong pick only changes this button's background; both buttons stay enabled,
                // so the player can try the other one.
                _TextViewAnswer1.setBackground(getResources().getDrawable(R.drawable.shape_button_1_2_ts));
            }
        } else if (id == R.id._TextViewAnswer2) {
            adapter.setAnswer(datas.get(answer2).word);
            if(answer2 == answer) {
                CommonData.getInstance().setTC(CommonData.getInstance().getTC()+1);
                _TextViewAnswer1.setEnabled(false);
                _TextViewAnswer2.setEnabled(false);
                _TextViewAnswer2.setBackground(getResources().getDrawable(R.drawable.shape_button_1_3_ts));
                // Same delayed request as for the first button: sleep one second on a worker
                // thread, then post the updated counter.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        viewModel.getData.postValue(CommonData.getInstance().getTC());
                    }
                }).start();
            } else {
                _TextViewAnswer2.setBackground(getResources().getDrawable(R.drawable.shape_button_1_2_ts));
            }
        } else if (id == R.id._ImageViewBack) {
            finish();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ball_activity_tc_details_ts);
        _TextViewTitle = findViewById(R.id._TextViewTitle);
        _RecyclerView=findViewById(R.id._RecyclerView);
        // The "index" extra, defaulting to 1, selects the first entry. It is shown in the title
        // only until the first word arrives, when the observer replaces it with the counter.
        int index=getIntent().getIntExtra("index",1);
        _TextViewTitle.setText("第"+index+"题");
        _TextViewAnswer1=findViewById(R.id._TextViewAnswer1);
        _TextViewAnswer2=findViewById(R.id._TextViewAnswer2);
        _TextViewAnswer1.setOnClickListener(this);
        _TextViewAnswer2.setOnClickListener(this);
        _ImageViewBack=findViewById(R.id._ImageViewBack);
        _ImageViewBack.setOnClickListener(this);
        adapter=new Adapter(this,datas);
        _RecyclerView.setAdapter(adapter);
        _RecyclerView.setLayoutManager(new GridLayoutManager(this,4));
        viewModel=new ViewModelProvider(this).get(TCDetailsActivityViewModel.class);
        viewModel.data.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String word) {
                // Each character becomes one adapter item. nextInt needs a non-empty word, and the
                // redraw loops below need at least two characters to find a position different
                // from the hidden one.
                char[] words=word.toCharArray();
                datas.clear();
                // Example: for a four-character word, nextInt(4) returning 2 hides the third
                // character.
                answer = random.nextInt(words.length);
                for(int i=0;i<words.length;i++) {
                    String str=String.valueOf(words[i]);
                    Adapter.Item item=new Adapter.Item();
                    if(i==answer) {
                        item.hide=true;
                        // Randomly chooses which button carries the hidden position. The other
                        // button gets a random position, redrawn until it differs.
                        if(random.nextBoolean()) {
                            // Example with four characters and answer 2: button one shows the
                            // hidden character, and answer2 is redrawn until it is not 2, say 0,
                            // so button two shows the first character.
                            answer1 = answer;
                            answer2 = random.nextInt(words.length);
                            while(answer2 == answer1) {
                                answer2 = random.nextInt(words.length);
                            }
                        } else {
                            answer2 = answer;
                            answer1 = random.nextInt(words.length);
                            while(answer2 == answer1) {
                                answer1 = random.nextInt(words.length);
                            }
                        }
                    }
                    item.word=str;
                    datas.add(item);
                }
                // Re-enables the buttons and resets both backgrounds, because a correct pick in
                // the previous round disabled and recolored them.
                _TextViewAnswer1.setEnabled(true);
                _TextViewAnswer2.setEnabled(true);
                _TextViewAnswer1.setBackground(getResources().getDrawable(R.drawable.shape_button_1_1_ts));
                _TextViewAnswer2.setBackground(getResources().getDrawable(R.drawable.shape_button_1_1_ts));
                _TextViewAnswer1.setText(datas.get(answer1).word);
                _TextViewAnswer2.setText(datas.get(answer2).word);
                _TextViewTitle.setText("第"+CommonData.getInstance().getTC()+"个");
                // Rebinding refills the adapter's position-to-view record for the new word, which
                // setAnswer relies on.
                adapter.notifyDataSetChanged();
            }
        });
        // Requests the first word; the repository load only starts once the observed switchMap
        // result becomes active.
        viewModel.getData.postValue(index);
    }
}
