/*
 * Keeps the current remote settings in memory, starting from defaults and replaced through
 * setters, public mutable flows and vars. Sections observed live are MutableStateFlows, each
 * exposed as a read-only StateFlow; the others are plain vars whose new values only later reads
 * see. Security settings come from a cache once set, and until then are rebuilt from local
 * settings on every read. apiSign2 sits on top of them and prefers a custom sign.
 */
package com.work.app.remote

import android.app.Application
import com.work.app.model.ApiSign
import com.work.app.model.Defaults
import com.work.app.remote.creators.SecuritySettingsCreator
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.AllGamesSettings
import com.work.app.remote.model.AnalyticsSettings
import com.work.app.remote.model.ApiSettings
import com.work.app.remote.model.AuthSettings
import com.work.app.remote.model.BetSettings
import com.work.app.remote.model.BetsHistorySettings
import com.work.app.remote.model.CheckCodeSettings
import com.work.app.remote.model.ComposeSettings
import com.work.app.remote.model.EmergencySettings
import com.work.app.remote.model.ErrorReportSettings
import com.work.app.remote.model.FModeSettings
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
import com.work.app.storage.CustomApiSignStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * application is used only to load local security settings while no remote ones are cached.
 */
class RemoteSettingsStorage(
    private val application: Application,
    private val customApiSignStorage: CustomApiSignStorage,
) : RemoteSettingsGetter {
    /**
     * This is a getter rather than an initializer, so it can refer to analyticsSettingsFlow
     * declared further down: the flow is looked up at read time, after construction.
     */
    override val analyticsSettingsState: StateFlow<AnalyticsSettings>
        get() = analyticsSettingsFlow
    /**
     * This is a public mutable flow for writers, while readers use apiSettingsState. The auth,
     * compose, fMode, info, menu and register sections follow the same pattern.
     */
    val apiSettingsFlow = MutableStateFlow(RemoteSettingsDefaults.apiSettings)
    override val apiSettingsState: StateFlow<ApiSettings>
        get() = apiSettingsFlow
    val authSettingsFlow = MutableStateFlow(RemoteSettingsDefaults.authSettings)
    val authSettingsState: StateFlow<AuthSettings>
        get() = authSettingsFlow
    /**
     * The interface exposes this as a val, so only holders of RemoteSettingsStorage can replace
     * it; the same holds for the other override vars.
     */
    override var betSettings: BetSettings = RemoteSettingsDefaults.betSettings
    override val betsHistorySettingsState: StateFlow<BetsHistorySettings>
        get() = betsHistorySettingsFlow
    /**
     * Null means no security settings have been set yet.
     */
    private var cachedSecuritySettings: SecuritySettings? = null
    val composeSettingsFlow = MutableStateFlow(RemoteSettingsDefaults.composeSettings)
    val composeSettingsState: StateFlow<ComposeSettings>
        get() = composeSettingsFlow
    override var checkCodeSettings: CheckCodeSettings = RemoteSettingsDefaults.checkCodeSettings
    override var emergencySettings: EmergencySettings = RemoteSettingsDefaults.emergencySettings
    /**
     * This comes from Defaults rather than RemoteSettingsDefaults and is never reassigned in this
     * class.
     */
    override val errorReportSettings: ErrorReportSettings = Defaults.errorReportSettings
    val fModeSettingsFlow = MutableStateFlow(RemoteSettingsDefaults.fModeSettings)
    val fModeSettingsState: StateFlow<FModeSettings>
        get() = fModeSettingsFlow
    override var homeSettings: HomeSettings = RemoteSettingsDefaults.homeSettings
    override val infoSettingsState: StateFlow<InfoSettings>
        get() = infoSettingsFlow
    val infoSettingsFlow = MutableStateFlow(RemoteSettingsDefaults.infoSettings)
    override var jsCheckerSettings: JsCheckerSettings = RemoteSettingsDefaults.jsCheckerSettings
    override val menuSettingsState: StateFlow<MenuSettings>
        get() = menuSettingsFlow
    val menuSettingsFlow = MutableStateFlow(RemoteSettingsDefaults.menuSettings)
    override var paymentsSettings: PaymentsSettings = RemoteSettingsDefaults.paymentsSettings
    override val registerSettingsState: StateFlow<RegisterSettings>
        get() = registerSettingsFlow
    val registerSettingsFlow = MutableStateFlow(RemoteSettingsDefaults.registerSettings)
    override val statisticsSettingsState: StateFlow<StatisticsSettings>
        get() = statisticsSettingsFlow
    override val versionSettingsV1State: StateFlow<VersionSettingsV1>
        get() = versionSettingsV1Flow
    override val versionSettingsV2State: StateFlow<VersionSettingsV2>
        get() = versionSettingsV2Flow
    private val analyticsSettingsFlow = MutableStateFlow(RemoteSettingsDefaults.analyticsSettings)
    private val betsHistorySettingsFlow = MutableStateFlow(RemoteSettingsDefaults.betsHistorySettings)
    private val statisticsSettingsFlow = MutableStateFlow(StatisticsSettings.default)
    private val versionSettingsV1Flow = MutableStateFlow(RemoteSettingsDefaults.versionSettingsV1)
    private val versionSettingsV2Flow = MutableStateFlow(RemoteSettingsDefaults.versionSettingsV2)
    override var allGamesSettings: AllGamesSettings = RemoteSettingsDefaults.allGamesSettings
    override val marketLayoutSettings: MarketLayoutSettings = RemoteSettingsDefaults.marketLayoutSettings
    /**
     * This is read fresh each time. A custom sign is used only when the stored value and its
     * validApiSign are both non-null; otherwise the security settings' apiSign is used, which may
     * itself trigger a local load.
     */
    override val apiSign2: ApiSign
        get() = customApiSignStorage.customApiSignFlow.value?.validApiSign ?: securitySettings.apiSign
    /**
     * The setter takes a non-null value, so once it has been set the getter never falls back to
     * local loading again.
     */
    override var securitySettings: SecuritySettings
        set(value) {
            cachedSecuritySettings = value
        }
        get() {
            // The value is copied to a local val because a var property cannot be smart-cast to
            // non-null.
            val cachedSecuritySettings = cachedSecuritySettings
            if (cachedSecuritySettings != null) {
                return cachedSecuritySettings
            }
            // Until the remote settings are applied, each read loads the local settings again.
            return SecuritySettingsCreator.loadSecuritySettings(application)
        }

    /**
     * The lambda ignores the current value, so this is the same as assigning value; StateFlow
     * emits nothing when the new settings equal the current ones.
     */
    fun setAnalyticsSettings(settings: AnalyticsSettings) {
        analyticsSettingsFlow.update { settings }
    }

    fun setBetsHistorySettings(settings: BetsHistorySettings) {
        betsHistorySettingsFlow.value = settings
    }

    fun setFModeSettings(settings: FModeSettings) {
        fModeSettingsFlow.value = settings
    }

    /**
     * This only replaces the var, so callers holding the earlier jsCheckerSettings keep that
     * value.
     */
    fun updateJsCheckerSettings(settings: JsCheckerSettings) {
        this.jsCheckerSettings = settings
    }

    fun setStatisticsSettings(settings: StatisticsSettings) {
        statisticsSettingsFlow.update { settings }
    }

    fun setVersionSettingsV1(settings: VersionSettingsV1) {
        versionSettingsV1Flow.value = settings
    }

    fun setVersionSettingsV2(settings: VersionSettingsV2) {
        versionSettingsV2Flow.value = settings
    }
}
