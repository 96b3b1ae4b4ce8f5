/*
 * Wraps a target object and a numeric mode into a no-argument function whose invoke casts the
 * target to the type that mode expects, then either acts on it or builds a value from it. Modes
 * that only act return Unit; the others return a request, image options, a string, a decode
 * result, Koin parameters, a count, an iterator or a scope. Only the mode picks the branch, so a
 * target whose runtime type does not match its mode fails with a ClassCastException when invoked.
 * Each call reads the target afresh and nothing is kept between calls.
 */
package actions

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import coil3.Extras
import coil3.Image
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.DecodeUtils
import coil3.getExtra
import coil3.request.maxBitmapSize
import coil3.size.Scale
import coil3.size.Size
import coil3.svg.SvgDecoder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.olimp.app.R
import com.work.adminapi.model.WhitelistIdentifier
import com.work.adminapi.request.CheckWhitelistRequest
import com.work.app.model.FilterResetType
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.navCmd.MainMatchesNavCmd
import com.work.app.repository.impl.FastBetRepositoryImpl
import com.work.app.repository.impl.FavouriteMatchesRepositoryImpl
import com.work.app.ui.amountDialogFlow.AmountViewStateHolder
import com.work.app.ui.amountDialogFlow.HideAmountSheetAction
import com.work.app.ui.authorization.shared_components.error_dialog.ErrorDialogComponent
import com.work.app.ui.bonusInfoDialogFlow.impl.BonusInfoDialogContractImpl
import com.work.app.ui.bonusInfoDialogFlow.model.BonusInfoCDR
import com.work.app.ui.common.uiMenu.UIMenuContract
import com.work.app.ui.editChannelFlow.model.EditChannelCDR
import com.work.app.ui.emailFlow.common.EmailActionViewModel
import com.work.app.ui.historyFlow.HistoryContract
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsViewModel
import com.work.app.ui.livechatFlow.viewHolder.LCAttachmentImageVH
import com.work.app.ui.mainMatchesFlow.MainMatchesDestination
import com.work.app.ui.popupWindowFlow.fastBet.FastBetStateType
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.ui.secret.nested.accessDialog.AccessDialogContract
import com.work.app.ui.specialOffersFlow.impl.SpecialOfferContractImpl
import com.work.app.ui.specialOffersFlow.impl.SpecialOffersViewModel
import com.work.app.ui.verificationFlow.phone.VerificationPhoneViewModel
import com.work.app.uiCoreCompose.components.filterChip.ClearFilterChipContract
import com.work.app.util.getViewHolderContext
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.update
import okio.internal.ResourceFileSystem
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.ScopeService
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.parameter.parametersOf

