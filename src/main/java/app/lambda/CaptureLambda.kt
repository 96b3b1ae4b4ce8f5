/*
 * Runs one of thirty small bodies, chosen by switchId, against a single captured object that each
 * body casts to the type it expects. Case 0 carries most of the logic. It reads a GIF stream into
 * a Movie, picks a bitmap config, builds a MovieDrawable, applies repeat, callbacks and an
 * optional transformation, and wraps the result in a DecodeResult. The other cases close dialogs,
 * refresh repositories, navigate, finish activities or read current state. A pairing of id and
 * object that does not match fails with ClassCastException at the cast.
 */
package app.lambda

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.graphics.Picture
import android.os.Build
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import coil3.Image
import coil3.RealImageLoader
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.ImageSource
import coil3.gif.AnimatedTransformation
import coil3.gif.GifDecoder
import coil3.gif.MovieDrawable
import coil3.gif.PixelOpacity
import coil3.gif.animatedTransformation
import coil3.gif.animationEndCallback
import coil3.gif.animationStartCallback
import coil3.gif.internal.`UtilsKt$animatable2CompatCallbackOf$1`
import coil3.gif.internal.a
import coil3.gif.repeatCount
import coil3.request.Options
import coil3.request.allowRgb565
import coil3.request.bitmapConfig
import coil3.size.Scale
import coil3.util.isHardware
import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.accompanist.drawablepainter.`DrawablePainter$callback$2$1`
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.Resource2
import com.work.app.model.Screen
import com.work.app.model.WebDisplayType
import com.work.app.model.navCmd.OpenDownloadsNavCmd
import com.work.app.model.navCmd.UrlNavCmd
import com.work.app.model.touch
import com.work.app.report.event.ClickBroMoneyTgBotEvent
import com.work.app.report.impl.FirstBetNotificationPrompt
import com.work.app.repository.impl.LiveVideosRepositoryImpl
import com.work.app.repository.impl.MatchesRepositoryImpl
import com.work.app.ui.authorization.flows.sign_up.password.RealPasswordSignUpComponent
import com.work.app.ui.authorization.flows.sign_up.phone.RealPhoneSignUpComponent
import com.work.app.ui.betFlow.success.impl.BetSuccessDialogContractImpl
import com.work.app.ui.betFlow.success.model.BetSuccessCDR
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarUiStateHolder
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.InfoDialogContract
import com.work.app.ui.deepLinksExampleFlow.nested.infoDialog.model.InfoCDR
import com.work.app.ui.deepLinksExampleFlow.nested.keyWordsDialog.model.KeyWordsCDR
import com.work.app.ui.favouritesFlow.impl.FavouritesViewModel
import com.work.app.ui.favouritesFlow.model.ContentUiState
import com.work.app.ui.fbromoney.impl.FBroMoneyViewModel
import com.work.app.ui.feedback.result.ResultFragment
import com.work.app.ui.liveFlow.nested.liveMatchesPage.impl.LivePageViewModel
import com.work.app.ui.liveVideosFlow.impl.LiveVideosViewModel
import com.work.app.ui.livechatFlow.LivechatViewModel
import com.work.app.ui.matchesFlow.impl.MatchesViewModel
import com.work.app.ui.passAgainFlow.PassAgainDialogContract
import com.work.app.ui.settingsFlow.SettingsContract
import com.work.app.ui.shareBetFlow.ShareBetDialog
import com.work.app.ui.shareBetFlow.ShareBetDialogViewModel
import com.work.app.ui.verificationFlow.email.VerificationEmailViewModel
import com.work.app.uiCoreCompose.components.betting.basketActionButton.BasketActionButtonContract
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel
import app.compat.SystemAccessors
import java.io.Serializable
import kotlin.random.Random
import org.koin.core.parameter.a

