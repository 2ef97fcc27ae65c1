/*
 * Makes a bottom navigation bar always show each item's label and stops items from shifting
 * sideways when one is selected.
 */
package appframe.com.jhomeinternal.util;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Description: 底部导航栏不做位移动画，每一项都显示文字
 */
public class BottomNavigationViewHelper {

    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
