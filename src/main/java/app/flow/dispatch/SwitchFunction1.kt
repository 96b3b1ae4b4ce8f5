/*
 * Bundles three unrelated one-argument callbacks into one function object, with `$case` fixed at
 * construction choosing the branch that invoke runs. Case 0 uses its argument as a
 * KoinComponentFactory to resolve storages, a repository and handlers, then builds a
 * RealSignInFlowComponent from them and the captured values. Case 1 uses its argument as a
 * LifecycleResumePauseEffectScope: it copies destination settings into a UiFeaturesHolder, applies
 * orientation-dependent flags to an Activity and returns a pause-or-dispose result. Any other case
 * sets two BooleanRef flags and pops a back-stack entry. The captured values are held as Any? and
 * cast inside invoke, so values that do not match `$case` fail with ClassCastException only when
 * the callback runs.
 */
package app.flow.dispatch

import android.app.Activity
import android.content.res.Configuration
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.internal.NavControllerImpl
import com.arkivanov.decompose.ComponentContext
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.model.AuthBundle
import com.work.app.navigation.NavigationDestination
import com.work.app.navigation.`NavigationDestination$Content$lambda$5$lambda$4$$inlined$onPauseOrDispose$1`
import com.work.app.other.AuthErrorHandler
import com.work.app.repository.impl.AuthRepositoryImpl
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.storage.impl.LoginStorageImpl
import com.work.app.storage.impl.PushTokenStorageImpl
import com.work.app.ui.authorization.flows.sign_in.RealSignInFlowComponent
import com.work.app.ui.authorization.utils.KoinComponentFactory
import com.work.app.ui.mainFlow.model.ApplyFlags
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder
import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Ref
import org.koin.core.component.get
import org.koin.core.error.ClosedScopeException
import org.koin.core.error.NoDefinitionFoundException

/**
 * Each field's runtime type depends on `$case`: `$flagged` is a String in case 0, a
 * UiFeaturesHolder in case 1 and a Ref.BooleanRef otherwise, so the field names fit only some
 * branches.
 */
class SwitchFunction1(
    private val `$flagged`: Any?,
    private val `$shouldPreventExit`: Any?,
    private val param0: Boolean,
    private val `$safeSpaceViewModel`: Any?,
    private val `$backStack`: Any?,
    private val `$case`: Int,
) : (Any?) -> Any? {
    /**
     * Builds only the default-branch variant (`$case` 2); it takes the NavControllerImpl before
     * param0 and reorders them when delegating, so cases 0 and 1 must use the primary constructor.
     */
    constructor(
        `$flagged`: Ref.BooleanRef,
        `$shouldPreventExit`: Ref.BooleanRef,
        `$safeSpaceViewModel`: NavControllerImpl,
        param0: Boolean,
        `$backStack`: ArrayDeque<*>,
    ) : this(
        `$flagged`,
        `$shouldPreventExit`,
        param0,
        `$safeSpaceViewModel`,
        `$backStack`,
        2
    )

    /**
     * Returns the new sign-in component in case 0, the pause-or-dispose result in case 1 and Unit
     * otherwise.
     */
    override fun invoke(p1: Any?): Any? {
        when (`$case`) {
            0 -> {
                val factory = p1 as KoinComponentFactory
                val loginStorage = factory.get<LoginStorageImpl>()
                val authRepository = factory.get<AuthRepositoryImpl>()
                val pushTokenStorage = factory.get<PushTokenStorageImpl>()
                // The error handler is optional: a closed scope or a missing definition yields null
                val errorHandler: AuthErrorHandler? = try {
                    KoinComponentFactory.get<AuthErrorHandler>()
                } catch (e: ClosedScopeException) {
                    null
                } catch (e: NoDefinitionFoundException) {
                    null
                }
                val lastLoginStorage = factory.get<LastLoginStorageImpl>()
                val loginErrorMessageHandler = factory.get<LoginErrorMessageHandler>()
                val applicationRuntimeStorage = factory.get<ApplicationRuntimeStorageImpl>()
                // The cast of `$backStack` to () -> Unit can only check for a Function0 at
                // runtime, hence the suppression; a mismatched return type would not fail here.
                @Suppress("UNCHECKED_CAST")
                return RealSignInFlowComponent(
                    `$flagged` as String,
                    `$shouldPreventExit` as AuthBundle,
                    authRepository,
                    param0,
                    `$safeSpaceViewModel` as ComponentContext,
                    pushTokenStorage,
                    loginErrorMessageHandler,
                    applicationRuntimeStorage,
                    `$backStack` as () -> Unit,
                    loginStorage,
                    errorHandler,
                    lastLoginStorage,
                )
            }

            1 -> {
                val scope = p1 as LifecycleResumePauseEffectScope
                val destination = `$shouldPreventExit` as NavigationDestination
                val holder = `$flagged` as UiFeaturesHolder
                // Writes this destination's toolbar and back settings and the captured mini-player
                // flag into the holder's values, so code reading the holder sees them while the
                // destination is resumed.
                holder.isToolbarHidden.value = destination.isToolbarHidden()
                holder.isBackAllowed.value = destination.isBackAllowed()
                holder.isMiniPlayerEnabled.value = param0
                val orientation = (`$safeSpaceViewModel` as Configuration).orientation
                val activity = `$backStack` as Activity
                // Only an exact ORIENTATION_PORTRAIT takes the portrait path; landscape, square
                // and undefined orientations all take the landscape branch, which also notifies
                // the mini-player bridge.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    NavigationDestination.applyPortraitFlags(destination, activity)
                    destination.applyPortraitOrientation(activity)
                } else {
                    MiniPlayerBridgeImpl.onLandscapeOrientation()
                    NavigationDestination.applyFlags(ApplyFlags.landscapeFlags, activity)
                }
                // The scope keeps this result and runs it on pause or disposal; the holder is
                // passed in so that run can act on the same holder this resume step just set.
                return `NavigationDestination$Content$lambda$5$lambda$4$$inlined$onPauseOrDispose$1`(
                    scope,
                    holder
                )
            }

            else -> {
                // Both flags are set to true before the pop, so they already read true while
                // popEntryFromBackStack runs and in any code the caller runs afterwards.
                val entry = p1 as NavBackStackEntry
                (`$flagged` as Ref.BooleanRef).element = true
                (`$shouldPreventExit` as Ref.BooleanRef).element = true
                // At runtime the cast checks only that `$backStack` is an ArrayDeque, so elements
                // of another type would fail later, inside the pop, not here.
                @Suppress("UNCHECKED_CAST")
                (`$safeSpaceViewModel` as NavControllerImpl).popEntryFromBackStack(
                    entry,
                    param0,
                    `$backStack` as ArrayDeque<NavBackStackEntryState>
                )
                return Unit
            }
        }
    }
}
