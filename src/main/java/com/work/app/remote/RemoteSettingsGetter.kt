/*
 * Declares the read side of the remote settings. Sections that can change while observed are
 * StateFlows whose value is always current, and the rest are plain values read at access time. Two
 * checks are derived from the current values.
 */
package com.work.app.remote

import com.work.app.model.ApiSign
import com.work.app.remote.model.AllGamesSettings
import com.work.app.remote.model.AnalyticsSettings
import com.work.app.remote.model.ApiSettings
import com.work.app.remote.model.BetSettings
import com.work.app.remote.model.BetsHistorySettings
import com.work.app.remote.model.CheckCodeSettings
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
import com.work.app.remote.model.StatisticsSettings
import com.work.app.remote.model.VersionSettingsV1
import com.work.app.remote.model.VersionSettingsV2
import kotlinx.coroutines.flow.StateFlow

interface RemoteSettingsGetter {
    /**
     * Collectors of a StateFlow get the present value at once and then each later change, so the
     * UI can react when remote settings arrive.
     */
    val analyticsSettingsState: StateFlow<AnalyticsSettings>
    val apiSettingsState: StateFlow<ApiSettings>
    /**
     * Plain properties give no change signal, so a caller that keeps the value it read will not
     * see later updates.
     */
    val betSettings: BetSettings
    val betsHistorySettingsState: StateFlow<BetsHistorySettings>
    val checkCodeSettings: CheckCodeSettings
    val emergencySettings: EmergencySettings
    val errorReportSettings: ErrorReportSettings
    val homeSettings: HomeSettings
    /**
     * isSecretCorrect reads this flow's value at call time, so it checks against the passwords
     * current at that moment.
     */
    val infoSettingsState: StateFlow<InfoSettings>
    val jsCheckerSettings: JsCheckerSettings
    val menuSettingsState: StateFlow<MenuSettings>
    val paymentsSettings: PaymentsSettings
    val registerSettingsState: StateFlow<RegisterSettings>
    val securitySettings: SecuritySettings
    val statisticsSettingsState: StateFlow<StatisticsSettings>
    val versionSettingsV1State: StateFlow<VersionSettingsV1>
    val versionSettingsV2State: StateFlow<VersionSettingsV2>

    /**
     * RemoteSettingsStorage resolves this on each read, preferring a valid custom sign and
     * otherwise using securitySettings.
     */
    val apiSign2: ApiSign
    val allGamesSettings: AllGamesSettings
    val marketLayoutSettings: MarketLayoutSettings

    /**
     * The payments list is forced into its tiles layout by the remote settings.
     */
    val forcedPaymentListLayout: Boolean get() = paymentsSettings.paymentListTiles.isForced

    /**
     * The access dialog's check of an entered secret: it passes only when the remote settings'
     * passwords (featuresWithPasswordsSettings.secret) hold it; a blank value never passes.
     */
    fun isSecretCorrect(value: String): Boolean =
        value.isNotBlank() && infoSettingsState.value.featuresWithPasswordsSettings.secret.passwords.contains(value)
}
