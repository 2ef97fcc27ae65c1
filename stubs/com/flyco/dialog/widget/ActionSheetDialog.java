// Stand-in for com.flyco.dialog.widget.ActionSheetDialog (FlycoDialog library): a bottom sheet of rows with a cancel button.
package com.flyco.dialog.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

public class ActionSheetDialog extends NormalListDialog {

    /**
     * animateView is ignored here, unlike the library, which animates it.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context, items);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public ActionSheetDialog title(String title) {
        super.title(title);
        return this;
    }
}
