/*
 * Refreshes the accessibility delegate's list of enabled services whenever touch exploration turns
 * on or off. It queries the manager in both cases, unlike the accessibility-state listener, which
 * stores an empty list when disabled.
 */
package app.compat3;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

public final class TouchExplorationStateListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat owner;

    public TouchExplorationStateListener(AndroidComposeViewAccessibilityDelegateCompat owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        AndroidComposeViewAccessibilityDelegateCompat owner = this.owner;
        owner.enabledServices = owner.accessibilityManager.getEnabledAccessibilityServiceList(-1);
    }
}
