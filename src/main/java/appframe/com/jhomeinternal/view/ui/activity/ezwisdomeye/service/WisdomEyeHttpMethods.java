/*
 * Holds the one Retrofit client used for the smart-eye backend and sends its requests through it.
 * getInstance creates the instance on first use. The constructor sets a 5-second connect timeout
 * on OkHttp, adds Gson and RxJava factories and creates the WisdomEyeService proxy.
 * getEzAccessToken wraps the caller's map with WisdomEyeUtil.paramsInit and posts it as JSON. The
 * call runs on an io thread and the subscriber gets the result on the Android main thread.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.service;

import appframe.com.jhomeinternal.model.BaseDataModel;
import appframe.com.jhomeinternal.retrofit.ApiException;
import appframe.com.jhomeinternal.util.ContastUtil;
import appframe.com.jhomeinternal.util.LogUtil;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.util.WisdomEyeUtil;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *  网络业务类
 *  WisdomEyeHttpMethods
 */

public class WisdomEyeHttpMethods {
    //服务器地址 (setting jhome.ez_base_url; default: the app backend's address + "api/")
    public static final String BASE_URL = System.getProperty("jhome.ez_base_url", ContastUtil.INSTANCE.getBASE_URL() + "api/");

    //请求智能眼接口类
    private WisdomEyeService wisdomEyeService;

    //相关网络业务类
    private Retrofit retrofit;

    private String TAG = "WisdomEyeHttpMethods";

    //超时时间
    private static final int DEFAULT_TIMEOUT = 5;

    /**
     * Private, so SingletonHolder is the only place an instance is made.
     */
    private WisdomEyeHttpMethods() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // 链接超时设置
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // No idle connection is kept: OkHttp 3.14 hands the closed, unused connection of a call cancelled while
        // connecting to the next call, which then retries it without end.
        httpClientBuilder.connectionPool(new ConnectionPool(0, 1, TimeUnit.SECONDS));

        //对同一个Retrofit创建多个Service
        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();

        wisdomEyeService = retrofit.create(WisdomEyeService.class);

    }

    /**
     * The holder class loads on the first getInstance call, and the JVM initializes it once, so
     * concurrent first calls get the same instance.
     */
    private static class SingletonHolder {
        private static final WisdomEyeHttpMethods INSTANCE = new WisdomEyeHttpMethods();
    }


    /**
     * 获取单例
     *
     * @return
     */
    public static WisdomEyeHttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
     *
     * @param <T> subscriber真正需要的数据类型，也就是Data部分的数据类型
     */
    private class HttpResultFunc<T> implements Func1<BaseDataModel<T>, T> {

        @Override
        public T call(BaseDataModel<T> httpResult) {
            T returnData;
            // Codes -1 and 200 both return the data unchanged. Every other code becomes an
            // ApiException with the server message, which RxJava delivers to onError. For 200 the
            // data is logged through toString, so it must not be null there.
            if (httpResult.getCode() == -1) {
                returnData = httpResult.getData();
            } else if (httpResult.getCode() == 200) {
                LogUtil.e(TAG, httpResult.getData().toString());
                returnData = httpResult.getData();
            } else {
                throw new ApiException(httpResult.getMessage());
            }
            return returnData;
        }
    }

    /**
     * 获取EZ_AccessToken的方法
     *
     * @param subscriber
     * @param jsonData
     */
    public void getEzAccessToken(Subscriber subscriber, Map<String, Object> jsonData) {

        // The path string, the caller's map and 0 go to paramsInit, and Gson turns the whole
        // result into the body text.
        String tempJson = new Gson().toJson(WisdomEyeUtil.paramsInit("token/getAccessToken", jsonData, 0));
        LogUtil.d(TAG, "----- json Start ----\n\n\t\t" + tempJson + "\n\n" + "----- json End ----");
        // The body is built on the calling thread; only the HTTP call runs on the io scheduler,
        // and the subscriber's callbacks arrive on the main thread, so they may update views.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), tempJson);

        //传入body即可
        wisdomEyeService.getEzAccessToken(body)
                .subscribeOn(Schedulers.io()) //在io线程订阅
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //回调线程观察
                .subscribe(subscriber); //添加订阅

    }

}
