/*
 * Fills an ErrorUiStateBuilder with a title wrapped from a resource id, the raw message id as
 * subtitle and NotFoundLottieProvider, then copies each non-null button into a builder slot.
 */
package app.ui.errorstate

import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.NotFoundLottieProvider

class ErrorStateBuilderAction(
    private val titleRes: Int,
    private val messageRes: Int,
    private val primaryButton: ErrorUiState.Button?,
    private val secondaryButton: ErrorUiState.Button?,
    private val tertiaryButton: ErrorUiState.Button?
) : (ErrorUiStateBuilder) -> Unit {
    override fun invoke(errorUiStateBuilder: ErrorUiStateBuilder) {
        errorUiStateBuilder.apply {
            title = titleRes.toTextWrapper()
            subtitle = messageRes
            lottieProvider = NotFoundLottieProvider
            // The slots shift down by one: primary goes to secondaryButton, secondary to
            // tertiaryButton and tertiary to quaternaryButton. A null argument leaves that builder
            // slot unchanged.
            this@ErrorStateBuilderAction.primaryButton?.let { secondaryButton = it }
            this@ErrorStateBuilderAction.secondaryButton?.let { tertiaryButton = it }
            this@ErrorStateBuilderAction.tertiaryButton?.let { quaternaryButton = it }
        }
    }
}
