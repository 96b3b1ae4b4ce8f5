/*
 * Passes its SettingsController to CrashlyticsCore.a on whichever thread runs it. Mode 0 and every
 * other mode make the same call, so the mode does not change what run does. The core and the
 * controller are fixed at construction, so each run uses the same pair.
 */
package app.telemetry;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

public final class CoreSettingsTask implements Runnable {
    public final int mode;
    public final CrashlyticsCore core;
    public final SettingsController controller;

    public CoreSettingsTask(CrashlyticsCore crashlyticsCore, SettingsController settingsController, int i) {
        this.mode = i;
        this.core = crashlyticsCore;
        this.controller = settingsController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.mode != 0) {
            SettingsController settingsController = this.controller;
            this.core.a(settingsController);
            return;
        }
        this.core.a(this.controller);
    }
}
