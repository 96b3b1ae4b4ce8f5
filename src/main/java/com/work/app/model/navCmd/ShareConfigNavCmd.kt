/*
 * Exports the currently loaded remote settings as pretty-printed JSON. The JSON also carries the
 * conversion map last handed to proceedAppsFlyerConversionData. It is written to a fixed text file
 * in the app's files directory, and ShareFileNavCmd then shares that file. Because this is an
 * object, the conversion map is process-wide state: it starts empty and each proceed call replaces
 * it. Both entry points lead into one private method, which reports false only when no activity
 * exists.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.work.app.model.ApiSign
import com.work.app.model.FileBundle
import com.work.app.model.KoinHelper
import com.work.app.remote.model.AllGamesSettings
import com.work.app.remote.model.ApiSettings
import com.work.app.remote.model.BetSettings
import com.work.app.remote.model.EmergencySettings
import com.work.app.remote.model.ErrorReportSettings
import com.work.app.remote.model.HomeSettings
import com.work.app.remote.model.InfoSettings
import com.work.app.remote.model.JsCheckerSettings
import com.work.app.remote.model.MarketLayoutSettings
import com.work.app.remote.model.MenuSettings
import com.work.app.remote.model.PaymentsSettings
import com.work.app.remote.model.RegisterSettings
import com.work.app.remote.model.SecuritySettings
import com.work.app.remote.model.VersionSettingsV1
import com.work.app.remote.model.VersionSettingsV2
import com.work.app.uiCoreCompose.extensions.findActivity
import com.work.app.util.toStringOrNull
import java.io.File

object ShareConfigNavCmd : AbstractNavCmd(), SilenceNavCmd {

    override val zone = NavCmd.Zone.NOT_AUTH
    override val showType = NavCmd.ShowType.SYSTEM_CALL
    override val flowLabel = "Technical group"
    override val uniqueLabel = "Share \"Config\" as json"

    private fun concreteExecute(
        args: Map<String, Any?>,
        activity: Activity?,
    ): Boolean {
        if (activity == null) return false

        // Settings are read fresh on every run and not cached here, so the export reflects
        // whatever is loaded at that moment.
        val remoteSettingsGetter = KoinHelper.remoteSettingsGetter

        val gson = GsonBuilder()
            .setStrictness(Strictness.LENIENT)
            .setPrettyPrinting()
            .create()

        // Arguments are positional, and the settings types all differ, so a wrong order fails to
        // compile. The .value reads take a snapshot of each state holder at this moment.
        val json = gson.toJson(
            AllSettings(
                remoteSettingsGetter.apiSign2,
                remoteSettingsGetter.apiSettingsState.value,
                remoteSettingsGetter.betSettings,
                remoteSettingsGetter.homeSettings,
                remoteSettingsGetter.infoSettingsState.value,
                remoteSettingsGetter.menuSettingsState.value,
                remoteSettingsGetter.errorReportSettings,
                remoteSettingsGetter.versionSettingsV1State.value,
                remoteSettingsGetter.versionSettingsV2State.value,
                remoteSettingsGetter.paymentsSettings,
                remoteSettingsGetter.securitySettings,
                remoteSettingsGetter.allGamesSettings,
                remoteSettingsGetter.registerSettingsState.value,
                remoteSettingsGetter.emergencySettings,
                remoteSettingsGetter.jsCheckerSettings,
                remoteSettingsGetter.marketLayoutSettings,
                appsFlyerConversionData,
            )
        )

        // The file name is fixed, so each run overwrites the previous export. The also block
        // writes the JSON before ShareFileNavCmd runs, so the file has its content when it is
        // shared, and args are passed through unchanged.
        ShareFileNavCmd(
            fileBundle = FileBundle(
                file = File(
                    /* parent = */ activity.application.filesDir,
                    /* child = */ "share-config-file.txt"
                ),
                name = "share-config-file.txt",
                mimeType = "text/plain"
            ).also { bundle ->
                bundle.file.writeText(json)
            }
        ).execute(activity, args)
        // Reports true once the share command has been invoked, whatever that command itself
        // returns.
        return true
    }

    override fun executeInCompose(context: Context, args: Map<String, Any?>, navHostController: NavHostController): Any {
        return concreteExecute(args, context.findActivity())
    }

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any {
        return concreteExecute(args, activity)
    }

    override fun createExample(): NavCmd {
        return this
    }

    /**
     * An export made before any conversion data arrives contains an empty map here.
     */
    private var appsFlyerConversionData: Map<String, String> = mapOf()

    // Keeps only the entries whose values can be turned into a string.
    fun proceedAppsFlyerConversionData(map: Map<String, Any?>) {
        // Entries for which toStringOrNull yields null are dropped. Every other key is kept with
        // the string it yields.
        val builder = mutableMapOf<String, String>()
        map.forEach { (key, any) ->
            any
                .toStringOrNull()
                ?.let { builder[key] = it }
        }

        // Replaces the stored map wholesale, so keys from an earlier call that are absent now
        // disappear from later exports.
        appsFlyerConversionData = builder
    }

    /**
     * Gson serialises these private fields by reflection and uses the property names as JSON keys,
     * so renaming a property changes the exported keys.
     */
    data class AllSettings(
        private val apiSign: ApiSign,
        private val apiSettings: ApiSettings,
        private val betSettings: BetSettings,
        private val homeSettings: HomeSettings,
        private val infoSettings: InfoSettings,
        private val menuSettings: MenuSettings,
        private val errorReportSettings: ErrorReportSettings,
        private val versionSettingsV1: VersionSettingsV1,
        private val versionSettingsV2: VersionSettingsV2,
        private val paymentsSettings: PaymentsSettings,
        private val securitySettings: SecuritySettings,
        private val allGamesSettings: AllGamesSettings,
        private val registerSettings: RegisterSettings,
        private val emergencySettings: EmergencySettings,
        private val jsCheckerSettings: JsCheckerSettings,
        private val marketLayoutSettings: MarketLayoutSettings,
        private val appsFlyerConversionData: Map<String, String>,
    )
}
