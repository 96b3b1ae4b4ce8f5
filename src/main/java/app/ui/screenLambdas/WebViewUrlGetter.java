/*
 * Returns the current URL of a captured Android WebView each time it is invoked, replacing a null
 * URL with an empty string so callers always get a non-null String. Both kind branches behave the
 * same.
 */
package app.ui.screenLambdas;

import android.webkit.WebView;

import kotlin.jvm.functions.Function0;

public final class WebViewUrlGetter implements Function0 {
    public final int kind;
    public final WebView webView;

    public WebViewUrlGetter(WebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                String url = this.webView.getUrl();

                return url == null ? "" : url;
            default:
                String url2 = this.webView.getUrl();

                return url2 == null ? "" : url2;
        }
    }
}
