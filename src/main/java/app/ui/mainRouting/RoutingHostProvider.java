/*
 * Supplies on demand one of three values tied to a MainModuleActivity: the start destination
 * string from its launch intent, or the popup-window or compose-dialog routing host resolved from
 * the activity's scope. The variant given at construction picks which one, and any value other
 * than 0 or 1 yields the dialog host. Each invoke looks the value up again; nothing is cached.
 */
package app.ui.mainRouting;

import app.compat.SystemAccessors;

import android.content.Intent;
import android.os.Build;

import com.work.app.ui.mainFlow.MainModuleActivity;
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost;
import com.work.app.uiCoreCompose.routing.popupWindow.PopupWindowsHost;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class RoutingHostProvider implements Function0 {
    public final MainModuleActivity activity;
    public final int variant;

    public RoutingHostProvider(MainModuleActivity mainModuleActivity, int variant) {
        this.variant = variant;
        this.activity = mainModuleActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Serializable destination;
        switch (this.variant) {
            case 0:
                MainModuleActivity.Companion companion = MainModuleActivity.companion;
                MainModuleActivity mainModuleActivity = this.activity;
                // From API 33 the extra is read through SystemAccessors; below that the untyped
                // getSerializableExtra is used.
                if (Build.VERSION.SDK_INT >= 33) {
                    Intent intent = mainModuleActivity.getIntent();
                    if (intent != null) {
                        // A null intent yields null here, as in the legacy branch.
                        return (String) SystemAccessors.getStartDestination(intent);
                    }
                    return null;
                }
                Intent legacyIntent = mainModuleActivity.getIntent();
                Serializable serializableExtra = legacyIntent != null ? legacyIntent.getSerializableExtra("start_destination") : null;
                // An absent extra or one of another Serializable type both give null; only a
                // String is returned.
                boolean isString = serializableExtra instanceof String;
                if (!isString) {
                    destination = null;
                } else {
                    destination = serializableExtra;
                }
                if (!isString) {
                    return null;
                }
                return (String) destination;
            case 1:
                MainModuleActivity.Companion popupCompanion = MainModuleActivity.companion;
                MainModuleActivity popupActivity = this.activity;
                // The result is cast to PopupWindowsHost, so a scope entry of another type would
                // throw ClassCastException.
                return (PopupWindowsHost) popupActivity.getScope().a(Reflection.factory.b(PopupWindowsHost.class), null, null);
            default:
                MainModuleActivity.Companion dialogCompanion = MainModuleActivity.companion;
                MainModuleActivity dialogActivity = this.activity;
                return (ComposeDialogsRoutingHost) dialogActivity.getScope().a(Reflection.factory.b(ComposeDialogsRoutingHost.class), null, null);
        }
    }
}
