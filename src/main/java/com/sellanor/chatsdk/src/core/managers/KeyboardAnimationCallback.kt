/*
 * Tracks window-insets animations for the root view held by WindowInsetManager. onPrepare sets
 * keyboardVisible to true and onEnd sets it back to false, so the flag is true only while an
 * animation runs. On every progress frame, the root view's padding is set from the current
 * system-bar and keyboard insets. DISPATCH_MODE_STOP keeps the animation from being dispatched to
 * the children of the view this callback is attached to.
 */
package com.sellanor.chatsdk.src.core.managers

import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

internal class KeyboardAnimationCallback(
    private val manager: WindowInsetManager
) : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        manager.keyboardVisible = false
    }
    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        manager.keyboardVisible = true
    }
    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {

        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

        // Keep content above whichever is taller: the keyboard or the navigation bar
        val bottom = max(
            ime.bottom,
            systemBars.bottom
        )
        // For example, a keyboard inset of 800 and a navigation bar of 48 give a bottom padding of
        // 800. With the keyboard closed, the inset is 0, so the padding falls back to 48.
        manager.rootView.setPadding(
            systemBars.left,
            systemBars.top,
            systemBars.right,
            bottom
        )
        // The insets are returned unconsumed, so they still pass on to other listeners.
        return insets
    }
}
