/*
 * Wraps one Retrofit service so that each backend call runs on the io scheduler and reports to its
 * subscriber on the Android main thread, returning the Subscription that callers keep for
 * cancelling. The service is built from ContastUtil.BASE_URL and the stored user token as they are
 * at that moment. setHeaderHttp rebuilds it, so a token or base URL changed later only takes
 * effect after that call. Each public wrapper takes the subscriber first, passes the other
 * arguments to the service in the order received, and adds no logic of its own.
 */
package appframe.com.jhomeinternal.retrofit

import appframe.com.jhomeinternal.adapter.cloudmanager.CheckModel
import appframe.com.jhomeinternal.model.*
import appframe.com.jhomeinternal.util.ContastUtil
import appframe.com.jhomeinternal.util.UserInfoUtil
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.AccountTokenSubject
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.portraitSubject
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Every callback receives the BaseDataModel envelope around payload T, so S<String> means
 * Subscriber<BaseDataModel<String>>.
 */
private typealias S<T> = Subscriber<BaseDataModel<T>>
/**
 * Multipart bodies keyed by the name written into the part header, as the presenters' setImages
 * methods build them. An empty map contributes no parts.
 */
private typealias Parts = HashMap<String, RequestBody>

/**
 *Description:网络请求单例，每个接口以订阅者为第一个参数，在io线程请求、主线程回调
 */
class HttpConnet private constructor() {
    // Replaced only by setHeaderHttp, so every request uses the client, token and base URL
    // captured at the last build.
    private var service: JHomeService = create()

    /** Builds the service; once a token is stored every request carries it in the header "token". */
    private fun create(): JHomeService {
        // No idle connection is kept: OkHttp 3.14 hands the closed, unused connection of a call cancelled while
        // connecting to the next call, which then retries it without end.
        val client = OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).connectionPool(ConnectionPool(0, 1, TimeUnit.SECONDS))
        // Read once per build. An empty token means no interceptor is added, and requests go out
        // without the header until a rebuild.
        val token = UserInfoUtil.getUserToken()
        if (token.isNotEmpty()) {
            // header() replaces any token header already on the request instead of adding a second
            // one.
            client.addInterceptor { it.proceed(it.request().newBuilder().header("token", token).build()) }
        }
        // Retrofit rejects a base URL whose path does not end in a slash, so BASE_URL must keep
        // its trailing /.
        return Retrofit.Builder()
            .client(client.build())
            .addConverterFactory(CuzGsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl(ContastUtil.BASE_URL)
            .build()
            .create(JHomeService::class.java)
    }

    // Call this after a token is stored or cleared, or after BASE_URL changes. Requests already
    // started keep the old client.
    fun setHeaderHttp() {
        service = create()
    }

