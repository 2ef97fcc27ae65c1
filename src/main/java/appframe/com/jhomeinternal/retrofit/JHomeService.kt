package appframe.com.jhomeinternal.retrofit

import appframe.com.jhomeinternal.adapter.cloudmanager.CheckModel
import appframe.com.jhomeinternal.model.BaseDataModel
import appframe.com.jhomeinternal.model.ChangeDetailInfoJavaModel
import appframe.com.jhomeinternal.model.ChangeModel
import appframe.com.jhomeinternal.model.CloudCheckMaterialListModel
import appframe.com.jhomeinternal.model.ConstructModel
import appframe.com.jhomeinternal.model.ConstructPhotoModel
import appframe.com.jhomeinternal.model.DecorationMaterialModel
import appframe.com.jhomeinternal.model.DecorationOfferModel
import appframe.com.jhomeinternal.model.EnMaterialModel
import appframe.com.jhomeinternal.model.KgdDelayModel
import appframe.com.jhomeinternal.model.LoginDataModel
import appframe.com.jhomeinternal.model.MaterialDetailedInfoModel
import appframe.com.jhomeinternal.model.MaterialInfoModel
import appframe.com.jhomeinternal.model.PayInfoModel
import appframe.com.jhomeinternal.model.PaymentDetailsModel
import appframe.com.jhomeinternal.model.PhotoPathModel
import appframe.com.jhomeinternal.model.ProgressImageModel
import appframe.com.jhomeinternal.model.ProgressModel
import appframe.com.jhomeinternal.model.ProjectDataModel
import appframe.com.jhomeinternal.model.ProjectListModel
import appframe.com.jhomeinternal.model.ProjectMapModel
import appframe.com.jhomeinternal.model.ProjectStateModel
import appframe.com.jhomeinternal.model.RealPayInfoModel
import appframe.com.jhomeinternal.model.RoomsMaterialModel
import appframe.com.jhomeinternal.model.ScanningModel
import appframe.com.jhomeinternal.model.UserInfoPerModel
import appframe.com.jhomeinternal.model.login.PhotoCodeModel
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.AccountTokenSubject
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.GetUserShareEqSubject
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.portraitSubject

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

import rx.Observable

interface JHomeService {

    /**
     * 用户登录
     * @param phone_number   手机号
     * @param password   密码
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5bab1bb58fc0b.html")
    fun JHomeLogin(@Field("phone_number") phone_number: String,
                   @Field("password") password: String): Observable<BaseDataModel<LoginDataModel>>

    /**
     *获取我的装修方案
     * @param custid   customid
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5b568bfe7f140.html")
    fun getMyDecorationOffer(@Field("custid") custid: String): Observable<BaseDataModel<DecorationOfferModel>>

    /**
     *  我的装修材料接口
     * @param custid   customid
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5b597c84da1f7.html")
    fun getMyDecorationMaterial(@Field("custid") custid: String): Observable<BaseDataModel<ArrayList<DecorationMaterialModel>>>

    /**
     *  获取自己家里的材料详细
     * @param goods_id   商品id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("597ae1d238a01.html")
    fun getMaterialInfo(@Field("goods_id") goods_id: String): Observable<BaseDataModel<MaterialDetailedInfoModel>>

    /**
     * 添加自定义材料
     * @param user_id   用户ID
     * @param customerID   客户id
     * @param images   图片
     */
    @Headers("version: v2.0")
    @Multipart
    @POST("5bdffdcc2969a.html")
    fun addCustomizedMateiral(@Part("user_id") user_id: String,
                              @Part("customid") customerID: String,
                              @Part("homeLocationCode") homeLocationCode: String,
                              @Part("materialName") materialName: String,
                              @Part("materialType") materialType: String,
                              @Part("materialSpec") materialSpec: String,
                              @Part("materialBrand") materialBrand: String,
                              @Part("materialPrice") materialPrice: String,
                              @Part("selectNum") selectNum: String,
                              @Part("projectName") projectName: String,
                              @Part("description") description: String,
                              @PartMap images: HashMap<String, RequestBody>): Observable<BaseDataModel<String>>

