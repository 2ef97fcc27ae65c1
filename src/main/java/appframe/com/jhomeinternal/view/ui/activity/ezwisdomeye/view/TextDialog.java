/*
 * Shows a dialog with the text_dialog layout and four actions. Two links open WebviewAcivity with
 * a type extra of 0 or 1, confirm dismisses the dialog, and cancel shows a toast and ends the
 * process three seconds later.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.view.ui.activity.WebviewAcivity;

public class TextDialog extends Dialog {

    Context mContext;
    public TextDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_dialog);
        // The views are looked up after setContentView, which must come first or findViewById
        // returns null here.
        View privacy = findViewById(R.id.privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toWebview(0);
            }
        });

        View agreement = findViewById(R.id.agreement);
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toWebview(1);
            }
        });

        View btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });


        View btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    /**
     * The type extra is the only thing that tells the two links apart: 0 for privacy, 1 for
     * agreement.
     */
    private void toWebview(int type){
        Intent intent = new Intent(mContext, WebviewAcivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @SuppressLint("JavaChineseString")
    private void exit(){
        Toast.makeText(mContext, "即将退出应用！", Toast.LENGTH_SHORT).show();
        // A no-argument Handler posts to the looper of the calling thread, here the main thread of
        // the click. The dialog stays open during the 3000 ms wait, and System.exit(0) then stops
        // the whole process.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 3000);

    }

}
