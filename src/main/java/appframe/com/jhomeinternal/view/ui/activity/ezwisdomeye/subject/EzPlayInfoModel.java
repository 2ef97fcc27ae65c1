/*
 * Pairs one camera with its device for a list row; both public fields start null.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 萤石返回固定数据集合类
 * EzPlayInfoModel
 */

public class EzPlayInfoModel {
    public EZCameraInfo itemEZCameraInfo;
    public EZDeviceInfo itemEZDeviceInfo;
}
