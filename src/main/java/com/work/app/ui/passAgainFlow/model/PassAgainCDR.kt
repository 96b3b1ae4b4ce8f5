/*
 * Registers the pass-again dialog as a compose dialog route whose id is the object's class name.
 * It renders the dialog with a contract taken from the current Koin scope and routes dismissal
 * through handleDialogClosed.
 */
package com.work.app.ui.passAgainFlow.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.passAgainFlow.PassAgainDialog
import com.work.app.ui.passAgainFlow.PassAgainDialogContract
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import org.koin.compose.currentKoinScope

object PassAgainCDR : ComposeDialogRoute {

  override val id: String = javaClass.name

  @Composable
  override fun Content(
    navCmdEvents: NavCmdEvents,
    customLinkify: CustomLinkify,
    deepLinkAnalyzer: DeepLinkAnalyzer
  ) {
    val koinScope = currentKoinScope()
    // The two null keys never change, so only the Koin scope is a real key. The contract is
    // fetched once per scope instead of on every recomposition.
    val contract = remember(null, koinScope, null) {
      koinScope.get<PassAgainDialogContract>()
    }
    PassAgainDialog(
        contract = contract,
        onDismissed = remember(navCmdEvents) { { handleDialogClosed(navCmdEvents, it, this) } }
    )
  }
}