    /**
     * 展示用户收藏房间的信息
     * @param user_id   用户ID
     * @param solution_id   方案ID
     * @param room_type   收藏的房间类型
     * @param material_id   材料id
     * @param material_cate_id   材料分类id
     * @param roomtype_index   房间名称的下标
     * @param room_size   房间大小
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("597af32de65f2.html")
    fun getMyRoomMaterialList(@Field("user_id") user_id: String,
                              @Field("solution_id") solution_id: String,
                              @Field("room_type") room_type: String,
                              @Field("material_id") material_id: String,
                              @Field("material_cate_id") material_cate_id: String,
                              @Field("roomtype_index") roomtype_index: String,
                              @Field("room_size") room_size: String): Observable<BaseDataModel<ArrayList<MaterialInfoModel>>>

    /**
     * 添加材料到用户商户账户
     * @param user_id   用户ID
     * @param solution_id   方案ID
     * @param room_type   收藏的房间类型
     * @param material_id   材料id
     * @param material_cate_id   材料分类id
     * @param roomtype_index   房间名称的下标
     * @param room_size   房间大小
     * @param goods_id   产品id
     * @param spec_id   规格id
     * @param quantity   数量
     * @param customer_id   用户id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("597841632cbac.html")
    fun addConfigurationYun(@Field("user_id") user_id: String,
                            @Field("solution_id") solution_id: String,
                            @Field("room_type") room_type: String,
                            @Field("material_id") material_id: String,
                            @Field("material_cate_id") material_cate_id: String,
                            @Field("roomtype_index") roomtype_index: String,
                            @Field("room_size") room_size: String,
                            @Field("goods_id") goods_id: String,
                            @Field("spec_id") spec_id: String,
                            @Field("quantity") quantity: String,
                            @Field("customer_id") customer_id: String
    ): Observable<BaseDataModel<ArrayList<String>>>

    /**
     *  扫描商品
     * @param customer_id   客户id
     * @param goods_id   商品id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5977013988111.html")
    fun yunSacnning(@Field("customer_id") customer_id: String,
                    @Field("goods_id") goods_id: String): Observable<BaseDataModel<ScanningModel>>

    /**
     * 供应商下单(云智装)
     * @param user_id   用户id
     * @param customer_id   customer_id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5979457862b0a.html")
    fun getCloudMaterial(@Field("user_id") user_id: String,
                         @Field("customer_id") customer_id: String): Observable<BaseDataModel<RoomsMaterialModel>>

    /**
     * 采购明细(云智装)
     * @param user_id   用户id
     * @param customer_id   customer_id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5978321e69aa7.html")
    fun getCloudCheckMaterial(@Field("user_id") user_id: String,
                              @Field("customer_id") customer_id: String): Observable<BaseDataModel<CloudCheckMaterialListModel>>

    /**
     * 供应商重置按钮 (云智装)
     * @param user_id   用户id
     * @param customer_id   customer_id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("59783c7cc550a.html")
    fun resetCloudMaterial(@Field("user_id") user_id: String,
                           @Field("customer_id") customer_id: String): Observable<BaseDataModel<ArrayList<String>>>

    /**
     * 删除采购产品明细(云智装)
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("597ac925e662c.html")
    fun deleteCheckMaterial(@Field("user_id") user_id: String,
                            @Field("id") id: String,
                            @Field("customer_id") customer_id:String
    ): Observable<BaseDataModel<ArrayList<String>>>

    /**
     * 忘记密码验证码接口
     * @param phone_number   手机号
     * @param photoCode   验证码
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5976aef463a77.html")
    fun getFogetCode(@Field("phone_number") phone_number: String,
                     @Field("photoCode") photoCode: String): Observable<BaseDataModel<Any>>

    /**
     * 忘记密码重置接口
     * @param phone_number   手机号
     * @param password   密码
     * @param code   验证码
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5975bac76f210.html")
    fun setFogetPwd(@Field("phone_number") phone_number: String,
                    @Field("password") password: String,
                    @Field("code") code: String): Observable<BaseDataModel<Any>>

    /**
     * 获取验证码
     * @param phone_number 手机号
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5975aa40c4afd.html")
    fun getPhotoCode(@Field("phone_mob") phone_number: String): Observable<BaseDataModel<PhotoCodeModel>>

    /**
     * 个人信息修改
     * @param user_id 用户id
     * @param nickname 昵称
     */
    @Headers("version: v2.0")
    @Multipart
    @POST("5975936ba225b.html")
    fun setUserInfo(@Part("user_id") user_id: String,
                    @Part("nickname") nickname: String,
                    @Part("phone_mob") phone_mob: String,
                    @Part("birthday") birthday: String,
                    @Part("email") email: String,
                    @Part("real_name") real_name: String,
                    @Part("gender") gender: Int,
                    @PartMap images: HashMap<String, RequestBody>): Observable<BaseDataModel<UserInfoPerModel>>

