/*
 * Copies Android clipboard change notifications into Compose state. On each primary clip change,
 * it asks the Compose clipboard manager whether it holds text and stores that answer in hasClip,
 * replacing the previous value.
 */
package app.clipboard;

import android.content.ClipboardManager;

import androidx.compose.runtime.MutableState;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final androidx.compose.ui.platform.ClipboardManager clipboardManager;
    public final MutableState hasClip;

    public ClipboardChangeListener(androidx.compose.ui.platform.ClipboardManager clipboardManager, MutableState hasClip) {
        this.clipboardManager = clipboardManager;
        this.hasClip = hasClip;
    }

    @Override
    public final void onPrimaryClipChanged() {
        Boolean hasText = this.clipboardManager.hasText();
        this.hasClip.setValue(hasText);
    }
}
