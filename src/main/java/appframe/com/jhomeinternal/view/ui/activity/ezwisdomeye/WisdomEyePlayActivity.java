/*
 * Plays one camera's live stream in a SurfaceView through an EZOpenSDK player. initData reads the
 * camera and device info from the intent, creates the player for the camera's serial and channel
 * number, and binds the surface and a handler; onResume and onDestroy then rely on that player.
 * Playback starts on every resume and stops on pause, and the player is released on destroy. The
 * handler turns player messages into the status text.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.base.BaseActivity;

import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 萤石实时预览：播放列表中点击的设备摄像头，离开页面即停止
 */
public class WisdomEyePlayActivity extends BaseActivity {
    TextView play_status;
    EZPlayer ezPlayer;

    /**
     * Built on the main thread, so the player's messages are handled there and can change views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS://播放成功
                    play_status.setVisibility(View.GONE);
                    break;
                case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL://播放失败
                    // On failure, the message object is taken to be the exception that carries the
                    // reason.
                    play_status.setText("播放失败：" + ((BaseException) msg.obj).getMessage());
                    break;
            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wisdom_eye_play;
    }

    @Override
    protected void initData() {
        EZCameraInfo cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        EZDeviceInfo deviceInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
        // 摄像头未命名时显示设备名
        ((TextView) findViewById(R.id.play_title)).setText(TextUtils.isEmpty(cameraInfo.getCameraName()) ? deviceInfo.getDeviceName() : cameraInfo.getCameraName());
        play_status = findViewById(R.id.play_status);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ezPlayer = EZOpenSDK.getInstance().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo());
        ezPlayer.setHandler(handler);
        ezPlayer.setSurfaceHold(((SurfaceView) findViewById(R.id.play_surface)).getHolder());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the status each time, so an earlier failure text gives way to the connecting
        // notice.
        play_status.setVisibility(View.VISIBLE);
        play_status.setText("正在连接..");
        ezPlayer.startRealPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ezPlayer.stopRealPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ezPlayer.release();
    }
}
