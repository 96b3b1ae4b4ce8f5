/*
 * Holds the Screen value that identifies the first feedback step, built from a fixed key.
 */
package com.work.app.ui.feedback.step1.model

import com.work.app.model.Screen

object Step1Constants {
    val screen: Screen = Screen("feedback_step_1")
}
