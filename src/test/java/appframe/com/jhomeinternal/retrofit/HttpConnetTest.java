/*
 * Tests the login request made through HttpConnet's single instance. An RxJava Subscriber stores
 * either the reply or the error, and the test waits until one of them is set before asserting. The
 * right password gives the user's record with a token. The wrong password reaches onError as an
 * ApiException that carries the server's message.
 */
package appframe.com.jhomeinternal.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import appframe.com.jhomeinternal.TestApp;
import appframe.com.jhomeinternal.model.BaseDataModel;
import appframe.com.jhomeinternal.model.LoginDataModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscriber;

/** The log-in call through the app's HttpConnet against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HttpConnetTest {
    /**
     * AtomicReference makes a value set in a callback visible to the test thread, whichever thread
     * delivers it.
     */
    private final AtomicReference<BaseDataModel<LoginDataModel>> reply = new AtomicReference<>();
    private final AtomicReference<Throwable> error = new AtomicReference<>();

    private void login(String phone, String password) {
        HttpConnet.Companion.getInstance().jHomeLogin(new Subscriber<BaseDataModel<LoginDataModel>>() {
            @Override
            public void onNext(BaseDataModel<LoginDataModel> model) {
                reply.set(model);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }

            @Override
            public void onCompleted() {
            }
        }, phone, password);
        // The wait's result is not asserted. If neither callback arrives, the test fails on the
        // null checks that follow.
        TestApp.waitFor(() -> reply.get() != null || error.get() != null);
    }

    @Test
    public void rightPasswordGivesTheUsersRecord() {
        login("13800000001", "123456");
        assertNull(error.get());
        LoginDataModel user = reply.get().getData();
        assertEquals("101", user.getUser_id());
        assertEquals("王经理", user.getName());
        // The permission level comes as a string and is parsed to compare with the 3 saved at
        // login elsewhere.
        assertEquals(3, Integer.parseInt(user.getCloud_manager_competence()));
        assertTrue(user.getToken().length() > 0);
    }

    @Test
    public void wrongPasswordReachesOnErrorWithTheServersMessage() {
        login("13800000001", "wrong");
        assertNull(reply.get());
        assertTrue(error.get() instanceof ApiException);
        assertEquals("密码错误", error.get().getMessage());
    }
}