// One Function0 shared by several lambdas; switchId selects which body runs on the captured object.
class CaptureLambda(
    val captured: Any?,
    val switchId: Int,
) : () -> Any? {

    /**
     * Side-effect bodies return Unit and the rest return their computed value, so a caller must
     * know which id it built before using the result.
     */
    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                val decoder: GifDecoder = captured as GifDecoder
                val source: ImageSource = a(decoder.a, decoder.c)
                // use closes the source even when decoding throws, and a stream that
                // Movie.decodeStream cannot parse gives null, which reaches the
                // IllegalStateException below.
                val movie: Movie? = source.use { Movie.decodeStream(it.source().inputStream()) }
                // A movie with zero width or height is treated the same as a failed decode.
                if (movie != null && movie.width() > 0 && movie.height() > 0) {
                    val opaque: Boolean = movie.isOpaque()
                    val options: Options = decoder.b
                    val wantsRGB_565: Boolean = options.allowRgb565
                    val config: Bitmap.Config
                    // Example: an opaque GIF with allowRgb565 set gets RGB_565. A translucent one
                    // requesting a hardware config gets ARGB_8888, since hardware bitmaps are
                    // immutable. Any other case keeps the requested config.
                    if (opaque && wantsRGB_565) {
                        config = Bitmap.Config.RGB_565
                    } else if (options.bitmapConfig.isHardware) {
                        config = Bitmap.Config.ARGB_8888
                    } else {
                        config = options.bitmapConfig
                    }
                    val scale: Scale = options.scale
                    val drawable: MovieDrawable = MovieDrawable(movie, config, scale)
                    // -2 skips this block entirely and never reaches the range check. -1 and any
                    // non-negative count are accepted, and a value such as -5 throws
                    // IllegalArgumentException with "Invalid repeatCount: -5".
                    if (options.repeatCount != -2) {
                        val repeatCount: Int = options.repeatCount
                        val message: String? =
                            if (repeatCount >= -1) null else "Invalid repeatCount: $repeatCount"
                        if (message != null)
                            throw IllegalArgumentException(message.toString())
                        drawable.q = repeatCount
                    }
                    val start: (() -> Unit)? = options.animationStartCallback
                    val end: (() -> Unit)? = options.animationEndCallback
                    // The wrapper is registered only when at least one callback is set, so a
                    // request with neither adds nothing to the drawable.
                    if (start != null || end != null) {
                        drawable.e.add(`UtilsKt$animatable2CompatCallbackOf$1`(start, end))
                    }
                    val transformation: AnimatedTransformation? = options.animatedTransformation
                    drawable.r = transformation
                    // With no transformation, or a zero-sized movie, the drawable fields set in
                    // the other branch are reset, and opacity is reported as UNCHANGED.
                    if (transformation == null || drawable.a.width() <= 0 || drawable.a.height() <= 0) {
                        drawable.s = null
                        drawable.t = PixelOpacity.UNCHANGED
                        drawable.u = false
                    } else {
                        val movie: Movie = drawable.a
                        val picture: Picture = Picture()
                        // The transformation draws once into a Picture the size of one movie
                        // frame, and the PixelOpacity it returns is kept on the drawable.
                        val canvas: Canvas = picture.beginRecording(movie.width(), movie.height())
                        drawable.t = transformation.a(canvas)
                        // endRecording must come after the transformation draws and before the
                        // picture is stored, so the stored picture holds the finished drawing.
                        picture.endRecording()
                        drawable.s = picture
                        drawable.u = true
                    }
                    // Invalidating after all settings are applied lets a host redraw with the new
                    // repeat, callback and transformation state.
                    drawable.invalidateSelf()
                    val image: Image = drawable.asImage()
                    // The false argument is DecodeResult's isSampled flag, because the movie is
                    // decoded at its own size without subsampling.
                    return DecodeResult(image, false)
                }
                throw IllegalStateException("Failed to decode GIF.")
            }
            1 -> {
                (captured as BetSuccessDialogContractImpl).close()
                Unit
            }
            // Produces a String from the holder's amount text state.
            2 -> {
                (captured as OrdinarUiStateHolder).amountTextState.c().b.toString()
            }
            3 -> {
                (captured as InfoDialogContract).close()
                Unit
            }
            // Gives the count of sports in a loaded favourites state, and any other ContentUiState
            // subtype fails the cast.
            4 -> {
                (captured as ContentUiState.Success).sports.size
            }
            5 -> {
                (captured as FavouritesViewModel).repository.refresh()
                Unit
            }
            6 -> {
                (captured as LivePageViewModel).liveMatchesRepository.refreshLiveMatches()
                Unit
            }
            7 -> {
                (captured as SettingsContract?)?.onBackPressed()
                Unit
            }
            8 -> {
                (captured as CoroutineLiveData<*>).b = null
                Unit
            }

            // Returns the owner's saved-state-handles view model instead of Unit.
            9 -> {
                (captured as ViewModelStoreOwner).savedStateHandlesVM
            }
            10 -> {
                // Passes the placed bet on and returns whatever that call yields. Cases 11 and 25
                // follow the same pattern with their own data.
                a((captured as BetSuccessCDR).placedBet)
            }
            11 -> {
                a((captured as InfoCDR).deepLinkExample)
            }
            12 -> {
                // From API 33 the argument is read through SystemAccessors, and !! throws if it is
                // absent. Older releases use getSerializable and cast to Screen, which throws for
                // a missing key or another type.
                val fromScreen: Serializable = if (Build.VERSION.SDK_INT >= 33) {
                    SystemAccessors.getFromScreen((captured as ShareBetDialog).requireArguments())!!
                } else {
                    (captured as ShareBetDialog).requireArguments().getSerializable("fromScreen") as Screen
                }
                // The screen read above is passed on, and that call's result is returned.
                a(fromScreen)
            }
            13 -> {
                (captured as ShareBetDialogViewModel).navigateWithEvents(
                    cmd = OpenDownloadsNavCmd()
                )
                Unit
            }
            14 -> {
                (captured as BaseComposeWebViewModel).webState.value
            }
            15 -> {
                // initialLoad is set before loadingState changes, so anything reacting to the
                // change already sees it as true.
                val repository: LiveVideosRepositoryImpl = (captured as LiveVideosViewModel).liveVideosRepository
                repository.initialLoad = true
                // A fresh random number is written each time instead of a fixed value.
                repository.loadingState.value = Random.nextInt()
                Unit
            }
            16 -> {
                (captured as Activity?)?.finish()
                Unit
            }
            17 -> {
                (captured as RealImageLoader).a.d.value
            }
            18 -> {
                (captured as RealPasswordSignUpComponent).state.value.passwordTextState.c().b
            }
            // Opens the bot URL from remote settings in an external browser and pairs the
            // navigation with a click event for reporting.
            19 -> {
                (captured as FBroMoneyViewModel).navigateWithEvents(
                    null,
                    emptyMap(),
                    NavCmdWithEvents(
                        ClickBroMoneyTgBotEvent(),
                        UrlNavCmd(
                            (captured as FBroMoneyViewModel).remoteSettingsGetter.getSettings().additionalPaymentsSettings.broMoneyBotUrl,
                            WebDisplayType.BROWSER,
                        ),
                    ),
                )
                Unit
            }
            20 -> {
                (captured as PassAgainDialogContract).close()
                Unit
            }
            21 -> {
                (captured as BasketActionButtonContract).onClick()
                Unit
            }
            22 -> {
                // Each invoke builds a new callback instance bound to the captured painter.
                `DrawablePainter$callback$2$1`(captured as DrawablePainter)
            }
            23 -> {
                (captured as FirstBetNotificationPrompt).context.getSharedPreferences(
                    "first_bet_notification_prompt",
                    0,
                )
            }
            24 -> {
                (captured as RealPhoneSignUpComponent).state.value.phoneTextState.c().b
            }
            25 -> {
                a(
                    (captured as KeyWordsCDR).keyWords,
                    (captured as KeyWordsCDR).isInteractive,
                    (captured as KeyWordsCDR).applyKeyWordsFlow,
                )
            }
            26 -> {
                (captured as ResultFragment).activity?.finish()
                Unit
            }
            27 -> {
                (captured as LivechatViewModel).repository.reload()
                Unit
            }
            28 -> {
                val repository: MatchesRepositoryImpl = (captured as MatchesViewModel).matchesRepository
                // Only Error and Success touch lastUpdateFlow. A Loading state is left alone, so
                // no extra update is requested while a load runs.
                when (repository.matches.value) {
                    is Resource2.Error -> repository.lastUpdateFlow.touch(true)
                    is Resource2.Loading -> {}
                    is Resource2.Success -> repository.lastUpdateFlow.touch(true)
                }
                Unit
            }
            else -> {
                // Any id above 28, and any negative id, lands here, so such ids must be paired
                // with a VerificationEmailViewModel.
                val viewModel: VerificationEmailViewModel = captured as VerificationEmailViewModel
                viewModel.emailViewState.timestamp = 0L
                // The timestamp is zeroed first so that postState publishes the view state with
                // the reset value.
                viewModel.postState()
                Unit
            }
        }
    }
}
