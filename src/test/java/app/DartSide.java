/*
 * call makes each channel call blocking: it sends a MethodCall through the engine's messenger,
 * completes a future from the Result, and pumps the main looper until the reply lands or ten
 * seconds pass. start returns a fully set-up MainActivity. bindPlayServices registers a fake Play
 * services binder with Robolectric, and it belongs before start, because the activity requests the
 * retriever in onCreate.
 */
package app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playservices.PlayServicesSmsRetriever;

/**
 * The start example, run only by the README's start command, and the tests' helpers: plays the host
 * and the Dart side over MainActivity's channels.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide {
    static final String CONFIG = "com.example.tcsksa/config";
    static final String CREDENTIALS = "com.example.app/credentials";
    /**
     * Returned by call when the handler answers notImplemented, so tests can compare it with
     * assertEquals like any other result.
     */
    static final Object NOT_IMPLEMENTED = "notImplemented";

    @Test
    public void run() throws Exception {
        // Bound before the activity exists, because onCreate starts the retriever at once.
        PlayServicesSmsRetriever playServices = bindPlayServices(CommonStatusCodes.SUCCESS);
        MainActivity activity = start();
        // Runs queued main-looper work, such as the bind and the service's answer, before the
        // count is read.
        shadowOf(getMainLooper()).idle();
        System.out.println("SMS retriever requests answered by Play services: " + playServices.answered);
        // A name the handler lacks prints the notImplemented sentinel instead of a value.
        for (String method : new String[] {"getTcsApiUrl", "getTcsApiInternalUrl", "getTcsApiKey", "getEncryptKey", "getTcsApiCvcIndex", "getGosiApiUrl", "getGosiApiInternalUrl"}) {
            print(activity, CONFIG, method, null);
        }
        // Passing -Dusername or -Dpassword overrides the sample login; otherwise the defaults are
        // used.
        print(activity, CREDENTIALS, "registerCredentials", Map.of("username", System.getProperty("username", "amal"), "password", System.getProperty("password", "s3cret")));
        print(activity, CREDENTIALS, "requestCredentials", null);
        // Clearing and then requesting again prints empty strings for both fields.
        print(activity, CREDENTIALS, "clearCredentials", null);
        print(activity, CREDENTIALS, "requestCredentials", null);
    }

    private static void print(MainActivity activity, String channel, String method, Object arguments) throws Exception {
        System.out.println(channel + " " + method + " -> " + call(activity, channel, method, arguments));
    }

    static PlayServicesSmsRetriever bindPlayServices(int statusCode) {
        PlayServicesSmsRetriever playServices = new PlayServicesSmsRetriever(statusCode);
        // Robolectric hands back playServices for any bindService intent with this action and
        // package, which is how ServiceClient.connect builds its intent; the ComponentName is what
        // onServiceConnected receives.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PlayServicesSmsRetriever.ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", PlayServicesSmsRetriever.class.getName()),
                playServices);
        return playServices;
    }

    static MainActivity start() {
        // setup runs create, start, postCreate, resume and visible, so engine configuration and
        // the retriever request are done when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Works whether the handler replies at once or later on the main looper. A reply from another
     * thread makes the messenger throw in that thread and leaves the future incomplete, so the
     * ten-second wait runs out.
     */
    static Object call(MainActivity activity, String channel, String method, Object arguments) throws Exception {
        CompletableFuture<Object> reply = new CompletableFuture<>();
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send(channel, new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply.complete(result);
            }

            @Override
            public void notImplemented() {
                reply.complete(NOT_IMPLEMENTED);
            }
        });
        // Replies come on the platform thread: run its looper.
        for (long end = System.currentTimeMillis() + 10000; !reply.isDone() && System.currentTimeMillis() < end; ) {
            // Each idle runs every task queued so far, including replies that the handler posted
            // while it worked.
            shadowOf(getMainLooper()).idle();
        }
        // If the loop stopped on time rather than on a reply, a zero timeout makes get throw
        // TimeoutException instead of blocking.
        return reply.get(0, TimeUnit.SECONDS);
    }
}
