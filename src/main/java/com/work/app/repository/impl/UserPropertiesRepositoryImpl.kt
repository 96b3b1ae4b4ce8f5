package com.work.app.repository.impl

import com.work.app.model.SettingModel
import com.work.app.model.SettingsHelper
import com.work.app.repository.UserPropertiesRepository
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.storage.BetSettings
import com.work.app.storage.GameSettings
import com.work.app.storage.LanguageSettings
import com.work.app.storage.ProxySettings
import com.work.app.storage.QuickLoginStorage
import com.work.app.storage.UISettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

/**
 * Merges many separate settings sources into one stream of SettingModel values for the
 * UserPropertiesRepository contract. When the injected repository is present, its own
 * userSettingsFlow is merged in as well.
 */
class UserPropertiesRepositoryImpl(
    private val repository: UserPropertiesRepository?,
    private val uiSettings: UISettings,
    private val betSettings: BetSettings,
    private val gameSettings: GameSettings,
    private val proxySettings: ProxySettings,
    private val languageSettings: LanguageSettings,
    private val quickLoginStorage: QuickLoginStorage,
    private val applicationRuntimeStorage: ApplicationRuntimeStorage,
) : UserPropertiesRepository, CoroutineScope {

    /**
     * The context holds only the IO dispatcher and no Job. Inside channelFlow, the calls to
     * launchIn(this) resolve to the producer scope rather than to this class's scope, so the
     * collectors below belong to the collection, not to this object.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * A getter, so each read builds a new channelFlow, and each collection of it starts its own
     * set of collectors, which end with that collection. Emissions from different sources run
     * concurrently, so their relative order is not fixed; a consumer must not rely on, say, theme
     * arriving before language.
     */
    override val userSettingsFlow: Flow<SettingModel>
        get() = channelFlow {
            // The safe-call chain launches nothing when repository is null. Its settings are then
            // simply missing from the stream, while every other source below still emits.
            repository?.userSettingsFlow
                ?.onEach {
                    // send suspends while the channel buffer is full. A slow collector therefore
                    // holds back each source coroutine until space frees up, and no values are
                    // dropped.
                    send(it)
                }
                ?.launchIn(this)
            // Each source runs as its own child of the producer scope. If one source throws, the
            // failure cancels the producer and ends the whole collection with that exception, not
            // just that one source.
            proxySettings.proxyFlow
                .onEach {
                    // with(SettingsHelper) brings its settingModel extension into scope. Which
                    // mapping applies depends on the element type of each flow, here and in the
                    // other blocks that use it.
                    send(with(SettingsHelper) { it.settingModel })
                }
                .launchIn(this)
            uiSettings.themeFlow
                .onEach {
                    send(with(SettingsHelper) { it.settingModel })
                }
                .launchIn(this)
            uiSettings.animationsEnabledFlow
                .onEach {
                    send(SettingsHelper.displayBalance(it))
                }
                .launchIn(this)
            uiSettings.matchCardTypeFlow
                .onEach {
                    send(with(SettingsHelper) { it.settingModel })
                }
                .launchIn(this)
            uiSettings.navigationStyleFlow
                .onEach {
                    send(with(SettingsHelper) { it.settingModel })
                }
                .launchIn(this)
            uiSettings.compactModeFlow
                .onEach {
                    send(SettingsHelper.betMarketHints(it))
                }
                .launchIn(this)
            languageSettings.languageFlow
                .onEach {
                    send(with(SettingsHelper) { it.settingModel })
                }
                .launchIn(this)
            quickLoginStorage.quickLoginFlow
                .onEach {
                    send(with(SettingsHelper) { it.settingModel })
                }
                .launchIn(this)
            gameSettings.defaultBetStepPlusFlow
                .onEach {
                    // The ?.let step drops values for which the helper returns null, so no model
                    // is sent for them. The blocks that call send directly pass every value
                    // through unchanged.
                    SettingsHelper.betStepPlus(it)?.let { model -> send(model) }
                }
                .launchIn(this)
            gameSettings.defaultBetStepMinusFlow
                .onEach {
                    SettingsHelper.betStepMinus(it)?.let { model -> send(model) }
                }
                .launchIn(this)
            gameSettings.defaultStakeFlow
                .onEach {
                    SettingsHelper.betAmount(it)?.let { model -> send(model) }
                }
                .launchIn(this)
            gameSettings.defaultFastBetFlow
                .onEach {
                    SettingsHelper.fastBetAmount(it)?.let { model -> send(model) }
                }
                .launchIn(this)
            gameSettings.fastBetEnabledFlow
                .onEach {
                    SettingsHelper.fastBetStatus(it)?.let { model -> send(model) }
                }
                .launchIn(this)
            gameSettings.clearEventsAfterBetFlow
                .onEach {
                    SettingsHelper.clearEventsAfterBet(it)?.let { model -> send(model) }
                }
                .launchIn(this)
            applicationRuntimeStorage.notificationsAllowedFlow
                .onEach {
                    // Each value is sent with no null filter, unlike the ?.let blocks above, so
                    // every change to this setting reaches the collector.
                    send(SettingsHelper.appNotificationsEnabled(it))
                }
                .launchIn(this)
            gameSettings.fractionalCoeffFlow
                .onEach {
                    send(SettingsHelper.coefficientUiFormat(it))
                }
                .launchIn(this)
            gameSettings.showVideoFullScreenCoefficientsFlow
                .onEach {
                    SettingsHelper.coefficientsOnVideoFullscreen(it)?.let { model -> send(model) }
                }
                .launchIn(this)
            betSettings.betConfirmationEnabledFlow
                .onEach {
                    send(SettingsHelper.betTotalHandicapChange(it))
                }
                .launchIn(this)
            betSettings.coefficientStrategyFlow
                .onEach {
                    // This is the last source to be launched. Because every source only launches
                    // here, collection has not started for any of them before awaitClose suspends
                    // the producer.
                    send(with(SettingsHelper) { it.settingModel })
                }
                .launchIn(this)

            // keep the channel open until the collector goes away
            awaitClose()
        }
}