    // subscribeOn moves the HTTP call to the io pool, and observeOn delivers onNext and onError on
    // the main thread, so subscribers may touch views. Unsubscribing the returned Subscription
    // cancels the underlying call.
    private fun <T> run(observable: Observable<BaseDataModel<T>>, subscriber: S<T>): Subscription =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber)

    // Account calls keyed by phone number. jHomeLogin also sends the password and delivers a
    // LoginDataModel payload.
    fun jHomeLogin(s: S<LoginDataModel>, phone: String, password: String) = run(service.JHomeLogin(phone, password), s)
    fun getYingshiAccountToken(s: S<AccountTokenSubject>, phone: String) = run(service.getYingshiAccountToken(phone), s)
    fun getPortraitByPhoneFromPHP(s: S<ArrayList<portraitSubject>>, phone: String) = run(service.getPortraitByPhoneFromPHP(phone), s)
    // setUserInfo sends the profile fields together with the images parts in one request.
    fun setUserInfo(s: S<UserInfoPerModel>, userId: String, nickname: String, phone: String, birthday: String, email: String,
                    realName: String, gender: Int, images: Parts) =
        run(service.setUserInfo(userId, nickname, phone, birthday, email, realName, gender, images), s)

    // name, year, scode and month are nullable and forwarded exactly as given, and page selects
    // the list page.
    fun getProjectList(s: S<ProjectListModel>, phone: String, page: Int, name: String?, year: Int?, scode: Int?, month: Int?) =
        run(service.getProjectList(phone, page, name, year, scode, month), s)
    fun getProjectState(s: S<ArrayList<ProjectStateModel>>, userId: String, phone: String) = run(service.getProjectState(userId, phone), s)
    fun projectListMap(s: S<ArrayList<ProjectMapModel>>, phone: String) = run(service.projectListMap(phone), s)

    // Project documents and photos. The upload calls send Parts with the user id, customer id and
    // a type string. deletePhoto expects an untyped payload.
    fun getProjectData(s: S<ProjectDataModel>, customId: String) = run(service.getProjectData(customId), s)
    fun submitProjectPhoto(s: S<ArrayList<String>>, userId: String, customId: String, phone: String, type: String, images: Parts) =
        run(service.submitProjectPhoto(userId, customId, phone, type, images), s)
    fun getProjectPhoto(s: S<ArrayList<PhotoPathModel>>, userId: String, customId: String, picType: String) =
        run(service.getProjectPhoto(userId, customId, picType), s)
    fun submitPhoto(s: S<ArrayList<String>>, userId: String, customId: String, week: String, isPublic: Boolean, picName: String,
                    picType: String, images: Parts) = run(service.submitPhoto(userId, customId, week, isPublic, picName, picType, images), s)
    fun deletePhoto(s: S<Any>, userId: String, id: String) = run(service.deletePhoto(userId, id), s)

    // Progress stages, payments and offers for one customer. submitProgress delivers a plain
    // string payload.
    fun getProgressStatge(s: S<ArrayList<ProgressModel>>, userId: String, customId: String, roleId: String) =
        run(service.getProgressStatge(userId, customId, roleId), s)
    fun getProgressImage(s: S<ArrayList<ProgressImageModel>>, userId: String, customId: String, type: String) =
        run(service.getProgressImage(userId, customId, type), s)
    fun submitProgress(s: S<String>, id: String, customId: String, roleId: String, tel: String) =
        run(service.submitProgress(id, customId, roleId, tel), s)
    fun getrealPayInfo(s: S<ArrayList<PaymentDetailsModel>>, userId: String, customId: String, types: String) =
        run(service.getrealPayInfo(userId, customId, types), s)
    fun realPay(s: S<RealPayInfoModel>, userId: String, customId: String) = run(service.realPay(userId, customId), s)
    fun receivablesPay(s: S<PayInfoModel>, userId: String, customId: String) = run(service.receivablesPay(userId, customId), s)
    fun getMyDecorationOffer(s: S<DecorationOfferModel>, customId: String) = run(service.getMyDecorationOffer(customId), s)
    fun getMyDecorationMaterial(s: S<ArrayList<DecorationMaterialModel>>, customId: String) = run(service.getMyDecorationMaterial(customId), s)
    fun sendEmail(s: S<ArrayList<String>>, customId: String, type: Int, email: String) = run(service.sendEmail(customId, type, email), s)

    // Cloud material calls, addressing a selection by solution, room and material ids, all passed
    // as strings.
    fun getCloudMaterial(s: S<RoomsMaterialModel>, userId: String, customId: String) = run(service.getCloudMaterial(userId, customId), s)
    fun resetCloudMaterial(s: S<ArrayList<String>>, userId: String, customId: String) = run(service.resetCloudMaterial(userId, customId), s)
    // Forwards to the service method getMyRoomMaterialList, whose name differs from this
    // wrapper's.
    fun getRoomMaterialList(s: S<ArrayList<MaterialInfoModel>>, userId: String, solutionId: String, roomType: String, materialId: String,
                            materialCateId: String, roomtypeIndex: String, roomSize: String) =
        run(service.getMyRoomMaterialList(userId, solutionId, roomType, materialId, materialCateId, roomtypeIndex, roomSize), s)
    fun getMaterialInfo(s: S<MaterialDetailedInfoModel>, goodsId: String) = run(service.getMaterialInfo(goodsId), s)
    fun addConfigurationYun(s: S<ArrayList<String>>, userId: String, solutionId: String, roomType: String, materialId: String,
                            materialCateId: String, roomtypeIndex: String, roomSize: String, goodsId: String, specId: String,
                            quantity: String, customerId: String) =
        run(service.addConfigurationYun(userId, solutionId, roomType, materialId, materialCateId, roomtypeIndex, roomSize, goodsId,
            specId, quantity, customerId), s)
    fun yunSacnning(s: S<ScanningModel>, customerId: String, goodsId: String) = run(service.yunSacnning(customerId, goodsId), s)
    fun getCloudCheckMaterial(s: S<CloudCheckMaterialListModel>, userId: String, customId: String) =
        run(service.getCloudCheckMaterial(userId, customId), s)
    fun deleteCheckMaterial(s: S<ArrayList<String>>, userId: String, id: String, customId: String) =
        run(service.deleteCheckMaterial(userId, id, customId), s)
    // The only call in the material group that carries image parts alongside its text fields.
    fun addCustomizedMateiral(s: S<String>, userId: String, customId: String, homeLocationCode: String, materialName: String,
                              materialType: String, materialSpec: String, materialBrand: String, materialPrice: String, selectNum: String,
                              projectName: String, description: String, images: Parts) =
        run(service.addCustomizedMateiral(userId, customId, homeLocationCode, materialName, materialType, materialSpec, materialBrand,
            materialPrice, selectNum, projectName, description, images), s)
    fun getEnMaterial(s: S<ArrayList<EnMaterialModel>>, customId: String, subId: String) = run(service.getEnMaterial(customId, subId), s)

    // Construction records. The get calls read lists per customer and type. The update calls used
    // by KgdDelayCheckCommitPersenter send its single image part with the user's id and phone.
    fun getConstructList(s: S<ArrayList<ConstructModel>>, type: Int) = run(service.getConstructList(type), s)
    fun getConstructPhoto(s: S<ArrayList<ConstructPhotoModel>>, customId: String, type: String) = run(service.getConstructPhoto(customId, type), s)
    fun updateConstructPhoto(s: S<ArrayList<String>>, userId: String, customId: String, phone: String, type: String, images: Parts) =
        run(service.updateConstructPhoto(userId, customId, phone, type, images), s)
    fun getCheckData(s: S<ArrayList<CheckModel>>, customId: String) = run(service.getCheckData(customId), s)
    // ysType is an Int, which that presenter reads from its host activity.
    fun updateCheckPhoto(s: S<ArrayList<String>>, userId: String, customId: String, phone: String, ysType: Int, ysdate: String,
                         remark: String, images: Parts) = run(service.updateCheckPhoto(userId, customId, phone, ysType, ysdate, remark, images), s)
    fun getKdgDelayData(s: S<ArrayList<KgdDelayModel>>, customId: String, type: Int) = run(service.getKdgDelayData(customId, type), s)
    fun updateDelayPhoto(s: S<ArrayList<String>>, userId: String, customId: String, phone: String, days: String, images: Parts) =
        run(service.updateDelayPhoto(userId, customId, phone, days, images), s)
    fun updateKgdPhoto(s: S<ArrayList<String>>, userId: String, customId: String, phone: String, htkgTime: String, yjjgTime: String,
                       images: Parts) = run(service.updateKgdPhoto(userId, customId, phone, htkgTime, yjjgTime, images), s)
    // Change orders. getChangeData lists ChangeModel records, addChangeList uploads a new order
    // whose bgjd is the picked stage label, and the add…Chlid calls add child rows under changeId.
    fun getChangeData(s: S<ArrayList<ChangeModel>>, customId: String, type: Int) = run(service.getChangeData(customId, type), s)
    fun addChangeList(s: S<ArrayList<String>>, userId: String, customId: String, phone: String, bgjd: String, bgName: String,
                      changeTime: String, changeMoney: String, changeDesc: String, images: Parts) =
        run(service.addChangeList(userId, customId, phone, bgjd, bgName, changeTime, changeMoney, changeDesc, images), s)
    fun getChangeChildList(s: S<ArrayList<ChangeDetailInfoJavaModel>>, changeId: String, type: Int) =
        run(service.getChangeChildList(changeId, type), s)
    // subId is an Int while the quantities and price are strings, and all are passed through
    // unchanged.
    fun addGCBGChlid(s: S<String>, changeId: String, subId: Int, changeCon: String, preNum: String, nowNum: String, price: String) =
        run(service.addGCBGChlid(changeId, subId, changeCon, preNum, nowNum, price), s)
    fun addZCBGChlid(s: S<String>, changeId: String, changeName: String, pp: String, changeCon: String, dw: String, num: String,
                     price: String) = run(service.addZCBGChlid(changeId, changeName, pp, changeCon, dw, num, price), s)
    fun updateChangePhoto(s: S<ArrayList<String>>, userId: String, customId: String, phone: String, bgId: String, images: Parts) =
        run(service.updateChangePhoto(userId, customId, phone, bgId, images), s)

    // One shared HttpConnet, created on first access. Kotlin's default lazy mode is synchronized,
    // so concurrent first calls still get a single instance.
    companion object {
        /** Built on first use, from ContastUtil.BASE_URL as it is then. */
        val instance: HttpConnet by lazy { HttpConnet() }

        // Returns the same lazy instance. The JvmName avoids a clash with the getInstance getter
        // that the instance property already generates on the JVM.
        @JvmName("getInstanceFn")
        fun getInstance(): HttpConnet = instance
    }
}
