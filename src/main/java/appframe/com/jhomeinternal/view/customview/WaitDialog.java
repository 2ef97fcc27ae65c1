/*
 * Waiting dialog that shows one line of text from the dialog_wait layout. setWaitText may run
 * before show: the text is kept in waitText and applied in onCreate, and later calls update the
 * view directly.
 */
package appframe.com.jhomeinternal.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import appframe.com.jhomeinternal.R;

/**
 * Description: 加载等待对话框
 */
public class WaitDialog extends Dialog {
    private String waitText = "";
    private TextView textView;

    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wait);
        textView = findViewById(R.id.wait_text);
        textView.setText(waitText);
    }

    public String getWaitText() {
        return waitText;
    }

    public void setWaitText(String waitText) {
        this.waitText = waitText;
        if (textView != null) {
            textView.setText(waitText);
        }
    }
}
