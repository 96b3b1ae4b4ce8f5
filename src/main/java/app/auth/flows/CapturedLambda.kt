/*
 * Implements one function object whose body is picked by mode. The six branches are: build an
 * admin review request, build a password-change request, add request headers, create the sign-up
 * flow component from a Koin factory, draw a rounded progress bar, and add a navigation back stack
 * entry. The five captured values are untyped and each branch casts them to the types it needs.
 * Callers must therefore put values in the positions that branch reads, or a ClassCastException is
 * thrown. The secondary constructors only reorder their arguments into the primary one.
 */
package app.auth.flows

import android.os.Bundle

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl

import com.arkivanov.decompose.ComponentContext
import com.work.adminapi.request.ReviewRequest
import com.work.adminapicore.AdminUser
import com.work.api.impl.UserApiImpl
import com.work.api.request.ChangePasswordViaCodeRequest
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.model.AuthBundle
import com.work.app.model.RegistrationBundle
import com.work.app.other.AuthErrorHandler
import com.work.app.repository.impl.AuthRepositoryImpl
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.LoginStorageImpl
import com.work.app.storage.impl.PushTokenStorageImpl
import com.work.app.ui.authorization.flows.sign_up.RealSignUpFlowComponent
import com.work.app.ui.authorization.utils.KoinComponentFactory
import com.work.networkext.SimpleApi
import com.work.networkext.utils.addRequestIdHeader

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

import kotlin.jvm.internal.Ref

import org.koin.core.component.get
import org.koin.core.error.ClosedScopeException
import org.koin.core.error.NoDefinitionFoundException

/**
 * Тело нескольких лямбд с захваченными значениями; ветка выбирается по `mode`.
 */