    /**
     * 获取项目列表数据
     * @param phone 手机号
     * @param pageindex 页数
     * @param name 名称
     * @param year 年
     * @param month 月
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("59799c7cea8a1.html")
    fun getProjectList(@Field("phone") phone: String,
                       @Field("pageindex") pageindex: Int,
                       @Field("name") name: String?,
                       @Field("year") year: Int?,
                       @Field("scode") scode: Int?,
                       @Field("month") month: Int?
    ): Observable<BaseDataModel<ProjectListModel>>

    /**
     * 删除照片
     * @param user_id 用户id
     * @param id 照片id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("59797f5b0e38e.html")
    fun deletePhoto(@Field("user_id") user_id: String,
                    @Field("id") id: String): Observable<BaseDataModel<Any>>

    /**
     * 获取项目照片数据
     * @param user_id       用户id
     *@param customerID     客户ID
     *@param picType 图片类型
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("59797f95aaa07.html")
    fun getProjectPhoto(@Field("user_id") user_id: String,
                        @Field("customerID") customerID: String,
                        @Field("picType") picType: String): Observable<BaseDataModel<ArrayList<PhotoPathModel>>>

    /**
     * 获取施工进展照片
     * @param user_id  用户id
     * @param customer_id      客户id
     * @param parameter_type 参数类型
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("597801df369de.html")
    fun getProgressImage(@Field("user_id") user_id: String,
                         @Field("customer_id") customer_id: String,
                         @Field("parameter_type") parameter_type: String): Observable<BaseDataModel<ArrayList<ProgressImageModel>>>

    /**
     * 获取项目进度状态
     * @param user_id 用户id
     * @param customer_id       客户id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("59780294d3e73.html")
    fun getProgressStatge(@Field("user_id") user_id: String,
                          @Field("customer_id") customer_id: String,
                          @Field("role_id") role_id: String): Observable<BaseDataModel<ArrayList<ProgressModel>>>

    /**
     * 项目上传照片
     * @param user_id  用户id
     * @param customerID  客户id
     * @param week 第几周
     * @param isPublic 是否可见
     * @param picName 图片名称
     * @param picType 图片类型
     * @param images 图片
     */
    @Headers("version: v2.0")
    @Multipart
    @POST("597962eb5f009.html")
    fun submitPhoto(@Part("user_id") user_id: String,
                    @Part("customid") customerID: String,
                    @Part("week") week: String,
                    @Part("isPublic") isPublic: Boolean,
                    @Part("picName") picName: String,
                    @Part("picType") picType: String,
                    @PartMap images: HashMap<String, RequestBody>): Observable<BaseDataModel<ArrayList<String>>>