class DeferredActionDispatcher(
    val target: Any?,
    val mode: Int
) : () -> Any? {

    /**
     * Any mode outside 0 to 28 falls through to the scope branch at the end, so the target must
     * then be a ScopeService.
     */
    override fun invoke(): Any? {
        return when (mode) {
            0 -> { (target as ClearFilterChipContract).invoke(FilterResetType.CLICK_BY_CHIPS); Unit }
            // The same owner is both the lifecycle being observed and the argument of the
            // Recreator added to it.
            1 -> { val owner = target as SavedStateRegistryOwner; owner.lifecycle.addObserver(Recreator(owner)); Unit }
            // The state flow goes back to Unused and countDownStarted is cleared in the same call.
            2 -> { val repository = target as FastBetRepositoryImpl; repository.stateFlow.value = FastBetStateType.Unused; repository.countDownStarted = false; Unit }
            3 -> { (target as FavouriteMatchesRepositoryImpl).loadFavourites(); Unit }
            4 -> { (target as AccessDialogContract).close(); Unit }
            // A null target raises NoWhenBranchMatchedException rather than a
            // NullPointerException, and a non-null phone yields a CheckWhitelistRequest with its
            // value.
            5 -> { CheckWhitelistRequest(phone = (target as WhitelistIdentifier.Phone? ?: throw NoWhenBranchMatchedException()).value) }
            6 -> { (target as BonusInfoDialogContractImpl).userRepository.refreshUserInfo(); Unit }
            // A null contract makes this a no-op that still returns Unit, and mode 19 does the
            // same for UIMenuContract.
            7 -> { (target as HistoryContract?)?.invoke(); Unit }
            // Glide options center-crop first and then round the corners, using the thinSpace
            // dimension in pixels read from the view holder's context resources.
            8 -> { RequestOptions().transform(CenterCrop(), RoundedCorners(getViewHolderContext(target as LCAttachmentImageVH).getResources().getDimensionPixelSize(R.dimen.thinSpace))) }
            // The timestamp is zeroed before postState so that the posted state already holds the
            // reset value.
            9 -> { val res = target as VerificationPhoneViewModel; res.stateImpl.timestamp = 0L; res.postState(); Unit }
            // CLOSE and BACK_BUTTON share one string, BURGER_BUTTON has its own, and every other
            // format gives null.
            10 -> { when (target as ToolbarIconFormat) { ToolbarIconFormat.CLOSE, ToolbarIconFormat.BACK_BUTTON -> { "button:header_back" } ToolbarIconFormat.BURGER_BUTTON -> { "button:header_left_menu" } else -> { null } } }
            11 -> {
                val decoder = target as SvgDecoder
                // The source is read inside use, so it is closed once parsing returns or throws.
                val svg = decoder.a.source().use { coil3.svg.internal.a(it) }
                val viewBox = svg.d()
                var width: Float
                var height: Float
                // With decoder.c set and a view box present, the size is the view box extent, so
                // 0, 0, 24, 24 gives 24 by 24. Otherwise the parsed width and height are used.
                if (decoder.c && viewBox != null) {
                    width = viewBox[2] - viewBox[0]
                    height = viewBox[3] - viewBox[1]
                } else {
                    width = svg.f()
                    height = svg.height
                }
                val options = decoder.b
                // Positive dimensions are multiplied by screen density only when decoder.e is set
                // and the original size is requested; at density 2.0 a width of 24 becomes 48.
                if (decoder.e && options.size == Size.ORIGINAL) {
                    val density = options.context.resources.displayMetrics.density
                    if (width > 0f) {
                        width *= density
                    }
                    if (height > 0f) {
                        height *= density
                    }
                }
                // Non-positive dimensions fall back to 512 for the source size passed to
                // DecodeUtils.
                val srcWidth = if (width > 0f) width.roundToInt() else 512
                val srcHeight = if (height > 0f) height.roundToInt() else 512
                val scale = options.scale
                val dstSize = DecodeUtils.a(srcWidth, srcHeight, options.size, scale, options.getExtra(Extras.Key.maxBitmapSize))
                // the target size is packed as width in the high and height in the low 32 bits
                var dstWidth = (dstSize shr 32).toInt()
                var dstHeight = (dstSize and 0xffffffffL).toInt()
                // One shared multiplier keeps the aspect ratio. For 48 by 48 into 100 by 50, FILL
                // takes max(2.08, 1.04) and gives 100 by 100, while FIT takes the minimum and
                // gives 50 by 50. If either dimension is non-positive, the packed size is used
                // unchanged.
                if (width > 0f && height > 0f) {
                    val widthPercent = dstWidth / width
                    val heightPercent = dstHeight / height
                    val multiplier = when (scale) {
                        Scale.FILL -> maxOf(widthPercent, heightPercent)
                        Scale.FIT -> minOf(widthPercent, heightPercent)
                    }
                    dstWidth = (multiplier * width).toInt()
                    dstHeight = (multiplier * height).toInt()
                    // Without a view box, svg.c receives a rectangle from the origin to the
                    // computed width and height.
                    if (viewBox == null) {
                        svg.c(floatArrayOf(0f, 0f, width, height))
                    }
                }
                // These three calls run in this order before svg.g is called with the final
                // dimensions.
                svg.e()
                svg.a()
                svg.b(options)
                val image = svg.g(dstWidth, dstHeight)
                var result: Image = image
                val renderToBitmap = decoder.d
                // When decoder.d is set, the image is drawn onto a new ARGB_8888 bitmap of the
                // same size, and the same flag is passed on to DecodeResult.
                if (renderToBitmap) {
                    val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
                    image.draw(Canvas(bitmap))
                    result = bitmap.asImage()
                }
                DecodeResult(result, renderToBitmap)
            }
            12 -> { (target as ErrorDialogComponent).onClick.invoke(); Unit }
            13 -> { (target as SpecialOfferContractImpl).textFieldState.value.text.toString() }
            // The loading flag is cleared before offers are requested with true.
            14 -> { val model = target as SpecialOffersViewModel; model.loadingState.update { false }; model.loadOffers(true); Unit }
            15 -> { ResourceFileSystem.a(target as ResourceFileSystem) }
            16 -> { listOf(target as SvgDecoder.Factory) }
            // Koin parameters are positional, so the order of bonus and then screen matters.
            17 -> { val cdr = target as BonusInfoCDR; parametersOf(cdr.bonus, cdr.screen) }
            18 -> { parametersOf((target as EditChannelCDR).channel) }
            19 -> { (target as UIMenuContract?)?.invoke(); Unit }
            20 -> { (target as LanguageSettingsViewModel).languagesRepository.loadLanguages(); Unit }
            21 -> { parametersOf((target as MainMatchesDestination).args) }
            22 -> { (target as HideAmountSheetAction).invoke(); Unit }
            23 -> {
                // A null controller is skipped, and in every case the mode returns Unit.
                val res = target as SoftwareKeyboardController?
                if (res != null) {
                    try {
                        res.a()
                    } catch (e: Throwable) {
                        // failures of the keyboard controller are ignored
                    }
                }
                Unit
            }
            24 -> { val res = target as AmountViewStateHolder; res.textFieldState.value.text.toString() }
            // The unchecked cast to List means a pages value that is not a list fails here.
            25 -> { ((target as ContentUiState).pages as List<*>).size }
            // Modes 26 and 27 return a new iterator over an array target or an Iterable target.
            26 -> { (target as Array<*>).iterator() }
            27 -> { (target as Iterable<*>).iterator() }
            // The navigation command sets clearBackStackOnCancel to true.
            28 -> { val r = MainMatchesNavCmd(
                            clearBackStackOnCancel = true
                        ); (target as EmailActionViewModel).navigate(navCmd = r); Unit }
            else -> {
                // The existing scope for the service's id is returned if there is one. Otherwise a
                // scope is created under the service's scope name with the service as source, so
                // repeated calls reuse one scope.
                val service = target as ScopeService
                val koin = service.getKoin()
                val scopeId = service.getScopeId()
                koin.getScopeOrNull(scopeId)
                    ?: koin.createScope(service.getScopeId(), service.getScopeName(), service)
            }
        }
    }
}
