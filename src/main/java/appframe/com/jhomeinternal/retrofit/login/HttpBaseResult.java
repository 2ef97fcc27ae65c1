/*
 * Response envelope with an integer code, a message and a typed data payload, exposed only through
 * getters.
 */
package appframe.com.jhomeinternal.retrofit.login;

/**
 * Description: 登录相关接口的返回：code、msg 与 data
 */
public class HttpBaseResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
