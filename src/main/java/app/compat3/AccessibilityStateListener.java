/*
 * Keeps the accessibility delegate's list of enabled services in step with the system. When
 * accessibility turns on, it reads the current list from the manager. When it turns off, it stores
 * an empty list without querying.
 */
package app.compat3;

import android.view.accessibility.AccessibilityManager;

import androidx.collection.MutableIntList;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import java.util.List;

import kotlin.collections.EmptyList;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat owner;

    public AccessibilityStateListener(AndroidComposeViewAccessibilityDelegateCompat owner) {
        this.owner = owner;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean enabled) {
        AndroidComposeViewAccessibilityDelegateCompat owner = this.owner;
        List enabledAccessibilityServiceList;
        if (enabled) {
            // Passing -1 sets every bit of the feedback-type mask, so enabled services of all
            // feedback types are returned.
            enabledAccessibilityServiceList = owner.accessibilityManager.getEnabledAccessibilityServiceList(-1);
        } else {
            MutableIntList list = AndroidComposeViewAccessibilityDelegateCompat.P;
            enabledAccessibilityServiceList = EmptyList.INSTANCE;
        }
        owner.enabledServices = enabledAccessibilityServiceList;
    }
}
