// Stand-in for com.flyco.dialog.widget.NormalListDialog (FlycoDialog library): a titled list of rows in a dialog.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;

public class NormalListDialog extends Dialog {
    protected final LinearLayout root;
    protected final TextView titleView;
    protected final ListView listView;
    private float heightScale;

    public NormalListDialog(Context context, String[] items) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(20, 30, 20, 30);
        titleView.setTextColor(Color.BLACK);
        titleView.setVisibility(android.view.View.GONE);
        root.addView(titleView);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    public NormalListDialog title(String title) {
        titleView.setText(title);
        titleView.setVisibility(android.view.View.VISIBLE);
        return this;
    }

    public NormalListDialog heightScale(float scale) {
        heightScale = scale;
        return this;
    }

    public void setOnOperItemClickL(final OnOperItemClickL l) {
        listView.setOnItemClickListener((parent, view, position, id) -> l.onOperItemClick(parent, view, position, id));
    }

    @Override
    public void show() {
        super.show();
        int h = heightScale > 0 ? (int) (getContext().getResources().getDisplayMetrics().heightPixels * heightScale)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h);
    }
}
