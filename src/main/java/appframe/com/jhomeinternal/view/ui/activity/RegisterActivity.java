/*
 * Runs a password-reset form. The phone number arrives as the "phone" intent extra. The user loads
 * a picture code for that number, requests an SMS code using the picture code, then submits a new
 * password with the SMS code. Each button runs its local checks first and calls HttpMethods only
 * when they all pass; check failures and request errors show a toast. A successful SMS request
 * starts a background timer that posts one message per second to the main-thread handler, which
 * shows the count and re-enables the button after 60. A successful reset closes the screen.
 */
package appframe.com.jhomeinternal.view.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import appframe.com.jhomeinternal.R;
import appframe.com.jhomeinternal.model.login.PhotoCodeModel;
import appframe.com.jhomeinternal.retrofit.login.HttpMethods;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.observers.DisposableObserver;

public class RegisterActivity extends Activity implements View.OnClickListener {

    private ImageView back;
    private EditText user_phone, user_photo_code, etUserPhoneCode,
            etUserPwd, etUserRePwd;
    private TextView tv_phonecode_get, tv_photocode_get;
    private ImageView ivPhotoCode;
    private Button regConfirm;
    /**
     * Must be non-null before initView runs, because initView reads its length to put the cursor
     * at the end of the phone field.
     */
    private String phone;
    /**
     * Holds only the most recent picture-code request so onDestroy can dispose it; each call to
     * getPhotoCode replaces it.
     */
    private DisposableObserver<PhotoCodeModel> photoCodeObserver;

