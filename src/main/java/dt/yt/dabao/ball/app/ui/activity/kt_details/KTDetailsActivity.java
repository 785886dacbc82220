/*
 * Runs one picture-to-idiom puzzle screen. On creation it wires four grids, observes the view
 * model's PicInfo and posts the current puzzle index from CommonData. Each PicInfo rebuilds the
 * rows: row 1 holds the hidden answer, and rows 2 to 4 hold random characters with each correct
 * one placed in one of them per column. A tap in a candidate row sends that column's character to
 * row 1. A full match advances the stored index after a delay and posts it, which loads the next
 * puzzle.
 */
package dt.yt.dabao.ball.app.ui.activity.kt_details;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class KTDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView _ImageViewBack;

    private ImageView _ImageViewHint;

    /**
     * Row 1 is the answer row; rows 2 to 4 are candidate rows whose taps feed it.
     */
    private RecyclerView _RecyclerView1;
    private RecyclerView _RecyclerView2;
    private RecyclerView _RecyclerView3;
    private RecyclerView _RecyclerView4;

    /**
     * These lists are refilled in place for each puzzle, since the adapters hold these same
     * references.
     */
    private List<Adapter.Item> datas1 = new ArrayList<>();
    private List<Adapter.Item> datas2 = new ArrayList<>();
    private List<Adapter.Item> datas3 = new ArrayList<>();
    private List<Adapter.Item> datas4 = new ArrayList<>();

    private Adapter adapter1;
    private Adapter adapter2;
    private Adapter adapter3;
    private Adapter adapter4;


    private ImageView _ImageViewPic;

    private KTDetailsActivityViewModel viewModel;

    /**
     * Null until the first PicInfo arrives, so the hint button does nothing before then.
     */
    private String idiom;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id._ImageViewBack) {
            finish();
        } else if (v.getId() == R.id._ImageViewHint) {
            if (idiom != null) {
                HintDialog.show(this, idiom);
            }
        }
    }

    private static final Random random = new Random();

    // Builds a random common Chinese character from a two-byte GBK code
    public static String getRandomChar() {
        // highPos ranges from 176 to 214 and lowPos from 161 to 253, since nextInt(n) returns 0 to
        // n minus 1; for example, draws of 0 and 0 give 176 and 161.
        int highPos = (176 + Math.abs(random.nextInt(39)));
        int lowPos = (161 + Math.abs(random.nextInt(93)));

        byte[] b = new byte[2];
        // byteValue keeps the low eight bits, so values above 127 become negative Java bytes with
        // the same bit pattern.
        b[0] = Integer.valueOf(highPos).byteValue();
        b[1] = Integer.valueOf(lowPos).byteValue();
        String r = "";
        try {
            r = new String(b, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return r;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ball_activity_kt_details_ts);

        _ImageViewBack = findViewById(R.id._ImageViewBack);
        _ImageViewBack.setOnClickListener(this);
        _ImageViewHint = findViewById(R.id._ImageViewHint);
        _ImageViewHint.setOnClickListener(this);

        // All four rows use the same Adapter class; only adapter1's items get isAnswerRow set.
        adapter1 = new Adapter(this, datas1);
        adapter2 = new Adapter(this, datas2);
        adapter3 = new Adapter(this, datas3);
        adapter4 = new Adapter(this, datas4);

        _RecyclerView1 = findViewById(R.id._RecyclerView1);
        _RecyclerView2 = findViewById(R.id._RecyclerView2);
        _RecyclerView3 = findViewById(R.id._RecyclerView3);
        _RecyclerView4 = findViewById(R.id._RecyclerView4);

        // Four columns per grid, so an idiom longer than four characters wraps onto further lines.
        _RecyclerView1.setLayoutManager(new GridLayoutManager(this, 4));
        _RecyclerView2.setLayoutManager(new GridLayoutManager(this, 4));
        _RecyclerView3.setLayoutManager(new GridLayoutManager(this, 4));
        _RecyclerView4.setLayoutManager(new GridLayoutManager(this, 4));

        _RecyclerView1.setAdapter(adapter1);
        _RecyclerView2.setAdapter(adapter2);
        _RecyclerView3.setAdapter(adapter3);
        _RecyclerView4.setAdapter(adapter4);

        _ImageViewPic = findViewById(R.id._ImageViewPic);

        viewModel = new ViewModelProvider(this).get(KTDetailsActivityViewModel.class);

        // Fires once per PicInfo delivered, including a reload of the same index, and each time it
        // rebuilds all four rows with a fresh random layout.
        viewModel.data.observe(this, new Observer<PicInfo>() {
            @Override
            public void onChanged(PicInfo picInfo) {

                // Every adapter gets the idiom, but only adapter1 receives setAnswer and so only
                // it runs checkSuccess.
                adapter1.setIdiom(picInfo.idiom);
                adapter2.setIdiom(picInfo.idiom);
                adapter3.setIdiom(picInfo.idiom);
                adapter4.setIdiom(picInfo.idiom);

                _ImageViewPic.setImageBitmap(picInfo.pic);

                idiom = picInfo.idiom;

                char[] chars = idiom.toCharArray();

                // Clearing before the refill keeps each row's length equal to the idiom's length,
                // which the column-based taps rely on.
                datas1.clear();
                datas2.clear();
                datas3.clear();
                datas4.clear();

                for (int i = 0; i < chars.length; i++) {
                    char w = chars[i];
                    String word = String.valueOf(w);
                    Adapter.Item item = new Adapter.Item();
                    item.word = word;
                    item.status = 0;
                    // Only row 1 has isAnswerRow set, so it shows picked answers rather than its own
                    // word.
                    item.isAnswerRow = true;
                    datas1.add(item);
                    // Candidate items start with a null word, which the loops below fill.
                    datas2.add(new Adapter.Item());
                    datas3.add(new Adapter.Item());
                    datas4.add(new Adapter.Item());
                }

                // Every candidate cell gets a random character before the correct characters are
                // placed.
                for (Adapter.Item item : datas2) {
                    if (item.word == null) {
                        item.word = getRandomChar();
                    }
                }

                for (Adapter.Item item : datas3) {
                    if (item.word == null) {
                        item.word = getRandomChar();
                    }
                }

                for (Adapter.Item item : datas4) {
                    if (item.word == null) {
                        item.word = getRandomChar();
                    }
                }


                // Each correct character overwrites the random one in exactly one of rows 2 to 4,
                // chosen with equal odds. For example, targetRow = 1 places it in row 3. A random
                // character can still equal the correct one by chance.
                for (int i = 0; i < datas1.size(); i++) {
                    String word = datas1.get(i).word;

                    int targetRow = random.nextInt(3);
                    if (targetRow == 0) {
                        datas2.get(i).word = word;
                    } else if (targetRow == 1) {
                        datas3.get(i).word = word;
                    } else if (targetRow == 2) {
                        datas4.get(i).word = word;
                    }
                }

                // Each adapter is notified separately because all four lists changed.
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                adapter3.notifyDataSetChanged();
                adapter4.notifyDataSetChanged();


            }
        });

        // The stored index selects which asset the repository decodes; posting it starts the
        // switchMap load.
        int kt = CommonData.getInstance().getKT();

        viewModel.getData.postValue(kt);

        // Called once adapter1 finds a full match.
        adapter1.setListener(new Adapter.Listener() {
            @Override
            public void onSuccess() {
                // The 2000 ms wait runs on a separate thread, so the UI keeps drawing the solved
                // row in the meantime, and the index change then goes back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: stored index 3 becomes 4, which selects the fifth file
                                // in the asset listing.
                                CommonData.getInstance().setKT(CommonData.getInstance().getKT() + 1);
                                int kt = CommonData.getInstance().getKT();
                                viewModel.getData.postValue(kt);
                            }
                        });
                    }
                }).start();
            }
        });

        // Rows 2 to 4 behave alike: the tapped column's position and character go to the same
        // column of row 1.
        adapter2.setOnClickListener(new Adapter.OnClickListener() {
            @Override
            public void onClick(int position, String word) {
                adapter1.setAnswer(position, word);
            }
        });

        adapter3.setOnClickListener(new Adapter.OnClickListener() {
            @Override
            public void onClick(int position, String word) {
                adapter1.setAnswer(position, word);
            }
        });

        adapter4.setOnClickListener(new Adapter.OnClickListener() {
            @Override
            public void onClick(int position, String word) {
                adapter1.setAnswer(position, word);
            }
        });


    }
}
