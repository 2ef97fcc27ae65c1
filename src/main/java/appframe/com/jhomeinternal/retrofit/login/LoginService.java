package appframe.com.jhomeinternal.retrofit.login;

import appframe.com.jhomeinternal.model.login.PhotoCodeModel;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.CustomCameraSubject;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Form-encoded POST endpoints. Each one sends the header version: v2.0, and its path is relative
 * to the base URL set in HttpMethods.
 */
public interface LoginService {

//1.	发送验证码时 请求图片验证码
    //参数名	参数类型	参数说明
    //phone_mob     int	        手机号码
    @FormUrlEncoded
    @Headers({"version: v2.0"})
    @POST("5975aa40c4afd.html")
    Observable<HttpBaseResult<PhotoCodeModel>> getPhotoCode(@Field("phone_mob") String phone);

//    2、	获取验证码
//    参数名	参数类型	参数说明
//    phone_number     int/array         手机号码
//    photoCode   String	        图形验证码
    @FormUrlEncoded
    @Headers({"version: v2.0"})
    @POST("59759d7d8e64c.html")
    Observable<HttpBaseResult<Object>> getPhoneCode(@Field("phone_number") String phone_number, @Field("photoCode") String photoCode);

//  3、	重置密码 验证手机号以及验证码是否正确
//  参数名	参数类型	参数说明
//  phone_number     int        手机号码
//  photoCode   String	        图形验证码
    @FormUrlEncoded
    @Headers({"version: v2.0"})
    @POST("5976aef463a77.html")
    Observable<HttpBaseResult<Object>> getFogetCode(@Field("phone_number") String phone_number, @Field("photoCode") String photoCode);

//    4、	重置密码 设置新密码
//    参数名	参数类型	参数说明
//    phone_number     int        手机号码
//    password         String	    新密码
//    code             String	    验证码
    @FormUrlEncoded
    @Headers({"version: v2.0"})
    @POST("5975bac76f210.html")
    Observable<HttpBaseResult<Object>> setFogetPwd(@Field("phone_number") String phone_number, @Field("password") String password, @Field("code") String code);

    //获取云眼账号 序列号等信息
    @FormUrlEncoded
    @Headers({"version: v2.0"})
    @POST("5ddcecc27b48f.html")
    Observable<HttpBaseResult<ArrayList<CustomCameraSubject>>> getCameraSerial(@Field("custom_id") String custom_id);


}
