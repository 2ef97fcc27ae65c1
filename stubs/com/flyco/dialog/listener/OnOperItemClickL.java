// Stand-in for com.flyco.dialog.listener.OnOperItemClickL (FlycoDialog library): a list dialog's row click.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
