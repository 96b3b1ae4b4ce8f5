/*
 * Builds the state and events for a screen that shows technical info and lets the user pin
 * secrets, switch an A/B group and toggle a test mode. Eight state sources are combined through
 * the content mapper into one ContentUiState, so each contract callback only changes a local flow
 * or a storage and the UI then follows from contentState. Test mode is tied to the terms-accepted
 * flag: setLoading(true) turns it on only while terms are unaccepted, showMessage accepts terms,
 * and setLoading(false) and close clear both. Password lists and play effects are sent as one-shot
 * events.
 */
package com.work.app.ui.secret.impl

import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.SecretId
import com.work.app.model.navCmd.ShareTextNavCmd
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.navigation.events.scrollContent
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.impl.SigmaRepositoryImpl
import com.work.app.repository.impl.TechInfoRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.storage.CustomApiSignStorage
import com.work.app.storage.SecretStorage
import com.work.app.storage.impl.ABTestStorageImpl
import com.work.app.ui.secret.SecretContract
import com.work.app.ui.secret.model.ContentUiState
import com.work.app.ui.secret.model.PlayGrantedEffectEvent
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.combineStateFlow8
import com.work.app.util.putInt
import com.work.networkext.utils.describeThrowable
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SecretViewModel internal constructor(
    sigmaRepository: SigmaRepositoryImpl,
    secretContentMapper: SecretContentMapperImpl,
    customApiSignStorage: CustomApiSignStorage,
    private val commonStorage: CommonStorage,
    private val abTestStorage: ABTestStorageImpl,
    private val secretStorage: SecretStorage,
    private val techInfoRepository: TechInfoRepositoryImpl,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : BaseComposeViewModel(), SecretContract {

    /**
     * True only after setLoading(true) runs while terms are unaccepted; every other path that
     * writes it sets false.
     */
    private val testModeFlow = MutableStateFlow(false)

    /**
     * All six labels start selected, and showMessage2 toggles membership in this set.
     */
    private val selectedLabelsFlow = MutableStateFlow(
        setOf("Api urls", "AppsFlyer", "Other info", "Network info", "Sigma experiments", "Notifications info")
    )
    /**
     * Default MutableSharedFlow keeps no replay, so an event emitted while nothing collects is
     * lost.
     */
    private val passwordsEvents = MutableSharedFlow<List<String>>()
    private val playGrantedEvents = MutableSharedFlow<PlayGrantedEffectEvent>()

    val textField = TextFieldContractImpl("", this, { null })

    /**
     * Recomputed through the mapper whenever any of the eight sources changes, using the latest
     * value of each.
     */
    val contentState: StateFlow<ContentUiState> = combineStateFlow8(
        this,
        textField.textValue,
        techInfoRepository.techInfo,
        selectedLabelsFlow,
        customApiSignStorage.customApiSignFlow,
        testModeFlow,
        commonStorage.termsAcceptedFlow,
        sigmaRepository.publicExperiments,
        secretStorage.secretsFlow,
        secretContentMapper
    )

    override val passwordsOutput: SharedFlow<List<String>> = passwordsEvents

    val playEffectOutput: SharedFlow<PlayGrantedEffectEvent> = playGrantedEvents

    init {
        techInfoRepository.checkApiScope()
        techInfoRepository.resetTechInfo()
    }

    /**
     * Enters test mode only when terms are not accepted; otherwise it just makes sure test mode is
     * off.
     */
    override fun setLoading(loading: Boolean) {
        when (loading) {
            true -> {
                if (commonStorage.termsAcceptedFlow.value) {
                    testModeFlow.value = false
                } else {
                    testModeFlow.value = true
                    launch {
                        // Reads the settings value current at this moment and does not wait for an
                        // update.
                        val passwordSettings = remoteSettingsGetter.infoSettingsState.value.featuresWithPasswordsSettings
                        val passwords: List<String> = passwordSettings.testMode.passwords
                        passwordsEvents.emit(passwords)
                    }
                }
            }
            false -> {
                // Clearing the flag means the next setLoading(true) will enter test mode again.
                commonStorage.setTermsAccepted(false)
                testModeFlow.value = false
            }
        }
    }

    override fun showMessage2(label: String) {
        // Builds a new set each time, so the flow always gets a changed value, e.g. removing
        // "AppsFlyer" and adding it back on the next call.
        selectedLabelsFlow.update { current ->
            current.toMutableSet().apply {
                if (contains(label)) remove(label) else add(label)
            }
        }
    }

    override fun onBackPressed() {
        val techInfo = techInfoRepository.techInfo.value
        // Shares text built from the tech info snapshot taken at the moment of the call.
        navigate(navCmd = ShareTextNavCmd(techInfoRepository.techInfoMapper.buildTechInfoText(techInfo), R.string.tech_information.toTextWrapper()))
    }

    override fun setSecretPinned(
        pinned: Boolean,
        secretId: SecretId,
    ) {
        when {
            pinned -> {
                // Only pinning scrolls; the scroll waits 300 ms after the secret is stored, while
                // unpinning just removes it.
                secretStorage.addSecret(secretId)
                launch {
                    delay(300)
                    scrollContent("/secret_main/{screen_bundle}/{no_anim}")
                }
            }
            else -> secretStorage.removeSecret(secretId)
        }
    }

    override fun onTabSelected(index: Int) {
        // Only indices 1 to 10 that differ from the current group are applied, so 0, 11 or a
        // repeated index change nothing; a valid one is set in memory and saved to preferences.
        if (abTestStorage.groupFlow.value != index && index in 1..10) {
            abTestStorage.groupFlow.value = index
            abTestStorage.preferences.putInt("abts_ab_group", index)
        }
    }

    /**
     * The message argument is not read; the call accepts terms, leaves test mode and emits a
     * random effect.
     */
    override fun showMessage(message: String) {
        commonStorage.setTermsAccepted(true)
        testModeFlow.value = false
        launch {
            // Any exception while building or emitting the event is shown as a toast.
            runCatching {
                // Seeded from the clock in 10 ms steps
                val random = Random(System.currentTimeMillis() / 10)
                // Yields 6 to 9 entries, each with a size of 150 to 399 dp, a start delay of 0 to
                // 1999 ms and two floats in [0, 1).
                val event = PlayGrantedEffectEvent(List(random.nextInt(6, 10)) {
                    val size = random.nextInt(150, 400).dp.value
                    val startDelay = random.nextLong(2000)
                    PlayGrantedEffectEvent.Entry(
                        size.dp,
                        startDelay,
                        random.nextFloat(),
                        random.nextFloat(),
                    )
                })
                playGrantedEvents.emit(event)
            }.onFailure { navigate(navCmd = ToastNavCmd(it.describeThrowable())) }
        }
    }

    /**
     * Does the same reset as setLoading(false).
     */
    override fun close() {
        commonStorage.setTermsAccepted(false)
        testModeFlow.value = false
    }
}
