/*
 * Renders the PIN screen for the given view model. Back presses log out, and the view model's
 * navigation commands are forwarded only while the screen is resumed.
 */
package com.work.app.ui.qlFlow.quickLogin

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.work.app.ui.qlFlow.component.PinCodeComponent
import com.work.app.ui.qlFlow.quickLogin.impl.QuickLoginViewModel

@Composable
fun QuickLoginContent(
    modifier: Modifier,
    quickLoginContract: QuickLoginViewModel,
) {
    BackHandler { quickLoginContract.logOut() }

    val coroutineScope = rememberCoroutineScope()

    // Keying on the view model restarts the collector whenever a different instance is passed in.
    LifecycleResumeEffect(key1 = quickLoginContract) {
        ResumeEffectHandler(coroutineScope, quickLoginContract).invoke(this)
    }

    PinCodeComponent(modifier, contract = quickLoginContract)
}
