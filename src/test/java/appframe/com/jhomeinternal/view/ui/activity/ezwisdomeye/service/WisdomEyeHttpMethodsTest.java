/*
 * Robolectric test of WisdomEyeHttpMethods.getEzAccessToken, called with an empty parameter map.
 * The reply arrives through an rx Subscriber and is stored in an AtomicReference, which the test
 * waits on. Its code, token prefix and expiry are then checked.
 */
package appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import appframe.com.jhomeinternal.TestApp;
import appframe.com.jhomeinternal.util.ContastUtil;
import appframe.com.jhomeinternal.view.ui.activity.ezwisdomeye.subject.GetEzAccessTokenSubject;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscriber;

/** The camera cloud's token/getAccessToken call, answered by the stand-in at the configured address. */
@RunWith(RobolectricTestRunner.class)
public class WisdomEyeHttpMethodsTest {
    @Test
    public void getsAnAccessTokenForTheAppKey() {
        // onError is empty, so a failed call shows up only as the wait timing out.
        AtomicReference<GetEzAccessTokenSubject> reply = new AtomicReference<>();
        WisdomEyeHttpMethods.getInstance().getEzAccessToken(new Subscriber<GetEzAccessTokenSubject>() {
            @Override
            public void onNext(GetEzAccessTokenSubject token) {
                reply.set(token);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        }, new HashMap<>());
        assertTrue(TestApp.waitFor(() -> reply.get() != null));
        // A code of 0 marks a successful reply.
        assertEquals(0, reply.get().getCode());
        // The token must begin with "at.", then the configured app key, then a dot.
        assertTrue(reply.get().getData().getAccessToken().startsWith("at." + ContastUtil.INSTANCE.getEZ_APP_KEY() + "."));
        // expireTime is compared with the current time in milliseconds, so it must lie in the
        // future.
        assertTrue(reply.get().getData().getExpireTime() > System.currentTimeMillis());
    }
}