internal class CapturedLambda(
    private val value1: Any?,
    private val value2: Any?,
    private val value3: Any?,
    private val value4: Any?,
    private val value5: Any?,
    private val mode: Int,
) : (Any?) -> Any? {

    /**
     * Fixes mode to 3 and stores code as value1 and componentContext as value2, which is the order
     * branch 3 reads them in.
     */
    constructor(
        componentContext: ComponentContext,
        code: String?,
        authBundle: AuthBundle?,
        onFinish: () -> Unit,
        registrationBundle: RegistrationBundle?,
    ) : this(code, componentContext, authBundle, onFinish, registrationBundle, 3)

    /**
     * Stores the four strings as value1 to value4 and api as value5. Branch 1 casts value5 to
     * UserApiImpl, so with mode 1 the api must be that class.
     */
    constructor(
        value1: String?,
        value2: String?,
        api: SimpleApi,
        value3: String?,
        value4: String?,
        mode: Int,
    ) : this(value1, value2, value3, value4, api, mode)

    /**
     * The input has a different type in each branch and is cast there. Branches 2 and 4 and the
     * else branch act through side effects and return Unit.
     */
    override fun invoke(input: Any?): Any? = when (mode) {
        0 -> {
            val adminUser = input as AdminUser
            // A blank value1 becomes null, and a null value4 or value5 becomes an empty string.
            // value2 and value3 are passed through unchanged.
            ReviewRequest(
                (value1 as String?)?.takeIf { it.isNotBlank() },
                value2 as String?,
                value3 as String?,
                adminUser.id,
                (value4 as String?).orEmpty(),
                (value5 as String?).orEmpty(),
            )
        }
        1 -> {
            val session = input as String
            // Inside this block, platformName and commonClient resolve on the UserApiImpl held in
            // value5, and the session input goes in as the third argument.
            with(value5 as UserApiImpl) {
                ChangePasswordViaCodeRequest(
                    value1 as String?,
                    value2 as String?,
                    session,
                    platformName,
                    value3 as String?,
                    commonClient.versionCode(),
                    value4 as String?,
                )
            }
        }
        2 -> {
            val headers = input as HeadersBuilder
            headers.addRequestIdHeader(value1 as String?)
            // A null value2 still yields this call with an empty string, whereas the X-GUID and
            // X-Phone calls below are skipped entirely when their value is null.
            headers.d("COUNTRY_CODE", (value2 as String?) ?: "")
            headers.d("X-Platform", "COMAPP")
            (value3 as String?)?.let { headers.d("X-GUID", it) }
            (value4 as String?)?.let { headers.d("X-Phone", it) }
            headers.d(HttpHeaders.s, "https://company.example")
            Unit
        }
        // Resolves every collaborator from the factory on each invocation, so each call constructs
        // a new RealSignUpFlowComponent.
        3 -> with(input as KoinComponentFactory) {
            val loginStorage = get<LoginStorageImpl>()
            val authRepository = get<AuthRepositoryImpl>()
            // Обработчик ошибок необязателен: при отсутствии определения или закрытом скоупе — null
            val authErrorHandler = try {
                KoinComponentFactory.get<AuthErrorHandler>()
            } catch (e: ClosedScopeException) {
                null
            } catch (e: NoDefinitionFoundException) {
                null
            }
            val pushTokenStorage = get<PushTokenStorageImpl>()
            val loginErrorMessageHandler = get<LoginErrorMessageHandler>()
            val runtimeStorage = get<ApplicationRuntimeStorageImpl>()
            // The argument order must match the RealSignUpFlowComponent constructor. Note that
            // value2 and value1 appear here in the reverse of their storage order.
            RealSignUpFlowComponent(
                value2 as ComponentContext,
                value1 as String?,
                value3 as AuthBundle?,
                authRepository,
                pushTokenStorage,
                loginErrorMessageHandler,
                runtimeStorage,
                value4 as () -> Unit,
                loginStorage,
                authErrorHandler,
                value5 as RegistrationBundle?,
            )
        }
        4 -> with(input as DrawScope) {
            val width = size.width
            val height = size.height
            // Nothing is drawn for an empty size or a bar taller than it is wide, because the
            // half-height radius assumes a horizontal bar.
            if (width == 0f || height == 0f || width < height) {
                Unit
            } else {
                // Half the height gives fully round ends; for example, a 200 by 20 px bar gets
                // radius 10.
                val radius = height / 2f
                val padding = 2.dp.toPx()
                val shader = (value2 as ShaderBrush).createShader(size)
                val paint = value1 as AndroidPaint
                paint.shader = shader
                // The track is drawn first with the paint in value3, so the progress fill is
                // painted over it.
                drawContext.canvas.drawRoundRect(0f, 0f, width, height, radius, radius, value3 as AndroidPaint)

                val progressValue = value4 as State<Float>
                // Progress of zero or below leaves only the track visible.
                if (progressValue.value <= 0f) {
                    Unit
                } else {
                    // Progress is a fraction of the width; for example, 0.25 on a 200 px bar gives
                    // a 50 px fill.
                    val progressWidth = progressValue.value * width
                    val innerPaint = value5 as AndroidPaint
                    // While the fill is no wider than the bar's height, a clipped circle is drawn
                    // instead of a rounded rect narrower than its own corner radius. For a 200 by
                    // 20 px bar, this covers progress up to 0.1.
                    if (progressWidth <= height) {
                        val canvas = drawContext.canvas
                        canvas.clipRect(0f, 0f, progressWidth, height, ClipOp.Intersect)
                        canvas.drawCircle(Offset(radius, radius), radius, paint)
                        // The inner circle is inset by padding, which leaves a ring of the shader
                        // paint visible around it.
                        canvas.drawCircle(Offset(radius, radius), radius - padding, innerPaint)
                    } else {
                        val canvas = drawContext.canvas
                        canvas.drawRoundRect(0f, 0f, progressWidth, height, radius, radius, paint)
                        // The inner strip starts 0.2 of the width behind the fill end but never
                        // left of padding. For example, with width 200, progressWidth 100 and
                        // padding 3, left = max(3, 63) = 63 and right = max(3, 97) = 97.
                        val left = padding.coerceAtLeast(progressWidth - 0.2f * width + padding)
                        val right = padding.coerceAtLeast(progressValue.value * width - padding)
                        // Reducing the inner corner radius by half the padding keeps the inset
                        // strip's ends rounded inside the outer fill.
                        val innerRadius = radius - padding / 2f
                        canvas.drawRoundRect(left, padding, right, height - padding, innerRadius, innerRadius, innerPaint)
                    }
                    Unit
                }
            }
        }
        else -> {
            // Sets the flag in value1. It then passes the entries from the last consumed index
            // through this entry as the restored list, and moves value3 past it. For example, with
            // last index 0 and the entry at index 2, entries 0 to 2 are passed and the index
            // becomes 3. An entry not in the list gets an empty list and leaves the index
            // unchanged.
            val entry = input as NavBackStackEntry
            (value1 as Ref.BooleanRef).element = true
            val entries = value2 as ArrayList<NavBackStackEntry>
            val index = entries.indexOf(entry)
            val restoredEntries = if (index != -1) {
                val lastIndex = value3 as Ref.IntRef
                val end = index + 1
                entries.subList(lastIndex.element, end).also { lastIndex.element = end }
            } else {
                emptyList<NavBackStackEntry>()
            }
            (value4 as NavControllerImpl).addEntryToBackStack(entry.destination, value5 as Bundle?, entry, restoredEntries)
            Unit
        }
    }
}
