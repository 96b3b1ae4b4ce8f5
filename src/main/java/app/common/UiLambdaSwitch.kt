/*
 * Packs many small callbacks into one (Any?) -> Any? class, with the body chosen by the arity
 * value fixed at construction. Each branch casts its argument to the type it expects. It then does
 * one of four things: fills in a builder (dialog, error screen, hint sheet, JSON settings), reads
 * a value such as a file name or id, returns a fixed value, or builds an admin request from a
 * user's login. A wrong argument type throws ClassCastException at the cast. Any arity that is not
 * matched, including negatives, falls to the last branch.
 */
package app.common

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.olimp.app.R
import com.work.adminapi.model.SplashScreen
import com.work.adminapi.request.DeleteAllSubscriptionsRequest
import com.work.adminapi.request.SubscriptionsRequest
import com.work.adminapicore.AdminUser
import com.work.app.model.LocalSplashScreen
import com.work.app.ui.historyFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.hintBottomDialog.util.HintBottomDialogUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.NotFoundLottieProvider
import com.work.app.uiCoreCompose.components.uiState.contentTransform
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.serialization.json.JsonBuilder
import io.ktor.util.CaseInsensitiveString
import io.ktor.util.a
import ru.jalladex.sigma.SigmaUserPropertiesEditor
import java.io.File

/**
 * The arity is never checked at construction and only steers invoke, so the caller must pair each
 * value with the argument type its branch casts to.
 */
class UiLambdaSwitch(val arity: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = when (arity) {
        0 -> androidx.compose.ui.semantics.a(it as SemanticsPropertyReceiver)
        1 -> (it as Boolean).let { }
        2 -> {
            (it as AlertDialogModelBuilder.ButtonBuilder).label = R.string.no
        }

        3 -> {
            (it as AlertDialogModelBuilder).run {
                message = R.string.err_livechat_attachment_http_code_413
                // The positive button is set up by a fresh instance with arity 5, which sets that
                // button's label to R.string.ok.
                positiveButton = button(UiLambdaSwitch(5) as (AlertDialogModelBuilder.ButtonBuilder) -> Unit)
            }
        }

        4 -> {
            (it as AlertDialogModelBuilder.ButtonBuilder).label = R.string.no
        }

        5 -> {
            (it as AlertDialogModelBuilder.ButtonBuilder).label = R.string.ok
        }

        6 -> (it as ErrorUiStateBuilder).run {
            title = R.string.err_line_404_title
            subtitle = R.string.err_live_404_message
            lottieProvider = NotFoundLottieProvider
        }

        7 -> (it as JsonBuilder).run {
            a = true
            d = true
            n = true
            o = true
            e = false
            p = false
        }

        8 -> {
            (it as SigmaUserPropertiesEditor).clear()
            // Yields Unit explicitly rather than whatever clear() returns.
            Unit
        }

        9 -> (it as File).name
        10 -> (it as LocalSplashScreen).id
        11 -> (it as LocalSplashScreen).id
        12 -> (it as File).name
        13 -> (it as SplashScreen).id
        // Ignores its argument and builds a new transform on every call, pairing a fade-in for
        // entering content with a fade-out for leaving content.
        14 -> fadeIn() togetherWith fadeOut()
        15 -> androidx.compose.ui.semantics.a(it as SemanticsPropertyReceiver)
        16 -> null
        17 -> {
            (it as AlertDialogModelBuilder.ButtonBuilder).label = R.string.no
        }

        18 -> {
            (it as AlertDialogModelBuilder.ButtonBuilder).label = R.string.cancel
        }

        19 -> {
            (it as AlertDialogModelBuilder).message = R.string.history_cash_out_unavailable_message
        }

        20 -> (it as HintBottomDialogUiStateBuilder).run {
            title = R.string.unsellable_top_accumulator_description_title
            subtitle = R.string.unsellable_top_accumulator_description
        }

        21 -> {
            (it as AlertDialogModelBuilder).message = R.string.history_cash_out_unavailable_message
        }

        22 -> contentTransform
        // Returns the runtime class of the state, so two different states of the same subtype give
        // equal results.
        23 -> (it as ContentUiState).javaClass
        24 -> androidx.compose.ui.semantics.a(it as SemanticsPropertyReceiver)
        25 -> (it as TextFieldValue).let { }
        26 -> (it as CaseInsensitiveString).a
        27 -> (it as String).a()
        // Arity 28 builds a delete-all request. Every other unmatched arity falls to the else
        // branch and builds a plain subscriptions request. Both use the same login.
        28 -> (it as AdminUser).run {
            DeleteAllSubscriptionsRequest(this.login)
        }

        else -> (it as AdminUser).run {
            SubscriptionsRequest(this.login)
        }
    }
}