    /**
     * 上传项目照片
     * @param user_id  用户id
     * @param customerID  客户id
     * @param phoneMob  客户手机号码
     * @param type  图片类型
     * @param images 图片
     */
    @Headers("version: v2.0")
    @Multipart
    @POST("59a11d1ec5658.html")
    fun submitProjectPhoto(@Part("user_id") user_id: String,
                           @Part("customid") customerID: String,
                           @Part("phone_mob") phoneMob: String,
                           @Part("type") type: String,
                           @PartMap images: HashMap<String, RequestBody>): Observable<BaseDataModel<ArrayList<String>>>

    /**
     * 项目施工节点
     * @param id  id
     * @param customer_id  客户id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5977febc96d49.html")
    fun submitProgress(@Field("id") id: String,
                       @Field("customer_id") customer_id: String,
                       @Field("role_id") role_id: String,
                       @Field("tel") tel: String
    ): Observable<BaseDataModel<String>>

    /**
     * 付款明细
     * @param user_id  user_id
     * @param customer_id(string) 客户id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("59796082d5650.html")
    fun getrealPayInfo(@Field("user_id") user_id: String,
                       @Field("id") customer_id: String,
                       @Field("types") types: String
    ): Observable<BaseDataModel<ArrayList<PaymentDetailsModel>>>

    /**
     * 实际已付明细
     * @param user_id  user_id
     * @param customer_id(string) 客户id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("59795d275dfbd.html")
    fun realPay(@Field("user_id") user_id: String,
                @Field("customerID") customer_id: String
    ): Observable<BaseDataModel<RealPayInfoModel>>

    /**
     * 应付款明细
     * @param user_id  user_id
     * @param customer_id(string) 客户id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5979614e34798.html")
    fun receivablesPay(@Field("user_id") user_id: String,
                       @Field("id") customer_id: String
    ): Observable<BaseDataModel<PayInfoModel>>

    /**
     * 项目状态
     * @param user_id  user_id
     * @param phone(string) 手机号
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5976d200eaf34.html")
    fun getProjectState(@Field("user_id") user_id: String,
                        @Field("phone") phone: String
    ): Observable<BaseDataModel<ArrayList<ProjectStateModel>>>

    /**
     * 发送邮件
     * @param custid(string) 客户id
     * @param type  类型
     * @param email  邮箱
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5b974d7a6f63e.html")
    fun sendEmail(@Field("customer_id") custid: String,
                  @Field("type") type: Int,
                  @Field("email") email: String
    ): Observable<BaseDataModel<ArrayList<String>>>

    /**
     * 获取单个项目状况
     * @param customerID(string) 客户id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("597bf16bd500e.html")
    fun getProjectData(@Field("customerID") customerID: String
    ): Observable<BaseDataModel<ProjectDataModel>>


    /**
     * 获取项目列表地址（地图）
     * @param phone  phone
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5977fb2c628aa.html")
    fun projectListMap(@Field("phone") phone: String
    ): Observable<BaseDataModel<ArrayList<ProjectMapModel>>>

    /**
     * 开工
     * @param type(int) 类型
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5b6d5d9db4325.html")
    fun getConstructList(@Field("type") type: Int
    ): Observable<BaseDataModel<ArrayList<ConstructModel>>>

    /**
     * 获取材料
     * @param customid(string) 客户id
     * @param subid(string) 子项id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5b6d604fafbbe.html")
    fun getEnMaterial(@Field("customid") customid: String,
                      @Field("subid") subid: String
    ): Observable<BaseDataModel<ArrayList<EnMaterialModel>>>

    /**
     * 开工图片
     * @param customid(string) 客户id
     * @param type(string) 类型
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5b8ce680dfd17.html")
    fun getConstructPhoto(@Field("customid") customid: String, @Field("type") type: String
    ): Observable<BaseDataModel<ArrayList<ConstructPhotoModel>>>

    /**
     * 上传开工图片
     * @param customid(string) 客户id
     * @param phone_mob  客户手机号码
     * @param type  图片类型
     */
    @Headers("version: v2.0")
    @Multipart
    @POST("5b8ce5c37c90e.html")
    fun updateConstructPhoto(@Part("user_id") user_id: String,
                             @Part("customid") customid: String,
                             @Part("phone_mob") phone_mob: String,
                             @Part("type") type: String,
                             @PartMap images: HashMap<String, RequestBody>): Observable<BaseDataModel<ArrayList<String>>>

