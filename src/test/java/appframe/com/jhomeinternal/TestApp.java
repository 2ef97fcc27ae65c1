package appframe.com.jhomeinternal;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's own Application under Robolectric (robolectric.properties names it), with what the host lacks:
 * SoLoader's test mode and Fresco without its native code. Before the app starts, the stand-in backend is
 * started once for each Robolectric sandbox and the setting jhome.base_url points the app at it.
 */
public class TestApp extends JHomeApplication {
    static {
        StandIn.start();
    }

    /** The exception no code caught, which would have ended the app (Android stops an app on one), or null. */
    private static volatile Throwable crash;

    @Override
    public void onCreate() {
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
    }

    /** Runs the main looper until the condition holds (the network replies arrive there), for 10 s at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        noCrash();
        return condition.getAsBoolean();
    }

    /** Fails with the exception that would have ended the app, if one was thrown. */
    private static void noCrash() {
        if (crash != null) throw new AssertionError("the app crashed", crash);
    }

    /** Lets replies already on their way arrive: half a second, then the main looper runs what they posted. */
    public static void settle() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
        noCrash();
    }

    /** Runs the step while the backend refuses the path with no message at all (the app's error then has none), then serves it again. */
    public static void refusedWithoutMessage(String path, Runnable step) {
        Backend.Route route = StandIn.backend.route(path, r -> {
            throw new Backend.Refusal(null);
        });
        try {
            step.run();
        } finally {
            StandIn.backend.route(path, route);
        }
    }

    /** The stand-in backend of this Robolectric sandbox (each sandbox loads the app's classes anew). */
    public static final class StandIn {
        /** The running backend: its tables show what the app stored. */
        public static Backend backend;

        private StandIn() {
        }

        public static synchronized void start() {
            if (backend != null) return;
            try {
                backend = Backend.start(0);
                System.setProperty("jhome.base_url", backend.base());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
