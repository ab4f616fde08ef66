/*
 * Exposes app configuration to Flutter Dart code over a method channel. setupChannel registers
 * handleMethodCall on the engine's binary messenger, and each method name maps either to a value
 * from TcsApiUrl or to a manifest meta-data entry read through the package manager. Nothing is
 * cached, so each key request fetches ApplicationInfo again. Null or unrecognised method names are
 * answered with notImplemented.
 */
package app.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.Objects;

import apiconfig.TcsApiUrl;

import lombok.SneakyThrows;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class TcsConfigPlugin {

    private final Context context;
    private final String channelName;

    public TcsConfigPlugin(Context context) {
        this.context = context;
        this.channelName = "com.example.tcsksa/config";
    }

    public final void setupChannel(FlutterEngine engine) {
        MethodChannel channel = new MethodChannel(
            engine.getDartExecutor().getBinaryMessenger(),
            channelName
        );
        
        // The method reference binds this instance. Until this runs, nothing on the Android side
        // answers calls on this channel name.
        channel.setMethodCallHandler(this::handleMethodCall);
    }

    /**
     * Lets the checked NameNotFoundException from the meta-data helpers escape without being
     * declared. It propagates out of the handler instead of being turned into result.error.
     */
    @SneakyThrows
    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        // Switching on a null String throws NullPointerException, so a null method name has to be
        // filtered out first.
        if (call.method == null) {
            result.notImplemented();
            return;
        }

        switch (call.method) {
            case "getTcsApiUrl":
                result.success(TcsApiUrl.tcsApiUrl.getValue());
                break;
            case "getTcsApiInternalUrl":
                result.success(TcsApiUrl.tcsApiInternalUrl.getValue());
                break;
            case "getTcsApiKey":
                result.success(getTcsApiKey());
                break;
            case "getEncryptKey":
                result.success(getEncryptKey());
                break;
            case "getTcsApiCvcIndex":
                result.success(getTcsApiCvcIndex());
                break;
            case "getGosiApiUrl":
                result.success(TcsApiUrl.gosiApiUrl.getValue());
                break;
            case "getGosiApiInternalUrl":
                result.success(TcsApiUrl.gosiApiInternalUrl.getValue());
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    private final String getTcsApiKey() throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = getApplicationInfo();
        String key = appInfo.metaData.getString("TCSAPI_KEY");
        // Bundle.getString returns null when the entry is absent or is not a string. This turns
        // that case into a NullPointerException rather than sending null to Dart.
        Objects.requireNonNull(key);
        return key;
    }

    private final String getEncryptKey() throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = getApplicationInfo();
        String key = appInfo.metaData.getString("ENCRYPT_KEY");
        Objects.requireNonNull(key);
        return key;
    }

    private final int getTcsApiCvcIndex() throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = getApplicationInfo();
        // Bundle.getInt returns 0 when the entry is absent or not an int, so a missing index
        // reaches Dart as 0 instead of failing.
        return appInfo.metaData.getInt("TCSAPI_CVC_INDEX");
    }

    // Loaded with the manifest meta-data included
    private final ApplicationInfo getApplicationInfo() throws PackageManager.NameNotFoundException {
        // Without the GET_META_DATA flag, the returned metaData bundle is null and every getter
        // above would fail.
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
            context.getPackageName(),
            PackageManager.GET_META_DATA
        );
        return appInfo;
    }
}
