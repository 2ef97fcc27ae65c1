package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.service;

import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.GetEzAccessTokenSubject;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 *  智能眼网络请求接口类
 *  WisdomEyeService
 */

public interface WisdomEyeService {
    /**
     * 获取get_ez_access_token
     *
     * @param requestBody 请求体
     * @return
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("method")
    Observable<GetEzAccessTokenSubject> getEzAccessToken(@Body RequestBody requestBody);


}
