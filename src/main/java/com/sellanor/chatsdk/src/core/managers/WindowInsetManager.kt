/*
 * Holds the root view whose padding KeyboardAnimationCallback sets, plus the keyboardVisible flag
 * that the callback updates.
 */
package com.sellanor.chatsdk.src.core.managers

import android.view.View

internal class WindowInsetManager(val rootView: View) {
    var keyboardVisible = false
}
