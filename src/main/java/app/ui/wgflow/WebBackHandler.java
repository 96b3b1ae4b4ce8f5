/*
 * Handles a back action for a web view. It steps back through the web view's history while it can.
 * When no history is left, it either clears the shared isCanGoBack state or restores the
 * activity's status bar and orientation, depending on keepAlive.
 */
package app.ui.wgflow;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import com.work.app.util.UIActivityExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebBackHandler implements Function0 {
    public final MutableState isCanGoBack;
    public final Activity activity;
    public final WebView webView;
    public final boolean keepAlive;

    public WebBackHandler(WebView webView, boolean keepAlive, Activity activity, MutableState isCanGoBack) {
        this.webView = webView;
        this.keepAlive = keepAlive;
        this.activity = activity;
        this.isCanGoBack = isCanGoBack;
    }

    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        WebView webView = this.webView;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            boolean keepAlive = this.keepAlive;
            Activity activity = this.activity;
            // With keepAlive set, the activity is left untouched and only the shared flag is set
            // to false.
            if (keepAlive) {
                this.isCanGoBack.setValue(Boolean.FALSE);
            } else {
                UIActivityExtKt.setLightStatusBar(activity, false);
                UIActivityExtKt.setPortrait(activity);
                // The value -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED. After setPortrait,
                // any other requested orientation is reset to it, and the check skips the call
                // when the orientation is already unspecified.
                if (activity != null && activity.getRequestedOrientation() != -1) {
                    activity.setRequestedOrientation(-1);
                }
            }
        }
        return unit;
    }
}
