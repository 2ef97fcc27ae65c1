/*
 * Unchecked exception for failed API responses, built either from a server message or from a
 * numeric result code that is mapped to a fixed text.
 */
package appframe.com.jhomeinternal.retrofit;

public class ApiException extends RuntimeException {

    public static final int ERROR_TOKEN = 14;
    public static final int USER_NOT_EXIST = 100;
    public static final int WRONG_PASSWORD = 101;

    public ApiException(int resultCode) {
        super(getApiExceptionMessage(resultCode));
    }

    public ApiException(String msg) {
        super(msg);
    }


    /**
     * Any code other than the three constants, for example 0 or 500, falls to the default text, so
     * the returned message is never empty.
     */
    private static String getApiExceptionMessage(int resultCode) {
        String message = "";
        switch (resultCode) {

            case USER_NOT_EXIST:
                message = "该用户不存在";
                break;
            case WRONG_PASSWORD:
                message = "密码错误";
                break;
            case ERROR_TOKEN:
                message = "token错误";
                break;
            default:
                message = "未知错误";
        }
        return message;
    }
}
