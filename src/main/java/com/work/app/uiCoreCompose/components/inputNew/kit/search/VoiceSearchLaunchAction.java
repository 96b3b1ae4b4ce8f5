/*
 * When invoked, it starts the voice variant's Intent through the stored activity result launcher.
 */
package com.work.app.uiCoreCompose.components.inputNew.kit.search;

import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VoiceSearchLaunchAction implements Function0 {
    public final ManagedActivityResultLauncher launcher;
    public final Variant variant;

    public VoiceSearchLaunchAction(ManagedActivityResultLauncher launcher, Variant variant) {
        this.launcher = launcher;
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // The variant must be a Variant.Voice; any other variant makes this cast throw
        // ClassCastException before anything is launched.
        Intent intent = ((Variant.Voice) this.variant).intent;
        this.launcher.launch(intent);
        return Unit.INSTANCE;
    }
}
