/*
 * Runs one of many small actions, chosen by the integer type, against an untyped target. Each
 * branch casts target to the type it needs, then either performs a side effect and returns Unit,
 * or computes and returns a value. Those values include Koin parameter holders, a coil memory
 * cache, a string resource id or a string. Codes 0 through 28 have their own branches, and every
 * other code falls through to the final branch.
 */
package actions

import android.app.ActivityManager
import android.view.Window
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SliderState
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.navigation.NavBackStackEntry
import cache.MemoryCacheSizeFactory
import coil3.ImageLoader
import coil3.memory.EmptyStrongMemoryCache
import coil3.memory.MemoryCache
import coil3.memory.RealMemoryCache
import coil3.memory.RealStrongMemoryCache
import coil3.memory.RealWeakMemoryCache
import coil3.memory.StrongMemoryCache
import com.arkivanov.decompose.Relay
import com.arkivanov.decompose.router.children.NavEvent
import com.olimp.app.R
import com.work.api.model.Match
import com.work.app.model.navCmd.FinishNavCmd
import com.work.app.model.navCmd.SupportNavCmd
import com.work.app.other.impl.LinkResolverImpl
import com.work.app.ui.authorization.flows.recovery.password.RealNewPasswordComponent
import com.work.app.ui.authorization.flows.recovery.phone.RealPhoneRecoveryComponent
import com.work.app.ui.authorization.flows.session_sign_in.RealSessionSignInComponent
import com.work.app.ui.authorization.flows.session_sign_in.SessionSignInComponent
import com.work.app.ui.authorization.navigation.ExitAuthorization
import com.work.app.ui.customApiUrlFlow.CustomApiUrlContract
import com.work.app.ui.enableNotificationsFlow.impl.EnableNotificationsViewModel
import com.work.app.ui.fastBetConfigureFlow.FastBetConfigureDialogContract
import com.work.app.ui.fastBetConfigureFlow.model.FastBetConfigureCDR
import com.work.app.ui.guideThemeAndNavStyleFlow.model.GuideThemeAndNavStyleCDR
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarViewModel
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastViewStateCreator
import com.work.app.ui.selectorFlow.SelectorDialogContract
import com.work.app.ui.selectorFlow.model.SelectorCDR
import com.work.app.ui.updateFlow.common.UpdateComponent
import com.work.app.ui.updateFlow.common.model.ProgressUiState
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract
import com.work.videosapi.model.MatchVideoInfo
import io.ktor.client.plugins.internal.ByteChannelReplay
import io.ktor.http.content.OutgoingContent
import kotlin.Pair
import kotlin.Unit
import kotlinx.coroutines.JobImpl
import org.koin.core.parameter.parametersOf

/**
 * The pairing of type with target is not checked when the object is built, so a target of the
 * wrong class fails with ClassCastException only when invoke runs.
 */
class ActionInvoker(val target: Any?, val type: Int) : () -> Any? {

