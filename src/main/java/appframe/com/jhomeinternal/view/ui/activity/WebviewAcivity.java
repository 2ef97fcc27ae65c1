/*
 * Shows either the privacy policy or the user agreement in a WebView with JavaScript enabled,
 * chosen by the "type" intent extra, and sets the matching title. While the activity is alive it
 * registers itself in the shared activity list held by ContastUtil and removes itself on destroy.
 * On API 23 and above it sets a white status bar with dark icons.
 */
package appframe.com.jhomeinternal.view.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.util.ContastUtil;

public class WebviewAcivity extends AppCompatActivity {

    private final String privacy = "http://www.app-host.example/app/PrivacyPolicy.html";//隐私政策
    private final String agreement = "http://www.app-host.example/app/Agreement.html";//用户协议

    private WebView webview;
    private TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//23---6.0 大于此版本执行
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            //将title的字体颜色改为黑色
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_webview);
        // Paired with the removal in onDestroy, so the shared list holds this screen only while it
        // exists.
        ContastUtil.INSTANCE.getActivitList().add(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ContastUtil.INSTANCE.getActivitList().remove(this);
    }

    @SuppressLint("JavaChineseString")
    private void init() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        webview = findViewById(R.id.webview);
        title = findViewById(R.id.title);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A missing extra reads as 0 and shows the privacy policy. Values other than 0 and 1 leave
        // the title unset and the url null.
        int type = getIntent().getIntExtra("type", 0);
        String url = null;
        if (type == 0) {
            url = privacy;
            title.setText("隐私政策");
        } else if (type == 1) {
            url = agreement;
            title.setText("用户协议");
        }
        webview.loadUrl(url);
    }
}
