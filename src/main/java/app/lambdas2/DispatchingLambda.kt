/*
 * Turns one single-argument call into one of several fixed actions, picked by the case index set
 * at construction. The cases build API request objects, send a report event, hide a bottom sheet,
 * assemble a sign-up form component from Koin-resolved dependencies, read from a byte channel, or
 * record a flag and call a navigation controller. The four captured arguments have no fixed types:
 * each case casts them to what it needs, so a mismatched argument fails with ClassCastException
 * only when invoked. Some cases also use the call's input, and cases 6 and else write results back
 * through captured Ref holders.
 */
package app.lambdas2

import android.os.Bundle
import androidx.compose.material3.SheetState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import callbacks.SelectionCallback
import com.arkivanov.decompose.ComponentContext
import com.work.adminapi.model.Informer
import com.work.api.impl.BaseApiImpl
import com.work.api.impl.EmailApiImpl
import com.work.api.impl.SmsAuthApiImpl
import com.work.api.impl.WebGamesApiImpl
import com.work.api.request.ChangeEmailRequest
import com.work.api.request.CheckCodeRequest
import com.work.api.request.OddinLobbyHtmlRequest
import com.work.app.handler.impl.RegistrationErrorMessageHandler
import com.work.app.model.AuthBundle
import com.work.app.model.RegistrationBundle
import com.work.app.report.AppReport
import com.work.app.report.event.basket.CouponResize
import com.work.app.report.event.informers.InformerPopupCloseEvent
import com.work.app.repository.impl.FAPromoCodeRepositoryImpl
import com.work.app.repository.impl.RegistrationRepositoryImpl
import com.work.app.storage.impl.RegistrationStorageImpl
import com.work.app.ui.authorization.flows.sign_up.PasswordStepNavigator
import com.work.app.ui.authorization.flows.sign_up.form.RealFormSignUpComponent
import com.work.app.ui.authorization.utils.KoinComponentFactory
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import io.ktor.client.plugins.HttpTimeoutKt
import io.ktor.client.request.HttpRequestData
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import okio.BufferedSource
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

/**
 * Single-argument function that runs one of several captured bodies, chosen by [caseIndex].
 */
