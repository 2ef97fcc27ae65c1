/*
 * Reply of the access token request: a code, a message and a nested data part holding the token
 * and its expiry time. All fields have getters only.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject;

/**
 *  token/getAccessToken 返回数据类
 *  GetEzAccessTokenSubject
 */

public class GetEzAccessTokenSubject {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String accessToken;
        private long expireTime;

        public String getAccessToken() {
            return accessToken;
        }

        public long getExpireTime() {
            return expireTime;
        }
    }
}
