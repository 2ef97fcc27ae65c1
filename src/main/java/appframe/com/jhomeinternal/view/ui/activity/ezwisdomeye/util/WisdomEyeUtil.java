/*
 * Builds an open-platform request body: the id as a string, a system part with the app key, time
 * and version, the method name, and the caller's params.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.util;

import appframe.com.jhomeinternal.util.ContastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *  智能眼工具类
 *  WisdomEyeUtil
 */

public class WisdomEyeUtil {

    /**
     * 组装开放平台请求体：id、system(key/time/ver)、method、params
     *
     * @param method 接口方法名
     * @param params 接口参数
     * @param id     请求编号
     */
    public static Map<String, Object> paramsInit(String method, Map<String, Object> params, int id) {
        Map<String, Object> system = new HashMap<>();
        system.put("key", ContastUtil.INSTANCE.getEZ_APP_KEY());
        // Whole seconds: milliseconds are divided by 1000 and truncated, so 1999 ms becomes 1.
        system.put("time", System.currentTimeMillis() / 1000);
        system.put("ver", "1.0");
        Map<String, Object> body = new HashMap<>();
        body.put("id", String.valueOf(id));
        body.put("system", system);
        body.put("method", method);
        body.put("params", params);
        return body;
    }
}