    /**
     * 验收列表
     * @param customid  客户id
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5b8cf8e0aabdb.html")
    fun getCheckData(@Field("customid") customid: String
    ): Observable<BaseDataModel<ArrayList<CheckModel>>>

    /**
     * 上传验收图片
     * @param user_id 用户id
     * @param customid(string) 客户id
     * @param phone_mob  客户手机号码
     * @param ysType  验收类型
     * @param ysdate  验收日期
     * @param remark  备注
     */
    @Headers("version: v2.0")
    @Multipart
    @POST("5b8cf93ab3e35.html")
    fun updateCheckPhoto(@Part("user_id") user_id: String,
                         @Part("customid") customid: String,
                         @Part("phone_mob") phone_mob: String,
                         @Part("ysType") ysType: Int,
                         @Part("ysdate") ysdate: String,
                         @Part("remark") remark: String,
                         @PartMap images: HashMap<String, RequestBody>
    ): Observable<BaseDataModel<ArrayList<String>>>

    /**
     * 耽误列表
     * @param customid(string) 客户id
     * @param type  类型
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5b8ce6ed1b680.html")
    fun getKdgDelayData(@Field("customid") customid: String,
                        @Field("type") type: Int
    ): Observable<BaseDataModel<ArrayList<KgdDelayModel>>>

    /**
     * 上传拖延照片
     * @param phone_mob  客户手机号码
     * @param days  延期天数
     */
    @Headers("version: v2.0")
    @Multipart
    @POST("5b8cf84a3b120.html")
    fun updateDelayPhoto(@Part("user_id") user_id: String,
                         @Part("customid") customid: String,
                         @Part("phone_mob") phone_mob: String,
                         @Part("days") days: String,
                         @PartMap images: HashMap<String, RequestBody>
    ): Observable<BaseDataModel<ArrayList<String>>>

    /**
     * 上传开工图片
     * @param phone_mob  客户手机号码
     * @param htkgTime  合同开工时间
     * @param yjjgTime  预计竣工时间
     */
    @Headers("version: v2.0")
    @Multipart
    @POST("5b8ce769e0351.html")
    fun updateKgdPhoto(@Part("user_id") user_id: String,
                       @Part("customid") customid: String,
                       @Part("phone_mob") phone_mob: String,
                       @Part("htkgTime") htkgTime: String,
                       @Part("yjjgTime") yjjgTime: String,
                       @PartMap images: HashMap<String, RequestBody>
    ): Observable<BaseDataModel<ArrayList<String>>>

    /**
     * 变更
     * @param customid(string) 客户id
     * @param type  类型
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5b8ce45f541aa.html")
    fun getChangeData(@Field("customid") customid: String,
                      @Field("type") type: Int
    ): Observable<BaseDataModel<ArrayList<ChangeModel>>>

    /**
     * 变更明细
     * @param bgid(string) 变更ID
     * @param type  类型
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5b8cfb6c45724.html")
    fun getChangeChildList(@Field("bgid") bgid: String,
                           @Field("type") type: Int
    ): Observable<BaseDataModel<ArrayList<ChangeDetailInfoJavaModel>>>

    /**
     * 增加增项证明
     * @param user_id(string) 用户id
     * @param customid(string) 客户id
     * @param phone_mob  手机号
     * @param bgjd  变更阶段
     * @param bgName  变更名
     * @param changeTime  变更时间
     * @param changeMoney  变更金额
     * @param changeDesc  变更描述
     */
    @Headers("version: v2.0")
    @Multipart
    @POST("5b8cfa8fdc9ec.html")
    fun addChangeList(@Part("user_id") user_id: String,
                      @Part("customid") customid: String,
                      @Part("phone_mob") phone_mob: String,
                      @Part("bgjd") bgjd: String,
                      @Part("bgName") bgName: String,
                      @Part("changeTime") changeTime: String,
                      @Part("ChangeMoney") changeMoney: String,
                      @Part("ChangeDesc") changeDesc: String,
                      @PartMap images: HashMap<String, RequestBody>): Observable<BaseDataModel<ArrayList<String>>>


