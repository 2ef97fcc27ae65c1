/*
 * Provides one lazily created client through which callers send login-related requests. The
 * constructor builds an OkHttp client and a Retrofit instance with a custom Gson converter and an
 * RxJava 2 call adapter, then derives LoginService from it. Each public method calls one endpoint
 * and unwraps the response envelope through HttpResultFunc. It runs the request on the io
 * scheduler and delivers the result or error to the caller's observer on the Android main thread.
 */
package appframe.com.jhomeinternal.retrofit.login;

import appframe.com.jhomeinternal.retrofit.ApiException;
import appframe.com.jhomeinternal.retrofit.CuzGsonConverterFactory;
import appframe.com.jhomeinternal.util.ContastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpMethods {
    /**
     * Used only as the connect timeout, in seconds; read and write timeouts keep the OkHttp
     * defaults.
     */
    private static final int DEFAULT_TIMEOUT = 5;//设置的超时时间
    private String TAG = "HttpMethods";
    private LoginService loginService;
    private Retrofit retrofit;

    private HttpMethods() {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // No idle connection is kept: OkHttp 3.14 hands the closed, unused connection of a call cancelled while
        // connecting to the next call, which then retries it without end.
        httpClientBuilder.connectionPool(new ConnectionPool(0, 1, TimeUnit.SECONDS));

        // The base URL is read once here, so changing it later has no effect on this singleton.
        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(CuzGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ContastUtil.INSTANCE.getBASE_URL())
                .build();

        loginService = retrofit.create(LoginService.class);
    }

    //在访问HttpMethods时创建单例
    private static class SingletonHolder {
        /**
         * The holder class is initialised only on the first getInstance call, and JVM class
         * initialisation makes that creation happen once even across threads.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    //获取单例
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //获取图形验证码
    public void getPhotoCode(DisposableObserver observer, String phone) {

        // The order of steps matters: map runs on the io thread with the network call, and only
        // observeOn moves the observer callbacks to the main thread. unsubscribeOn keeps the
        // cancel work off the main thread when the observer is disposed.
        loginService.getPhotoCode(phone)
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //重置密码 验证手机号以及验证码是否正确
    public void getFogetCode(DisposableObserver observer, String phone, String photoCode) {

        loginService.getFogetCode(phone, photoCode)
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //重置密码 设置新密码
    public void setFogetPwd(DisposableObserver observer, String phone, String pwd, String codeInput) {

        loginService.setFogetPwd(phone, pwd, codeInput)
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //获取云眼账号 序列号等信息
    public void getCameraSerial(DisposableObserver observer, String custom_id) {

        loginService.getCameraSerial(custom_id)
                .map(new HttpResultFunc<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Turns a response envelope into its data. A non-zero code throws ApiException with the server
     * message, which RxJava passes to onError. RxJava 2 also rejects a null from map, so a
     * zero-code reply whose data is null reaches onError as a NullPointerException.
     */
    private class HttpResultFunc<T> implements Function<HttpBaseResult<T>, T> {

        @Override
        public T apply(HttpBaseResult<T> httpResult) {

            if (httpResult.getCode() != 0) {
                throw new ApiException(httpResult.getMsg());
            }
            return httpResult.getData();
        }
    }
}
