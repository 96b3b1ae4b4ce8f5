/*
 * Wraps two lambdas as an UnauthorizedContract, with logIn and register each calling its matching
 * lambda. The composable keeps one instance across recompositions and builds a new one only when
 * the context or either lambda differs from the last call.
 */
package com.work.app.uiCoreCompose.components.unauthorized

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class UnauthorizedCallback(
    private val logInCallback: () -> Unit,
    private val registerCallback: () -> Unit,
) : UnauthorizedContract {

    override fun logIn() {
        logInCallback()
    }

    override fun register() {
        registerCallback()
    }
}

/** One callback per context and pair of lambdas, kept across recompositions. */
@Composable
fun rememberUnauthorizedCallback(
    context: Context,
    logInCallback: () -> Unit,
    registerCallback: () -> Unit,
): UnauthorizedContract = remember(context, logInCallback, registerCallback) {
    UnauthorizedCallback(logInCallback, registerCallback)
}
