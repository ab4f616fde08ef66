// Stand-in for Flutter's BinaryMessenger: keeps each channel's handler and delivers to it the
// calls that the Dart side's stand-in sends, with the Result that answers them, which throws off
// the platform thread as the engine does. No codec.
package io.flutter.plugin.common;

import android.os.Looper;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        // A channel without a handler throws NullPointerException here, where Flutter sends back
        // an empty reply.
        handlers.get(channel).onMethodCall(call, new MethodChannel.Result() {
            @Override
            public void success(Object reply) {
                onPlatformThread();
                result.success(reply);
            }

            @Override
            public void notImplemented() {
                onPlatformThread();
                result.notImplemented();
            }
        });
    }

    private static void onPlatformThread() {
        if (!Looper.getMainLooper().isCurrentThread()) throw new IllegalStateException("Reply off the platform thread");
    }
}
