/*
 * Holds one shared-equipment record as seven string fields, each with a getter and setter; nothing
 * is checked or converted, and unset fields stay null.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject;

/**
 * get_user_sharedEq  mothod返回数据类
 * GetUserShareEqSubject
 */

public class GetUserShareEqSubject {

    /**
     * Field names keep their underscores, and each accessor uses the same spelling after get or
     * set.
     */
    private String eq_id;
    private String eq_serial;
    private String eq_user;
    private String eq_origin;
    private String eq_extend;
    private String eq_sign;
    private String eq_is_show;

    public String getEq_id() {
        return eq_id;
    }

    public void setEq_id(String eq_id) {
        this.eq_id = eq_id;
    }

    public String getEq_serial() {
        return eq_serial;
    }

    public void setEq_serial(String eq_serial) {
        this.eq_serial = eq_serial;
    }

    public String getEq_user() {
        return eq_user;
    }

    public void setEq_user(String eq_user) {
        this.eq_user = eq_user;
    }

    public String getEq_origin() {
        return eq_origin;
    }

    public void setEq_origin(String eq_origin) {
        this.eq_origin = eq_origin;
    }

    public String getEq_extend() {
        return eq_extend;
    }

    public void setEq_extend(String eq_extend) {
        this.eq_extend = eq_extend;
    }

    public String getEq_sign() {
        return eq_sign;
    }

    public void setEq_sign(String eq_sign) {
        this.eq_sign = eq_sign;
    }

    /**
     * Returns eq_is_show as the stored text, with no conversion.
     */
    public String getEq_is_show() {
        return eq_is_show;
    }

    public void setEq_is_show(String eq_is_show) {
        this.eq_is_show = eq_is_show;
    }
}
