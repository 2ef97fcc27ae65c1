/* STAND-IN for com.hjq.permissions.OnPermission (XXPermissions library, not served here): the request's result. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** The granted permissions; isAll when every requested one is granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** The denied permissions; quick when one of them was denied for good ("don't ask again"). */
    void noPermission(List<String> denied, boolean quick);
}
