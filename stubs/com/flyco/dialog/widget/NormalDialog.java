// Stand-in for com.flyco.dialog.widget.NormalDialog (FlycoDialog library): a message dialog with a left (cancel) and a right (confirm) button.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final Button[] buttons = new Button[2];

    public NormalDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(30, 30, 30, 30);
        titleView = new TextView(context);
        titleView.setText("温馨提示");
        titleView.setTextColor(Color.BLACK);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, 30, 0, 30);
        contentView.setTextColor(Color.DKGRAY);
        root.addView(contentView);
        LinearLayout row = new LinearLayout(context);
        String[] labels = {"取消", "确定"};
        for (int i = 0; i < 2; i++) {
            buttons[i] = new Button(context);
            buttons[i].setText(labels[i]);
            buttons[i].setOnClickListener(v -> dismiss());
            row.addView(buttons[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(row);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public NormalDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    /** left, then right button; each listener replaces the default dismiss */
    public void setOnBtnClickL(final OnBtnClickL... listeners) {
        // Only the first two listeners take effect; the library's dialog can also show a third,
        // middle button, whose listener this stub drops.
        for (int i = 0; i < listeners.length && i < 2; i++) {
            final OnBtnClickL l = listeners[i];
            if (l != null) buttons[i].setOnClickListener(v -> l.onBtnClick());
        }
    }
}
