/*
 * Dialog with two check boxes whose confirm button hands a list of picked indices to the
 * registered dialogSubmit callback. The title is kept in a field so that setTitle works before the
 * layout exists, and onCreate copies it into the view.
 */
package appframe.com.jhomeinternal.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import appframe.com.jhomeinternal.R;

/**
 * Description: 选择发送到邮箱的内容（0 装修报价，1 主材清单，可多选）
 */
public class CustomSelectSendEmailDialog extends Dialog {
    private CharSequence title = "";
    private TextView titleView;
    private dialogSubmit submit;

    public CustomSelectSendEmailDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_send_email);
        titleView = findViewById(R.id.send_email_title);
        titleView.setText(title);
        final CheckBox offer = findViewById(R.id.send_email_offer);
        final CheckBox material = findViewById(R.id.send_email_material);
        findViewById(R.id.send_email_confirm).setOnClickListener(v -> {
            List<Integer> picked = new ArrayList<>();
            // Indices follow the order of the boxes, so ticking both gives [0, 1]. With none
            // ticked, the callback still runs with an empty list. The dialog is not dismissed
            // here.
            if (offer.isChecked()) picked.add(0);
            if (material.isChecked()) picked.add(1);
            if (submit != null) submit.onClick(picked);
        });
    }

    /**
     * Does not call super, so the text goes to the layout's title view, not to the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) titleView.setText(title);
    }

    public void setDialog(dialogSubmit submit) {
        this.submit = submit;
    }

    /** 确认时收到选中的下标 */
    public interface dialogSubmit {
        void onClick(List<Integer> it);
    }
}
