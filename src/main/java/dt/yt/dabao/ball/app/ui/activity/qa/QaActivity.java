/*
 * Runs a two-choice quiz for the category passed in the intent extra "category". onCreate posts a
 * category and level request to QaActivityViewModel.getData; the view model turns it into a
 * QARepository load, and the observer on data fills the question and answers. Tapping an answer
 * compares its text with the item's secret: a match opens QDialog, whose next button stores item
 * id plus one as the new level in CommonData and posts a new request, so the observer runs again
 * with the next item. A wrong answer only shows a toast.
 */
package dt.yt.dabao.ball.app.ui.activity.qa;

import app.lib.core.common.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import dt.yt.dabao.ball.data.CommonData;
import dt.yt.zhuangyuan.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class QaActivity extends AppCompatActivity implements View.OnClickListener {
    private QaActivityViewModel viewModel;
    private static final Random random = new Random();
    private LinearLayout linearLayoutBack;
    private ImageView imageViewBack;

    private TextView _TextViewTopTitle;
    private String category;
    private TextView _TextViewQuestion ;
    private TextView _TextViewAnswer1 ;
    private TextView _TextViewAnswer2 ;
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imageViewBack || id == R.id.linearLayoutBack){
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ball_activity_qa_ts);

        Intent intent = getIntent();
        // The category is both the screen title and the base name of the JSON file the repository
        // reads.
        category = intent.getStringExtra("category");

        _TextViewTopTitle = findViewById(R.id._TextViewTopTitle);
        // Concatenating with an empty string shows "null" instead of throwing when the extra is
        // missing.
        _TextViewTopTitle.setText(""+category);
        linearLayoutBack = findViewById(R.id.linearLayoutBack);
        imageViewBack = findViewById(R.id.imageViewBack);
        linearLayoutBack.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);



        _TextViewQuestion = findViewById(R.id._TextViewQuestion);
         _TextViewAnswer1 = findViewById(R.id._TextViewAnswer1);
         _TextViewAnswer2 = findViewById(R.id._TextViewAnswer2);

        viewModel = new ViewModelProvider(this).get(QaActivityViewModel.class);
        // The observer reattaches both click listeners for every new item, so each tap checks
        // against the item currently on screen.
        viewModel.data.observe(this, new Observer<Item>() {
            @Override
            public void onChanged(Item item) {
                _TextViewQuestion.setText(item.question);

                // nextInt(10) returns 0 to 9 and only 6 to 9 pass, so the first answer goes on top
                // 4 times in 10 and is swapped to the bottom 6 times in 10; the list must hold at
                // least two answers.
                if (random.nextInt(10) > 5) {
                    _TextViewAnswer1.setText(item.answers.get(0));
                    _TextViewAnswer2.setText(item.answers.get(1));
                } else {
                    _TextViewAnswer1.setText(item.answers.get(1));
                    _TextViewAnswer2.setText(item.answers.get(0));
                }

                _TextViewAnswer1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Matching on the displayed text rather than on position keeps the check
                        // correct whichever way the answers were shuffled.
                        if (item.secret.equals(_TextViewAnswer1.getText().toString())) {
                            QDialog.show(QaActivity.this, new QDialog.Listener(){
                              @Override
                              public void onNext() {
                                  // The next level is the item's id plus one, so after item 4 the
                                  // request asks for level 5, and QARepository falls back to level
                                  // 1 if the file has no level 5.
                                  CommonData.getInstance().setLevel(item.id+1);
                                  Map<String, Object> input = new HashMap<>();
                                  input.put("level", CommonData.getInstance().getLevel());
                                  input.put("category", category);
                                  // Posting a new map, even one with the same values, changes
                                  // getData, which makes switchMap start a fresh repository load.
                                  viewModel.getData.postValue(input);
                              }
                            });
                        } else {
                            ToastUtil.show("回答错误");
                        }
                    }
                });


                _TextViewAnswer2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.secret.equals(_TextViewAnswer2.getText().toString())) {
                            QDialog.show(QaActivity.this, new QDialog.Listener(){
                              @Override
                              public void onNext() {
                                  CommonData.getInstance().setLevel(item.id+1);
                                  Map<String, Object> input = new HashMap<>();
                                  input.put("level", CommonData.getInstance().getLevel());
                                  input.put("category", category);
                                  viewModel.getData.postValue(input);
                              }
                            });
                        } else {
                            ToastUtil.show("回答错误");
                        }
                    }
                });
            }
        });

        // The first request uses the level already stored in CommonData, so a category resumes
        // where it was left.
        Map<String, Object> input = new HashMap<>();
        input.put("level", CommonData.getInstance().getLevel());
        input.put("category", category);

        viewModel.getData.postValue(input);
    }
}
