/*
 * Static helpers that read typed Serializable values from intents and bundles under fixed keys,
 * build PackageManager flag objects, query the package manager, and cast or register
 * back-invocation callbacks. The getters use the class-checked overloads, which return null when
 * the key is absent or the stored value is not of the named class, so callers must handle null. No
 * method keeps state.
 */
package app.compat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.work.api.model.PlacedBet;
import com.work.app.model.AuthBundle;
import com.work.app.model.Screen;
import com.work.app.model.livechat.LCRating;
import com.work.videosapi.model.MatchVideoInfo;

import java.io.File;
import java.io.Serializable;

public final class SystemAccessors {
    public static Serializable getMatchVideoInfo(Intent pushIntent) {
        // The class passed is MatchVideoInfo.Success, so a stored MatchVideoInfo of another
        // subtype also yields null.
        return pushIntent.getSerializableExtra("matchVideoInfo", MatchVideoInfo.Success.class);
    }

    public static Serializable getAuthBundle(Bundle args) {
        return args.getSerializable("auth_bundle", AuthBundle.class);
    }

    public static Serializable getStartDestination(Intent intent) {
        return intent.getSerializableExtra("start_destination", String.class);
    }

    public static Serializable getImageFile(Intent intent) {
        return intent.getSerializableExtra("imageFile", File.class);
    }

    public static PackageManager.ApplicationInfoFlags getAppInfoFlags() {
        // Each flag object wraps a raw long value; the two getters below pass 0L and so request no
        // optional fields.
        PackageManager.ApplicationInfoFlags docl = PackageManager.ApplicationInfoFlags.of(128L);
        return docl;
    }

    public static PackageManager.ComponentInfoFlags getComponentInfoFlags() {
        PackageManager.ComponentInfoFlags docl = PackageManager.ComponentInfoFlags.of(0L);
        return docl;
    }

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        PackageManager.PackageInfoFlags docl = PackageManager.PackageInfoFlags.of(0L);
        return docl;
    }

    /**
     * Returns null when no provider is registered under that fixed authority; the flags come from
     * the caller.
     */
    public static ProviderInfo queryAppMarketProvider(PackageManager packageManager, PackageManager.ComponentInfoFlags docl) {
        ProviderInfo hmsPro;
        hmsPro = packageManager.resolveContentProvider("com.huawei.appmarket.commondata", docl);
        return hmsPro;
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asBackCallback(Object obj) {
        // A non-callback obj throws ClassCastException here, while null passes through unchanged.
        OnBackInvokedCallback backInvokedCallback = (OnBackInvokedCallback)obj;
        return backInvokedCallback;
    }

    public static Serializable getShareBetFromScreen(Intent intent) {
        return intent.getSerializableExtra("ShareBetActivity_from_screen", Screen.class);
    }

    public static Serializable getFromScreen(Bundle bundle) {
        return bundle.getSerializable("fromScreen", Screen.class);
    }

    /**
     * Serves as a presence check: it returns normally when pkgName is known to the package manager
     * and throws NameNotFoundException otherwise.
     */
    public static void requirePackageInfo(PackageManager packageManager, String pkgName, PackageManager.PackageInfoFlags docl) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo(pkgName, docl);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback backDispatcher) {
        // The first argument is the priority, and higher priorities are dispatched first, so this
        // callback runs ahead of any registered with a lower one.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backDispatcher);
    }

    public static Serializable getShareBetPlacedBet(Intent intent) {
        return intent.getSerializableExtra("ShareBetActivity_placed_bet", PlacedBet.class);
    }

    public static Serializable getLcRating(Bundle bundle) {
        return bundle.getSerializable("lcRating", LCRating.class);
    }

}
