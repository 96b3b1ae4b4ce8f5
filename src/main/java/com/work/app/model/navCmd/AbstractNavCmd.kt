package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context

import androidx.navigation.NavHostController

import com.work.app.model.ExecuteParams
import com.work.app.model.KoinHelper
import com.work.app.model.WebDisplayType
import com.work.app.other.WebDisplayTypeResolver
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.repository.UserRepository

import java.io.Serializable

/**
 * Абстрактный класс для всех команд навигации.
 * execute:
 *
 * Если передаем context, navController
 * Вызывается функция executeInCompose
 * Если передаем только activity
 * Вызывается функция executeWithActivity
 * Если в remote settings есть запасная команда
 * по emergencyKey - выполняется она
 */
abstract class AbstractNavCmd: Serializable, NavCmd {

    /**
     * Событие, которое будет отправлено перед вызовом {execute}.
     */
    open val executeEvents: List<AppReport.Event>
        get() = emptyList()


    /**
     * Ключ экрана.
     * По этому ключу ищется запасная команда в remote settings
     */
    open val emergencyKey: String
        get() = ""

    /**
     * Read again on every access, so a changed remote setting applies to commands that already
     * exist.
     */
    private val emergencyNavCmd: NavCmd?
        get() = KoinHelper.remoteSettingsGetter
            .emergencySettings.emergencies[emergencyKey]

    abstract fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController,
    ):Any

    abstract fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?> = emptyMap(),
    ):Any


    val remoteSettingsGetter: RemoteSettingsGetter
        get() = KoinHelper.remoteSettingsGetter

    val userRepository: UserRepository
        get() = KoinHelper.userRepository

    open val route: String
        get() = ""

    fun resolveDefaultWebDisplayType(
        url: String?,
        params: ExecuteParams,
        onResolved: () -> Unit,
        webDisplayType: WebDisplayType,
        onLoadingStarted: () -> Unit,
        onLoadingFinished: () -> Unit,
        withIntentChooser: Boolean,
        ) {

        // Each call builds a new resolver. URLs it decides to open inside the app go through
        // WebViewNavCmd.
        val resolveUseCase = WebDisplayTypeResolver(
            params,
            // открытие url через WebViewNavCmd
            { resolvedUrl: String?, executeParams: ExecuteParams ->
                executeParams.execute(WebViewNavCmd(resolvedUrl))
            },
            KoinHelper.urlTransformer
        )
        resolveUseCase.resolve(
            url,
            onResolved,
            webDisplayType,
            onLoadingStarted,
            onLoadingFinished,
            withIntentChooser,
            )
    }

    /**
     * Отправляет событие в AppReport
     */
    fun sendEvent(
        event:AppReport.Event,
    ) {
        KoinHelper.appReport.logEvent(event)
    }


    /**
     * Не переопределяется в потомке, логика экрана - в executeInCompose
     */
    final override fun execute(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController,
    ): Any {
        // Events are logged before the emergency check, so they are sent even when a replacement
        // command runs. A replacement command sends its own events too.
        executeEvents.forEach {event ->
            sendEvent(event)
        }

        // execute returns non-null Any, so executeInCompose runs only when no emergency command is
        // mapped to emergencyKey.
        return emergencyNavCmd?.execute(context, args, navHostController)
            ?: executeInCompose(context, args, navHostController)
    }


    /**
     * Не переопределяется в потомке !!!
     */
    final override fun execute(
        activity: Activity?,
        args: Map<String, Any?>,
    ): Any {
        executeEvents.forEach {event ->
            sendEvent(event)
        }

        // Same rule as the Compose path. The activity may be null and is passed through unchanged
        // in both branches.
        return emergencyNavCmd?.execute(activity, args)
            ?: executeWithActivity(activity, args)
    }

}
