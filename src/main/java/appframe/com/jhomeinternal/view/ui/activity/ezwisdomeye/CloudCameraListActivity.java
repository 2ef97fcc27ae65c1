/*
 * Lists one customer's cameras and opens a chosen camera in WisdomEyePlayActivity. onCreate shows
 * a wait dialog and requires the EZ SDK to be initialized plus "customPhone" and "commonTel"
 * extras of at least 11 characters; otherwise it finishes. The server first returns the customer's
 * device serials. A worker thread then fetches the account's SDK device list, keeps the devices
 * whose serial matches, and tries to capture a cover image for each. Results go back through the
 * main-thread handler into the adapter's list. Any failure or an empty result shows a retry panel
 * that restarts the whole chain. The customer's avatar is loaded separately by phone number.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.base.BaseActivity;
import appframe.com.jhomeinternal.model.BaseDataModel;
import appframe.com.jhomeinternal.retrofit.HttpConnet;
import appframe.com.jhomeinternal.retrofit.login.HttpMethods;
import appframe.com.jhomeinternal.util.ContastUtil;
import appframe.com.jhomeinternal.util.LogUtil;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.adapter.CarmeaListForCloudAdapter;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.CustomCameraSubject;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.EzPlayInfoModel;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.GetUserShareEqSubject;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.portraitSubject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class CloudCameraListActivity extends BaseActivity implements CarmeaListForCloudAdapter.ItemClickListener {
    String TAG = "CloudCameraListActivity";
    ImageView img_avatar;
    TextView txt_nicheng;
    TextView txt_phone_number;
    TextView txt_adress;
    RecyclerView cloud_camera_list;
    LinearLayout camera_refresh;
    TextView ez_get_title;
    ImageView basic_back;
    private String customId;//客户customId
    private ArrayList<EzPlayInfoModel> ezPlayInfos;//萤石设备
    EZOpenSDK ezOpenSDK;// 萤石
    String serach_Phone;//去查找设备的已绑定的手机
    /**
     * The adapter is built with this same list object, so it must be changed in place (clear,
     * addAll) and not reassigned, or the adapter stops seeing updates.
     */
    private ArrayList<EzPlayInfoModel> after_ezPlayInfos = new ArrayList<>();//最终显示的设备

    String commonTel = "";//当前手机
    int count;
    String avatarImgUrl = "";
    boolean isInit = true;//首次
    boolean Ez_isDone = false;//萤石是否完成
    boolean php_isDone;//php是否完成
    CarmeaListForCloudAdapter adapter;
    /**
     * Message codes shared by the handler and the network and worker callbacks.
     */
    private final int getCameraListSuccess = 1;
    private final int getCameraSerialSuccess = 2;
    private final int showRefreshView = 3;
    /**
     * Kept so onDestroy can stop the avatar request.
     */
    Subscription subscription;//rxjava
    /**
     * Kept so onDestroy can dispose the serial request.
     */
    DisposableObserver<ArrayList<CustomCameraSubject>> serialObserver;//设备查询

    ArrayList<GetUserShareEqSubject> readySerach;//互通号搜索到设备的snlist

    /**
     * Replaced by the serial request's onNext. If that request completes without emitting, the
     * search runs against this empty list, finds nothing, and shows the retry panel.
     */
    private ArrayList<CustomCameraSubject> customCameraSubjects = new ArrayList<>();

    /**
     * Created with no Looper argument during construction on the main thread, so every case runs
     * there and may touch views. getCameraListSuccess carries the worker's matches in msg.obj.
     * getEzDevice has already cleared the list, so after addAll it holds only that search's
     * results.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case getCameraListSuccess://获取my的设备完成
                    waitDialog.dismiss();
                    camera_refresh.setVisibility(View.GONE);
                    after_ezPlayInfos.addAll((List<EzPlayInfoModel>) msg.obj);
                    adapter.notifyDataSetChanged();
                    if (after_ezPlayInfos.size() == 0) {
                        showRefreshView();
                    }
                    break;
                case getCameraSerialSuccess:
                    getEzDevice(customCameraSubjects);
                    break;
                case showRefreshView:
                    showRefreshView();
                    break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_show_camera_list_cloud;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown before the checks below. The overridden finish closes it on each
        // early return.
        waitDialog.setWaitText("数据加载中..");
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
        if (!ContastUtil.INSTANCE.getEzInitStaus()) {
            Toast.makeText(this, "智慧眼模块初始化失败，请重启应用", Toast.LENGTH_SHORT).show();
            finish();
            return;
        } else {
            customId = getIntent().getStringExtra("customId");
            ezOpenSDK = EZOpenSDK.getInstance();
            if (ezOpenSDK == null) {
                finish();
                return;
            }
            serach_Phone = getIntent().getStringExtra("customPhone");
            // Rejects null and anything shorter than 11 characters; a 10-character value ends the
            // screen, while longer values pass.
            if (serach_Phone == null || serach_Phone.length() < 11) {
                Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            commonTel = getIntent().getStringExtra("commonTel");
            if (commonTel == null || commonTel.length() < 11) {
                Toast.makeText(this, "数据异常", Toast.LENGTH_LONG).show();
                finish();
                return;
            }
            initView();
            getCameraSerialByCustomId();//获取客户的设备
        }
    }

    @Override
    public void finish() {
        if (waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serialObserver != null) serialObserver.dispose();
        if (subscription != null) subscription.unsubscribe();
        // Drops queued handler messages so none reach the views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        Log.d("zsx", "调用成功！initView");
        img_avatar = findViewById(R.id.img_avatar);
        txt_nicheng = findViewById(R.id.txt_nicheng);
        txt_phone_number = findViewById(R.id.txt_phone_number);
        txt_adress = findViewById(R.id.txt_adress);
        cloud_camera_list = findViewById(R.id.cloud_camera_list);
        camera_refresh = findViewById(R.id.camera_refresh);
        ez_get_title = findViewById(R.id.ez_get_title);
        basic_back = findViewById(R.id.back);
        cloud_camera_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarmeaListForCloudAdapter(this, after_ezPlayInfos);
        adapter.setItemClickListener(this);
        cloud_camera_list.setAdapter(adapter);
        // Falls back to the phone number when no name extra is given; the address falls back to a
        // fixed placeholder text.
        txt_nicheng.setText(getIntent().getStringExtra("customName") != null ? getIntent().getStringExtra("customName") : serach_Phone);
        txt_phone_number.setText(serach_Phone);
        txt_adress.setText(getIntent().getStringExtra("customAddress") != null ? getIntent().getStringExtra("customAddress") : "未获取到地址");
        basic_back.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              finish();
                                          }
                                      }
        );
        setAvatar();//设置头像
    }

    /**
     * onNext stores the serial list and onComplete then starts the device search through the
     * handler. onError closes the dialog and shows the retry panel.
     */
    private void getCameraSerialByCustomId() {//查询代理商客户设备
        HttpMethods.getInstance().getCameraSerial(serialObserver = new DisposableObserver<ArrayList<CustomCameraSubject>>() {
                                                      @Override
                                                      public void onComplete() {
                                                          // Routing through the handler makes getEzDevice,
                                                          // which changes the adapter list, run on the main
                                                          // thread.
                                                          handler.sendEmptyMessage(getCameraSerialSuccess);
                                                      }

                                                      @Override
                                                      public void onError(Throwable e) {
                                                          waitDialog.dismiss();
                                                          handler.sendEmptyMessage(showRefreshView);
                                                      }

                                                      @Override
                                                      public void onNext(ArrayList<CustomCameraSubject> customCameraSubjects) {
                                                          CloudCameraListActivity.this.customCameraSubjects = customCameraSubjects;
                                                      }
                                                  }
                , customId);
    }

    /**
     * 从集合中查询设备
     * @param customCameraSubjects
     */
    private void getEzDevice(ArrayList<CustomCameraSubject> customCameraSubjects) {
        // Cleared on the main thread before the worker searches. The retry path comes here too,
        // so old entries are never kept. The worker's matches are added on the main thread.
        after_ezPlayInfos.clear();
        adapter.notifyDataSetChanged();
        // Captures the list reference for the worker. A later onNext replaces the field and does
        // not change this search.
        final ArrayList<CustomCameraSubject> list = customCameraSubjects;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<EZDeviceInfo> eZDeviceInfoList = null;
                final ArrayList<EzPlayInfoModel> found = new ArrayList<>();
                // Keeps calling until the SDK returns a list. A BaseException ends the search with
                // no devices, which closes the dialog and offers the retry view.
                while (eZDeviceInfoList == null) {
                    try {
                        // Requests page 0 with a page size of 100, so only devices on that page
                        // can be matched.
                        eZDeviceInfoList = EZOpenSDK.getInstance().getDeviceList(0, 100);
                    } catch (BaseException e) {
                        e.printStackTrace();
                        handler.obtainMessage(getCameraListSuccess, found).sendToTarget();
                        return;
                    }
                }
                for (CustomCameraSubject cameraSubject : list) {
                    for (EZDeviceInfo ezDeviceInfo : eZDeviceInfoList) {
                        // Matching is by serial. Each match with a camera adds one entry using the
                        // device's first camera. A serial listed twice by the server yields two
                        // entries.
                        if (cameraSubject.getDeviceSerial().equals(ezDeviceInfo.getDeviceSerial()) && !ezDeviceInfo.getCameraInfoList().isEmpty()) {
                            EzPlayInfoModel ezPlayInfoModel = new EzPlayInfoModel();
                            ezPlayInfoModel.itemEZCameraInfo = ezDeviceInfo.getCameraInfoList().get(0);
                            ezPlayInfoModel.itemEZDeviceInfo = ezDeviceInfo;
                            found.add(ezPlayInfoModel);
                        }
                    }
                }
                // Captures covers one device at a time, each a separate SDK call, so the dialog
                // stays up until all have finished. A failure or an empty result keeps the
                // camera's existing cover.
                for (EzPlayInfoModel ezPlayInfoModel : found) {

                    try {
                        String pic = EZOpenSDK.getInstance().captureCamera(ezPlayInfoModel.itemEZCameraInfo.getDeviceSerial(), ezPlayInfoModel.itemEZCameraInfo.getCameraNo());
                        if (!(pic == null || pic.isEmpty())) {
                            ezPlayInfoModel.itemEZCameraInfo.setCameraCover(pic);
                        }
                    } catch (BaseException e) {
                    }
                }
                LogUtil.d(TAG, "我的萤石设备数量" + eZDeviceInfoList.size());
                // Posted even when nothing matched; the handler then shows the retry panel.
                handler.obtainMessage(getCameraListSuccess, found).sendToTarget();
            }
        });
        thread.start();
    }

    /**
     * The listener sets itself unclickable on tap, so repeated taps don't start overlapping
     * requests until the panel is shown again.
     */
    private void showRefreshView() {
        camera_refresh.setVisibility(View.VISIBLE);
        ez_get_title.setText("没有查询到设备，请点击重试");
        camera_refresh.setClickable(true);
        camera_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                camera_refresh.setClickable(false);
                ez_get_title.setText("正在加载,请稍等..");
                waitDialog.show();
                getCameraSerialByCustomId();//获取客户的设备
            }
        });
    }

    private void setAvatar() {
        // The result is stored so onDestroy can unsubscribe it. The portrait is looked up by the
        // customer phone, not by commonTel.
        subscription = HttpConnet.Companion.getInstance().getPortraitByPhoneFromPHP(new Subscriber<BaseDataModel<ArrayList<portraitSubject>>>() {
            @Override
            public void onCompleted() {
                LogUtil.d(TAG, "设置头像完成");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, "设置头像出现异常:" + e.getMessage());

            }

            @Override
            public void onNext(BaseDataModel<ArrayList<portraitSubject>> arrayListBaseDataModel) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.default_avatar);
                // Uses the first entry of the returned data. An empty portrait string loads the
                // default avatar resource; otherwise the portrait value is loaded as the image
                // source.
                Glide.with(CloudCameraListActivity.this).load(
                        TextUtils.isEmpty(arrayListBaseDataModel.getData().get(0).getPortrait()) ? R.drawable.default_avatar : arrayListBaseDataModel.getData().get(0).getPortrait()
                        ).apply(options)
                        .into(img_avatar);
            }
        }, serach_Phone);

    }

    @Override
    public void onItemClickListener(int position, EzPlayInfoModel model) {
        // Null models are ignored. The camera and device info go under the two extra keys that the
        // play screen receives.
        if (model != null) {
            Intent intent = new Intent(this, WisdomEyePlayActivity.class);
            intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", model.itemEZCameraInfo);
            intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", model.itemEZDeviceInfo);
            startActivity(intent);
        }
    }
}