    /**
     * 增加增项项目子项
     * @param changeId(string) 变更ID
     * @param subId(int) 子项id
     * @param changeCon(string) 变更内容
     * @param preNum(string) 预计量
     * @param nowNum  实际量
     * @param price  单价
     */
    @Headers("version: v2.0")
    @POST("5b8cfae46635f.html")
    @FormUrlEncoded
    fun addGCBGChlid(@Field("changeId") changeId: String,
                     @Field("subId") subId: Int,
                     @Field("changeCon") changeCon: String,
                     @Field("preNum") preNum: String,
                     @Field("nowNum") nowNum: String,
                     @Field("price") price: String): Observable<BaseDataModel<String>>

    /**
     * 增加增项材料子项
     * @param changeId(string) 变更ID
     * @param changeName(string) 变更名
     * @param pp  品牌
     * @param changeCon(string) 变更内容
     * @param dw(string) 单位
     * @param num  数量
     * @param price  价格
     */
    @Headers("version: v2.0")
    @POST("5b8cfb279dd32.html")
    @FormUrlEncoded
    fun addZCBGChlid(@Field("changeId") changeId: String,
                     @Field("changeName") changeName: String,
                     @Field("pp") pp: String,
                     @Field("changeCon") changeCon: String,
                     @Field("dw") dw: String,
                     @Field("num") num: String,
                     @Field("price") price: String): Observable<BaseDataModel<String>>

    /**
     * 上传变更图片
     * @param user_id(string) 用户id
     * @param customid(string) 客户id
     * @param phone_mob(string) 手机号
     * @param bgid(string) 变更ID
     */
    @Headers("version: v2.0")
    @Multipart
    @POST("5b8cf9f0d2547.html")
    fun updateChangePhoto(@Part("user_id") user_id: String,
                          @Part("customid") customid: String,
                          @Part("phone_mob") phone_mob: String,
                          @Part("bgid") bgid: String,
                          @PartMap images: HashMap<String, RequestBody>): Observable<BaseDataModel<ArrayList<String>>>

    /**
     * 获取摄像头token
     * @param phone(string) 手机号
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5d5df8d5be8e2.html")
    fun getYingshiAccountToken(@Field("phone") phone: String): Observable<BaseDataModel<AccountTokenSubject>>

    /**
     * 获取设备验证码
     * @param cameraid(string) 摄像头id
     * @param eq_sign(string) 签名
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("59e08eeda2d3f.html")
    fun getDevicesVerifyCodeByDeviceSerialFromPHP(@Field("cameraid") cameraid: String,
                                                  @Field("sign") eq_sign: String): Observable<BaseDataModel<String>>

    /**
     * 获取绑定了eq的家庭成员
     * @param user_phone(string) 用户手机号
     * @param sharer_phone(string) 分享者手机号
     * @param eq_sign(string) 签名
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("59daed7808c60.html")
    fun getUserShareEq(@Field("user_phone") user_phone: String,
                       @Field("sharer_phone") sharer_phone: String,
                       @Field("sign") eq_sign: String): Observable<BaseDataModel<ArrayList<GetUserShareEqSubject>>>

    /**
     * 人脸识别列表
     * @param phone(string) 用户手机号
     */
    @Headers("version: v2.0")
    @FormUrlEncoded
    @POST("5bc6fb2daba48.html")
    fun getPortraitByPhoneFromPHP(@Field("phone") phone: String): Observable<BaseDataModel<ArrayList<portraitSubject>>>
}
