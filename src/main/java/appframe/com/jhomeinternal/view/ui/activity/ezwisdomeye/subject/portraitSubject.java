/*
 * Holds one customer portrait value, exposed through a getter only.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject;

/**
 * 客户头像
 */
public class portraitSubject {
    private String portrait;

    public String getPortrait() {
        return portrait;
    }
}
