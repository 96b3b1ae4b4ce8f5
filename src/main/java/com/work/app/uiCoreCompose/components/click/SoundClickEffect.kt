/*
 * Plays the view's standard click sound; failures are swallowed unless IS_QA is set, in which case
 * they are rethrown.
 */
package com.work.app.uiCoreCompose.components.click

import android.view.SoundEffectConstants
import android.view.View
import com.work.app.model.IS_QA

data class SoundClickEffect(
    private val view: View
) {
    fun playClickSound() {
        try {
            view.playSoundEffect(SoundEffectConstants.CLICK)
        } catch (e: Throwable) {
            if (IS_QA) throw e
        }
    }
}
