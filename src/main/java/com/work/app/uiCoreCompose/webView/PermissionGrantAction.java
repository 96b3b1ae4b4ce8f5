/*
 * Runs as a no-argument function. It grants the stored WebView permission request every resource
 * the request itself lists, then returns Unit.
 */
package com.work.app.uiCoreCompose.webView;

import android.webkit.PermissionRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionGrantAction implements Function0 {
    public final PermissionRequest $request;

    public PermissionGrantAction(PermissionRequest permissionRequest) {
        this.$request = permissionRequest;
    }


    @Override

    public final Object invoke() {
        this.$request.grant(this.$request.getResources());
        return Unit.INSTANCE;
    }
}