    /**
     * Receives the elapsed seconds in msg.what, from 1 to 60. Values below 60 show as a count, so
     * what = 5 shows "5s". At 60 the label text is restored and the button is clickable again. The
     * handler is built while the activity is constructed on the main thread, so it updates views
     * on that thread.
     */
    private Handler handler = new Handler(
            new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 60) {
                        tv_phonecode_get.setText("点击获取");
                        tv_phonecode_get.setEnabled(true);
                    } else {
                        tv_phonecode_get.setText(msg.what + "s");
                    }
                    return false;
                }
            }
    );

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        phone = getIntent().getStringExtra("phone");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A picture code still on its way is dropped, so its image never loads into a closed screen.
        if (photoCodeObserver != null) photoCodeObserver.dispose();
    }

    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        tv_photocode_get = findViewById(R.id.tv_photocode_get);
        tv_photocode_get.setOnClickListener(this);
        user_photo_code = findViewById(R.id.user_photo_code);
        tv_phonecode_get = findViewById(R.id.tv_phonecode_get);
        tv_phonecode_get.setOnClickListener(this);
        user_phone = findViewById(R.id.user_phone);
        user_phone.setText(phone);
        user_phone.setSelection(phone.length());
        ivPhotoCode = findViewById(R.id.iv_photo_code);
        ivPhotoCode.setOnClickListener(this);
        etUserPwd = findViewById(R.id.user_reg_pwd);
        etUserRePwd = findViewById(R.id.user_regre_pwd);
        regConfirm = findViewById(R.id.register);
        regConfirm.setOnClickListener(this);
        etUserPhoneCode = findViewById(R.id.user_phone_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The first request reveals the image and hides this label; after that the user
            // refreshes the code by tapping the image itself.
            case R.id.tv_photocode_get:
                if (etIsPhone()) {
                    getPhotoCode();
                    ivPhotoCode.setVisibility(View.VISIBLE);
                    tv_photocode_get.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_photo_code:
                if (etIsPhone()) {
                    getPhotoCode();
                }
                break;
            // The SMS request needs a picture code as well as a valid phone number.
            case R.id.tv_phonecode_get:
                if (etIsPhone() && etIsPhotoCode()) {
                    getFogetCode();
                }
                break;
            case R.id.register:
                // && stops at the first failing check, so only that check's toast appears.
                if (etIsPhone() && etIsPhoneCode() && etIsUserPwd() && etIsUserRePwd()) {
                    setFogetPwd();
                }
                break;
        }
    }

    /**
     * 验证手机号
     *
     * @return
     */
    private boolean etIsPhone() {
        // Checks length only: exactly 11 characters, with no digit check. A 10-character entry
        // gets the "incorrect number" toast, and an empty one gets the "enter a number" toast.
        if (etHasText(user_phone)) {
            if (user_phone.getText().toString().length() == 11) {
                return true;
            }
            showToast("请输入正确的手机号码！");
            return false;
        }
        showToast("请输入手机号码！");
        return false;
    }

    /**
     * 验证图片验证码
     *
     * @return
     */
    private boolean etIsPhotoCode() {
        if (etHasText(user_photo_code)) {
            return true;
        }
        showToast("请输入图片验证码！");
        return false;
    }

    /**
     * 验证手机验证码
     *
     * @return
     */
    private boolean etIsPhoneCode() {
        if (etHasText(etUserPhoneCode)) {
            return true;
        }
        showToast("请输入手机验证码！");
        return false;
    }

    /**
     * 开启并计时
     */
    private void startTime() {
        // Sends 1 through 60 at one-second intervals, then sleeps once more and ends, so the label
        // counts for about a minute. The worker only posts messages; all view changes happen in
        // the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isEnd = true;
                for (int i = 1; isEnd; i++) {
                    handler.sendEmptyMessage(i);
                    if (i == 60) {
                        isEnd = false;
                    }
                    SystemClock.sleep(1000);
                }
            }
        }).start();
    }

    /**
     * 验证密码
     *
     * @return
     */
    private boolean etIsUserPwd() {
        if (etHasText(etUserPwd)) {
            return true;
        }
        showToast("请输入密码！");

        return false;
    }

    /**
     * 验证两次密码是否一致
     *
     * @return
     */
    private boolean etIsUserRePwd() {
        if (etHasText(etUserRePwd)) {
            // The passwords are compared as exact strings, with no trimming and case-sensitive.
            if (etUserPwd.getText().toString().equals(etUserRePwd.getText().toString())) {
                return true;
            }
            showToast("两次输入的密码不一致！");
        } else {
            showToast("再次输入密码为空！");
        }
        return false;
    }

    /**
     * 判断不为空
     *
     * @param et
     * @return
     */
    private boolean etHasText(EditText et) {
        // True only for a non-empty string; a field holding only spaces counts as filled.
        if (et.getText().toString() != null && !"".equals(et.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * 显示消息
     *
     * @param string
     */
    private void showToast(String string) {
        if (string != null) {
            Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取图片验证码
     */
    private void getPhotoCode() {
        // The observer is stored while it is created so onDestroy can reach it. The typed phone
        // number goes with the request.
        HttpMethods.getInstance()
                .getPhotoCode(photoCodeObserver = new DisposableObserver<PhotoCodeModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PhotoCodeModel photoCodeModel) {
                        String url = photoCodeModel.getImageUrl();
                        // Memory and disk caching are both off, so each response reloads the image
                        // even when the server returns the same URL. The placeholder shows while
                        // it loads.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.spzw)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(RegisterActivity.this)
                                .load(url)
                                .apply(options)
                                .into(ivPhotoCode);
                    }
                }, user_phone.getText().toString());
    }

    /**
     * 获取验证码
     */
    private void getFogetCode() {
        // Sends the phone number and the typed picture code; the server response itself is not
        // read.
        HttpMethods.getInstance()
                .getFogetCode(new DisposableObserver<Object>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The countdown starts only after the server accepts the request. The
                        // label stays disabled until the handler receives message 60.
                        startTime();
                        tv_phonecode_get.setEnabled(false);
                        Toast.makeText(RegisterActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
                    }
                }, user_phone.getText().toString(), user_photo_code.getText().toString());
    }

    /**
     * 设置新密码
     */
    private void setFogetPwd() {
        // Sends the phone number, new password and SMS code. The repeated password is checked only
        // on the device.
        HttpMethods.getInstance()
                .setFogetPwd(new DisposableObserver<Object>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object model) {
                        Toast.makeText(RegisterActivity.this, "重置成功！", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, user_phone.getText().toString(), etUserPwd.getText().toString(), etUserPhoneCode.getText().toString());
    }
}