    /**
     * Needed for the unchecked generic cast of the relay in branch 12.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (type) {
            0 -> {
                // A fresh FinishNavCmd is made on each call and passed as the nav command, with
                // null as the first argument.
                val cmd = FinishNavCmd()
                (target as EnableNotificationsViewModel).navigate(null, navCmd = cmd)
                Unit
            }

            1 -> {
                (target as SelectorDialogContract).close()
                Unit
            }

            // Passes an empty value to onValueChange, the same pattern branch 26 uses for the
            // sign-in input.
            2 -> {
                (target as TextFieldContract).onValueChange("")
                Unit
            }

            3 -> (target as OutgoingContent.ReadChannelContent).e()

            4 -> (target as RealNewPasswordComponent).state.value.input.c().b

            5 -> {
                (target as CustomApiUrlContract).onAddCustomApiUrlClick()
                Unit
            }

            // Wraps the match as a single Koin parameter, so a definition that takes a Match can
            // be resolved with it.
            6 -> parametersOf(target as Match)

            7 -> parametersOf((target as SelectorCDR).args)

            8 -> {
                (target as JobImpl).d()
                Unit
            }

            9 -> (target as ByteChannelReplay).a()

            // Returns a one-element list holding the pair.
            10 -> listOf(target as Pair<*, *>)

            11 -> {
                // Builds a coil memory cache whose size depends on how much RAM the device has.
                val builder = MemoryCache.Builder()
                val context = (target as ImageLoader.Builder).a
                // The default fraction is 0.2, and it drops to 0.15 on low-RAM devices.
                var percent = 0.2
                try {
                    // getSystemService may return null, and the !! then throws. The catch below
                    // swallows that and any other exception, so the fraction stays at 0.2.
                    val systemService = context.getSystemService(ActivityManager::class.java)
                    if (systemService!!.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                    // Keeps the default percentage when the service can't be queried
                }
                // Written as negated comparisons, so a NaN fraction is also rejected.
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                builder.a = MemoryCacheSizeFactory(percent, context)
                val weakMemoryCache = RealWeakMemoryCache()
                val sizeFactory = builder.a ?: throw IllegalStateException("maxSizeBytesFactory == null")
                // The factory returns a Number, which is converted to a byte count.
                val maxSizeBytes = (sizeFactory.invoke() as Number).toLong()
                // The strong and weak caches share one RealWeakMemoryCache instance. A size of
                // zero or less gives an EmptyStrongMemoryCache instead of a sized one.
                val strongMemoryCache: StrongMemoryCache =
                    if (maxSizeBytes > 0L) {
                        RealStrongMemoryCache(maxSizeBytes, weakMemoryCache)
                    } else {
                        EmptyStrongMemoryCache(weakMemoryCache)
                    }
                RealMemoryCache(strongMemoryCache, weakMemoryCache)
            }

            12 -> {
                (target as Relay<NavEvent>).a(NavEvent.Back)
                Unit
            }

            13 -> (target as RealPhoneRecoveryComponent).state.value.input.c().b

            14 -> BroadcastViewStateCreator((target as BroadcastTopBarViewModel).dependencies.resources)

            15 -> (target as MatchVideoInfo).toString()

            16 -> {
                (target as UpdateComponent).navCmdPipeline.dispatch(SupportNavCmd(true))
                Unit
            }

            17 -> (target as NavBackStackEntry).h.b()

            18 -> {
                (target as FastBetConfigureDialogContract).onDismiss()
                Unit
            }

            19 -> {
                val cdr = target as GuideThemeAndNavStyleCDR
                parametersOf(cdr.theme, cdr.navStyle)
            }

            // ProgressUiState.NoProgress maps to R.string.update, and any other progress state
            // maps to R.string.downloading_with_dots.
            20 ->
                if ((target as ProgressUiState) is ProgressUiState.NoProgress) {
                    R.string.update
                } else {
                    R.string.downloading_with_dots
                }

            21 -> (target as BottomSheetScaffoldState).a.e.g()

            22 -> (target as SheetState).d

            23 -> {
                val state = target as SliderState
                // The field n must hold a SnapshotMutableStateImpl with a Boolean value, or the
                // casts throw. The callback b is called only when that value is false and b is
                // non-null.
                if (!((state.n as SnapshotMutableStateImpl<*>).value as Boolean)) {
                    state.b?.invoke()
                }
                Unit
            }

            24 -> {
                (target as SnackbarData).dismiss()
                // Returns true instead of Unit once the snackbar is dismissed.
                true
            }

            25 -> {
                (target as RealSessionSignInComponent).onOutput(ExitAuthorization)
                Unit
            }

            26 -> {
                (target as SessionSignInComponent).onInputChange("")
                Unit
            }

            27 -> parametersOf((target as FastBetConfigureCDR).args)

            28 -> {
                (target as Window?)?.setWindowAnimations(-1)
                Unit
            }

            else -> {
                // Any type outside 0 to 28 reaches this branch, so the target must then be a
                // LinkResolverImpl.
                val scheme: String = (target as LinkResolverImpl).context.getString(R.string.deep_link_app_scheme)
                scheme
            }
        }
}
