/*
 * Shows a web page in a WebView under a title bar. The page address and the title come from the
 * "url" and "title" intent extras, and the back image closes the screen.
 */
package dt.yt.dabao.ball.app.ui.activity.h5;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import dt.yt.zhuangyuan.R;

public class H5Activity extends AppCompatActivity {

    /** Web **/
    public WebView _WebView;

    /** 标题 **/
    private TextView textViewTitle;

    /** 返回 **/
    private ImageView imageViewBack;

    /**
     * 创建
     **/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** 布局文件 **/
        setContentView(R.layout.ball_activity_h5_ts);

        /** Web **/
        _WebView = findViewById(R.id._WebView);

        /** 标题 **/
        textViewTitle = findViewById(R.id.textViewTitle);

        /** 返回 **/
        imageViewBack = findViewById(R.id.imageViewBack);

        /** 获取从前一个页面传递过来的数据 **/
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        /** Web配置 **/
        WebSettings webSettings = _WebView.getSettings();
        // WebView keeps JavaScript off unless it is enabled here, so pages that rely on scripts
        // need this line.
        webSettings.setJavaScriptEnabled(true);

        /** 加载URL **/
        _WebView.setWebViewClient(new WebViewClient());
        _WebView.loadUrl(url);

        /** 标题 **/
        textViewTitle.setText(title);

        /** 返回 **/
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only closes the screen. It does not step back through the WebView's page
                // history first.
                finish();
            }
        });

    }

}
