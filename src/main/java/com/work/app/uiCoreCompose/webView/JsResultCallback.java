/*
 * Receives a string value and passes it to the client's view model as a page title change,
 * together with the key given at construction.
 */
package com.work.app.uiCoreCompose.webView;

import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback<String> {
    public final String $key;
    public final ComposeWebViewClient this$0;

    public JsResultCallback(ComposeWebViewClient composeWebViewClient, String str) {
        this.this$0 = composeWebViewClient;
        this.$key = str;
    }

    @Override
    public final void onReceiveValue(String obj) {
        this.this$0.getViewModel().onPageTitleChanged(this.$key, obj);
    }
}
