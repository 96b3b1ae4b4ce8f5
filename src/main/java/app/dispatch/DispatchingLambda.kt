/*
 * Serves as one shared one-argument callback for many unrelated parts of the app, such as HTTP
 * client setup, serialization descriptors, favourites, web views, error screens and dialogs. The
 * integer kind fixed at construction selects the branch, and target is the object that branch acts
 * on. Each call casts the argument and target to the types that branch expects, does its work and
 * returns Unit or a branch-specific value. No state is kept between calls apart from what the
 * target objects hold.
 */
package app.dispatch

import android.app.Application
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.ui.callbacks2.ForwardingAction
import coil3.Image
import coil3.transform.Transformation
import com.sellanor.chatsdk.src.data.core.KtorNetworkClient
import com.work.api.model.Match
import com.work.app.databinding.ActivityShareBetBinding
import com.work.app.model.Action
import com.work.app.model.ErrorMessage
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.InteractionType
import com.work.app.model.Screen
import com.work.app.model.TimerDiff
import com.work.app.model.WebState
import com.work.app.model.forMatch
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.model.navCmd.InstallApkNavCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.ui.betFlow.success.impl.BetSuccessDialogContractImpl
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContract
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogOnDispose
import com.work.app.ui.common.component.EditTextClearComponent
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.ui.favouritesFlow.model.ContentUiState
import com.work.app.ui.favouritesFlow.nested.favouritesPage.impl.FavouritesPageViewModel
import com.work.app.ui.liveVideosFlow.player.PlayerActivity
import com.work.app.ui.paymentFlow.PaymentsDestinationOnStopOrDispose
import com.work.app.ui.paymentFlow.impl.PaymentsViewModel
import com.work.app.ui.secret.SecretContract
import com.work.app.ui.shareBetFlow.viewHolder.GifVH
import com.work.app.ui.shareBetFlow.viewHolder.NoGifVH
import com.work.app.ui.smsProblemsFlow.SmsProblemsDialog
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionViewModel
import com.work.app.ui.verificationFlow.email.VerificationEmailViewModel
import com.work.app.ui.verificationFlow.personaldata.DocumentNumberHintDialog
import com.work.app.uiCore.widget.errorView.toAction
import com.work.app.uiCore.widget.errorView.toActionList
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.WalletWithCoinsLottieProvider
import com.work.app.uiCoreCompose.components.lottie.impl.WarningLottieProvider
import com.work.app.uiCoreCompose.theme.EdgeGradientWidth
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel
import com.work.app.util.applySentryLink
import com.work.app.util.setCursorPosition
import com.work.app.util.showKeyboard
import com.work.networkext.retry.CoroutineDelayRunner
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.FileStorage
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.serialization.kotlinx.json.json
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer
import logging.LoggingSetup

/**
 * Pairs a captured object with a branch number, so one class can stand in for many different
 * lambdas; both values are fixed for the life of the instance.
 */
class DispatchingLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Every branch casts target and p1 without checks, so an instance built with a kind that does
     * not match its target's type fails with ClassCastException on first call.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (p1 as ContentNegotiationConfig).json((target as KtorNetworkClient).a)
                return Unit
            }
            1 -> {
                run {
                    val context = (target as Application)
                    val config = (p1 as HttpCache.Config)
                    try {
                        val cacheDir = File(context.cacheDir, "lc_cache")
                        // exists() is checked first because mkdirs() returns false for a directory
                        // that is already there; storage is attached only when the directory
                        // exists afterwards.
                        if (cacheDir.exists() || cacheDir.mkdirs()) {
                            config.publicStorage(FileStorage(cacheDir))
                        }
                    } catch (e: Exception) {
                        // Without a usable cache directory the client simply runs uncached.
                    }
                    return Unit
                }
            }
            2 -> {
                run {
                    // Retries compareAndSet until it wins, which amounts to an atomic overwrite:
                    // with diffSec 42 the counter ends at 42 whatever value it held before.
                    val timerDiff = (p1 as TimerDiff)
                    val secondsLeft = (target as BetSuccessDialogContractImpl).secondsLeft
                    while (true) {
                        val cur = secondsLeft.value
                        if (secondsLeft.compareAndSet(cur, timerDiff.diffSec.toInt())) return Unit
                    }
                }
            }
            3 -> {
                // List key: the sport id, or a placeholder built from the index.
                run {
                    val it = (p1 as Int)
                    // getOrNull makes an index past the end of sports fall through to the
                    // placeholder instead of throwing.
                    return (target as ContentUiState.Success).sports
                        .getOrNull(it)?.id
                        ?: com.google.android.gms.internal.mlkit_vision_barcode_bundled.a_2.h(it, "index_")
                }
            }
            4 -> {
                run {
                    val file = (p1 as File)
                    val navCmd = InstallApkNavCmd(file)
                    (target as UpdateDescriptionViewModel).navigate(navCmd = navCmd)
                    return Unit
                }
            }
            5 -> {
                (p1 as ClassSerialDescriptorBuilder).annotations = (target as ObjectSerializer<*>).b
                return Unit
            }
            6 -> {
                run {
                    val classSerialDescriptorBuilder = (p1 as ClassSerialDescriptorBuilder)
                    val methodTripleSerializer = (target as TripleSerializer<*, *, *>)

                    // kotlinx serialization numbers descriptor elements in the order they are
                    // added, so first, second and third get indices 0, 1 and 2.
                    methodTripleSerializer.a.descriptor.also {
                        classSerialDescriptorBuilder.element("first", it)
                    }
                    methodTripleSerializer.b.descriptor.also {
                        classSerialDescriptorBuilder.element("second", it)
                    }
                    methodTripleSerializer.c.descriptor.also {
                        classSerialDescriptorBuilder.element("third", it)
                    }
                    return Unit
                }
            }
            7 -> {
                run {
                    val match = (p1 as Match)
                    val suspendCallback = (target as FavouritesPageViewModel)

                    // The ordinar is hidden before any check, so it is hidden even when the call
                    // ends in a login redirect or does nothing.
                    suspendCallback.hideOrdinar()
                    val login = suspendCallback
                        .userRepository
                        .getUser()
                        ?.info
                        ?.login

                    // A missing user, user info or login all count as logged out: the user is sent
                    // to login and the caller only vibrates.
                    if (login == null) {
                        suspendCallback
                            .navigate(navCmd = LoginNavCmd())
                        return FavoriteEventResult.ResultJustVibrate.instance
                    }
                    val favouriteMatchesRepository = suspendCallback
                        .favouriteMatchesRepository
                    val matches = favouriteMatchesRepository.getFavouriteEntries()
                    val favoriteMatches = matches
                        ?.forMatch(match = match)
                        ?: return FavoriteEventResult.ResultNothing.instance
                    // Only an entry in the REAL state is deleted; any other state only vibrates.
                    if (favoriteMatches.state != FavouriteMatches.State.REAL) {
                        return FavoriteEventResult.ResultJustVibrate.instance
                    }
                    // The delete action reuses the entry's own type and the view model's screen,
                    // and marks the interaction as a click.
                    val favoriteAction = FavouriteMatchesAction.Delete(
                        type = favoriteMatches.type,
                        login = login,
                        match = match,
                        screen = suspendCallback.screen,
                        isGo = false,
                        interactionType = InteractionType.CLICK,
                    )
                    favouriteMatchesRepository.removeFavourite(
                        action = favoriteAction
                    )
                    return FavoriteEventResult.ResultDeleted.instance
                }
            }
            8 -> {
                run {
                    val switchView = (target as ActivityShareBetBinding)
                        .withBetAmountSwitchCompat
                    // Inverts the switch's current state, so each call flips it once.
                    switchView.isChecked = !switchView.isChecked
                    return Unit
                }
            }
            9 -> {
                run {
                    val webView = (p1 as WebView)
                    // The state is saved into the bundle before destroy(), since a destroyed
                    // WebView has nothing left to save; the bundle is then wrapped and published
                    // so the view can be restored later.
                    val stateBundle = Bundle()
                        .apply { webView.saveState(this); webView.destroy() }
                        .let(WebState::StateBundle)
                    (target as BaseComposeWebViewModel)
                        .webState
                        .value = stateBundle
                    return Unit
                }
            }
            10 -> {
                run {
                    (target as EditTextClearComponent).editText.let { editText ->
                        editText.setText("")
                        // After the text is cleared the cursor is set to 0, the only valid
                        // position in empty text, and the keyboard is opened for the view that
                        // just took focus.
                        editText.setCursorPosition(0)
                        editText.requestFocus()
                        editText.showKeyboard()
                        return Unit
                    }
                }
            }
            11 -> {
                run {
                    (target as CoroutineDelayRunner).pendingJob = null
                    return Unit
                }
            }
            12 -> {
                run {
                    val ms = (target as Long)
                    val config = (p1 as HttpTimeoutConfig)
                    // The one Long target is used for both limits; with 15000 the connect and
                    // whole-request timeouts are both 15000 ms, and the socket timeout is left
                    // alone.
                    config.connectTimeoutMillis = ms
                    config.requestTimeoutMillis = ms
                    return Unit
                }
            }
            13 -> {
                run {
                    (target as ForwardingAction)(
                        (p1 as ContentNegotiationConfig),
                    )
                    return Unit
                }
            }
            14 -> {
                run {
                    (target as LoggingSetup).invoke((p1 as LoggingConfig))
                    return Unit
                }
            }
            15 -> {
                run {
                    val error = (target as ErrorMessage)
                    val builder = (p1 as ErrorUiStateBuilder)
                    // A blank title keeps whatever title the builder already has, while the
                    // subtitle is always replaced by the message.
                    if (error.title.isNotBlank()) {
                        builder.title = error.title
                    }
                    // The error's uuid is handed to applySentryLink before the subtitle and
                    // animation are set.
                    builder.applySentryLink(sentry = error.uuid)
                    builder.subtitle = error.message
                    builder.lottieProvider = WarningLottieProvider
                    return Unit
                }
            }
            16 -> {
                // Leave full screen first; otherwise let the default back handling run.
                run {
                    val callback = (p1 as OnBackPressedCallback)
                    val activity = (target as PlayerActivity)

                    val controllerView = activity.playerControllerView
                    // A null controller view is treated like a player that is not in full screen.
                    if (controllerView != null && controllerView.fullScreen) {
                        activity.playerControllerView?.fullScreenButton?.performClick()
                    } else {
                        // The callback is disabled so the dispatcher skips it and runs the next
                        // handler instead of calling back into this one; it is enabled again so
                        // the next press is intercepted too.
                        callback.isEnabled = false
                        activity.onBackPressedDispatcher.onBackPressed()
                        callback.isEnabled = true
                    }
                    return Unit
                }
            }
            17 -> {
                // Returns a new dispose handler bound to the contract instead of Unit.
                return BonusInfoDialogOnDispose(target as BonusInfoDialogContract)
            }
            18 -> {
                run {
                    val overlay = (target as LinearGradient)
                    val x = (p1 as ContentDrawScope)
                    // The content is drawn first so the gradient sits on top of it.
                    x.drawContent()
                    val i = EdgeGradientWidth
                    // Covers a strip along the right edge as wide as EdgeGradientWidth in pixels:
                    // with a width of 1080 px and an edge of 48 px the strip starts at x 1032 and
                    // spans the full height.
                    x.drawRect(
                        brush   = overlay,
                        topLeft = Offset(x.size.width - i.toPx(), 0f),
                        size    = Size(i.toPx(), x.size.height),
                    )
                    return Unit
                }
            }
            19 -> {
                (target as SecretContract).setLoading((p1 as Boolean))
                return Unit
            }
            20 -> {
                run {
                    // Both the gif and the events listener must be present; if either is null the
                    // click does nothing.
                    val gif = (target as GifVH)
                        .gif
                        ?: return Unit
                    val events = (target as GifVH)
                        .events
                        ?: return Unit
                    events
                        .onGifSelected(gifModel = gif)
                    return Unit
                }
            }
            21 -> {
                run {
                    (target as NoGifVH)
                        .events
                        ?.onGifSelected(gifModel = null)
                    return Unit
                }
            }
            22 -> {
                run {
                    val diff = (p1 as TimerDiff)
                    val viewModel = (target as VerificationEmailViewModel)
                    // The seconds are written before postState() so the posted state carries the
                    // new value.
                    viewModel
                        .emailViewState
                        .timerSeconds = diff.diffSec
                    viewModel.postState()
                    return Unit
                }
            }
            23 -> {
                // Ignores the argument and always returns the same captured image.
                return target as Image
            }
            24 -> {
                // Cache key part: running index and the transformation's own key.
                run {
                    val transformation = (p1 as Transformation)
                    // Post-increment returns the old index, so a shared counter starting at 0
                    // yields keys like "0:blur" and then "1:crop" for successive transformations.
                    return (target as Ref.IntRef).element++
                        .toString()
                        .plus(":")
                        .plus(transformation.cacheKey)
                }
            }
            25 -> {
                run {
                    val builder = (p1 as ErrorUiStateBuilder)
                    // Sets a fixed balance error with a deposit button, filling in title,
                    // subtitle, animation and button text.
                    builder.title = com.olimp.app.R.string.fast_bet_balance_error_title
                    builder.subtitle = com.olimp.app.R.string.fast_bet_balance_error_message
                    builder.lottieProvider = WalletWithCoinsLottieProvider
                    builder.buttonText = com.olimp.app.R.string.deposit
                    // The deposit navigation command is built for the captured screen and sits
                    // next to a fixed action id in one action list.
                    builder.buttonActions = listOf(
                        Action.ById(3085694),
                        DepositPaymentsNavCmd(target as Screen).toAction(),
                    ).toActionList()
                    // Lets the user close the error without taking the deposit action.
                    builder.closable = true
                    return Unit
                }
            }
            26 -> {
                run {
                    val throwable = (p1 as Throwable)
                    (target as FavouriteMatchesRepositoryImpl).handleError(throwable)
                    return Unit
                }
            }
            27 -> {
                run {
                    (target as PaymentsViewModel).onScreenStarted()
                    return PaymentsDestinationOnStopOrDispose()
                }
            }
            28 -> {
                run {
                    (target as SmsProblemsDialog).dismissAllowingStateLoss()
                    return Unit
                }
            }
            else -> {
                run {
                    (target as DocumentNumberHintDialog).dismissAllowingStateLoss()
                    return Unit
                }
            }
        }
    }
}