class DispatchingLambda(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * The parameters are listed as arg1, arg2, arg4, arg3 but passed on in the order arg1, arg2,
     * arg3, arg4, so the named fields still match what case 1 reads; the case index is fixed at 1.
     */
    constructor(arg1: String, arg2: String, arg4: SmsAuthApiImpl, arg3: String) : this(arg1, arg2, arg3, arg4, 1)

    /**
     * Returns a request object or component for cases 0, 1, 2 and 5, and Unit for all other cases.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The input is the session string and becomes the fourth request argument.
                val session = input as String
                // The endpoint and the appId function come from the API instance, and the function
                // is called anew on each invoke.
                val api: BaseApiImpl = arg4 as EmailApiImpl
                ChangeEmailRequest(
                    arg1 as String,
                    arg2 as String,
                    arg3 as String,
                    session,
                    api.endpoint,
                    api.appId.invoke(),
                )
            }
            // The input is ignored here; all request values come from the captured arguments.
            1 -> {
                val api: BaseApiImpl = arg4 as SmsAuthApiImpl
                CheckCodeRequest(
                    arg1 as String,
                    arg2 as String,
                    api.endpoint,
                    arg3 as String,
                    api.appId.invoke(),
                )
            }
            2 -> {
                val session = input as String
                val api: BaseApiImpl = arg4 as WebGamesApiImpl
                // arg2 and arg3 are cast to nullable Int, so either may be null without a cast
                // failure.
                OddinLobbyHtmlRequest(
                    arg1 as String,
                    arg2 as Int?,
                    arg3 as Int?,
                    session,
                    api.endpoint,
                    api.appId.invoke(),
                )
            }
            // The input is ignored; the close event is sent before the arg4 callback runs.
            3 -> {
                arg1 as AppReport
                arg2 as Informer
                (arg3 as InformerPopupCloseEvent.Action).let { action ->
                    InformerPopupCloseEvent(
                        arg2.id,
                        action,
                    )
                }.let { event ->
                    arg1.send(event)
                }
                (arg4 as () -> Unit)()
                Unit
            }
            4 -> {
                // The input must be a CouponResize.Type; it is passed to arg1 before the sheet is
                // hidden.
                val sInfoType = input as CouponResize.Type
                (arg1 as BasketDialogContract).J3(sInfoType)
                // The callback given to hideNow wraps arg4, and the scope from arg3 goes in as the
                // last argument.
                hideNow(
                    arg2 as SheetState,
                    SelectionCallback(26, arg4 as Function1<*, *>),
                    arg3 as CoroutineScope,
                )
                Unit
            }
            5 -> {
                // The input must be the factory; it is used only to reach Koin scopes.
                val factory = input as KoinComponentFactory
                // Dependencies come from the component's own scope when it has one, else from the root scope
                val storageScope: Scope =
                    if (factory is KoinScopeComponent) factory.scope else factory.getKoin().scopeRegistry.rootScope
                // Koin get with null qualifier and parameters resolves the unqualified definition
                // and throws when none is registered for the class.
                val storage: RegistrationStorageImpl = storageScope.get(RegistrationStorageImpl::class, null, null)
                // The same scope choice is repeated before each of the four lookups.
                val handlerScope: Scope =
                    if (factory is KoinScopeComponent) factory.scope else factory.getKoin().scopeRegistry.rootScope
                val messageHandler: RegistrationErrorMessageHandler =
                    handlerScope.get(RegistrationErrorMessageHandler::class, null, null)
                val promoCodeScope: Scope =
                    if (factory is KoinScopeComponent) factory.scope else factory.getKoin().scopeRegistry.rootScope
                val promoCodeRepository: FAPromoCodeRepositoryImpl =
                    promoCodeScope.get(FAPromoCodeRepositoryImpl::class, null, null)
                val repositoryScope: Scope =
                    if (factory is KoinScopeComponent) factory.scope else factory.getKoin().scopeRegistry.rootScope
                val repository: RegistrationRepositoryImpl =
                    repositoryScope.get(RegistrationRepositoryImpl::class, null, null)
                // The result is a new component built from three captured arguments and four
                // resolved dependencies.
                RealFormSignUpComponent(
                    arg1 as ComponentContext,
                    promoCodeRepository,
                    arg2 as AuthBundle,
                    arg3 as RegistrationBundle,
                    messageHandler,
                    storage,
                    repository,
                    arg4 as PasswordStepNavigator,
                )
            }
            6 -> {
                // The BufferedSource is used through its ReadableByteChannel interface, whose read
                // returns the byte count or -1 at end of stream.
                val channel: ReadableByteChannel = arg2 as BufferedSource
                val context = arg4 as CoroutineContext
                val buffer = input as ByteBuffer
                val readResult = try {
                    channel.read(buffer)
                } catch (e: Throwable) {
                    // The job's cancellation cause wins over the read failure once the job is cancelled;
                    // while it is active the read failure stands
                    var cause = e
                    // Reading context.job can itself throw, for example when the context holds no
                    // Job; that exception then replaces the read failure.
                    val cancellation = try {
                        if (context.job.isCancelled) context.job.getCancellationException() else null
                    } catch (inner: Throwable) {
                        cause = inner
                        null
                    }
                    // Example: a SocketTimeoutException while the job is active gives no
                    // cancellation, so error is the timeout and goes to the mapping below; if the
                    // job is cancelled, its CancellationException is thrown unchanged.
                    val error: Throwable = cancellation ?: cause
                    throw if (error is SocketTimeoutException) {
                        // Only socket timeouts are mapped, together with the request data from
                        // arg3; any other error is rethrown as is.
                        HttpTimeoutKt.a(arg3 as HttpRequestData, error)
                    } else {
                        error
                    }
                }
                (arg1 as Ref.IntRef).element = readResult
                // The byte count is returned through the IntRef in arg1, not as the result.
                Unit
            }
            else -> {
                // Any case index outside 0 to 6, negative ones included, ends up here.
                val navBackStackEntry = input as NavBackStackEntry
                (arg1 as Ref.BooleanRef).element = true
                (arg2 as NavControllerImpl).a(
                    arg3 as NavDestination,
                    arg4 as Bundle?,
                    navBackStackEntry,
                    emptyList(),
                )
                // The flag in arg1 is set before the controller call, so it stays true even if
                // that call throws.
                Unit
            }
        }
    }

}
