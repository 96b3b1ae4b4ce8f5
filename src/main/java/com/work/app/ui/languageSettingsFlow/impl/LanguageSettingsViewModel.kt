/*
 * Drives the language settings screen. It combines the stored app language with the server
 * language list into a UI state, and it refreshes that list on start and on retry. Selecting a
 * language runs in order. For an authorized user, the coupon is first reloaded under a global
 * blocking loader and the user is logged out. Then search history is cleared, the application
 * locales are set, the language is stored, and a setting change is reported when the default phone
 * code differs.
 */
package com.work.app.ui.languageSettingsFlow.impl

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.work.app.model.Action
import com.work.app.model.LogOutBy
import com.work.app.model.ServerLanguage
import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.model.Status
import com.work.app.model.logger
import com.work.app.other.GlobalBlockLoading
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.repository.CouponRepository
import com.work.app.repository.FavouriteMatchesRepository
import com.work.app.repository.LanguagesRepository
import com.work.app.repository.SearchMatchesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.LanguageSettings
import com.work.app.ui.languageSettingsFlow.LanguageSettingsConstants
import com.work.app.ui.languageSettingsFlow.LanguageSettingsContentMapper
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.isCancellation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanguageSettingsViewModel(
    private val appReport: AppReport,
    private val userRepository: UserRepository,
    val couponRepository: CouponRepository,
    val languageSettings: LanguageSettings,
    private val globalBlockLoading: GlobalBlockLoading,
    private val languagesRepository: LanguagesRepository,
    private val searchMatchesRepository: SearchMatchesRepository,
    private val favouriteMatchesRepository: FavouriteMatchesRepository,
    private val languageSettingsContentMapper: LanguageSettingsContentMapper
) : BaseComposeViewModel(), ActionListener {

    /**
     * This is recomputed whenever either the stored language or the repository's language data
     * emits. A language change therefore re-marks the checked item without fetching again.
     */
    val viewItems: StateFlow<UiState<List<FlexibleComposeItem>>> =
        combine(
            languageSettings.languageFlow,
            languagesRepository.getLanguages()
        ) { appLanguage, languagesData ->
            val state: UiState<List<FlexibleComposeItem>> = when (languagesData.status) {
                // An error from the language data is turned into an error state whose retry action
                // is handled by onActionSelected.
                Status.ERROR -> UiState.Error(languageSettingsContentMapper.toErrorState(languagesData.error))
                Status.LOADING -> UiState.Loading(null)
                Status.SUCCESS -> UiState.Success(
                    languageSettingsContentMapper.buildLanguageItems(appLanguage, languagesData.requireData().orEmpty())
                )
            }
            state
        }.stateIn(
            scope = this,
            started = SharingStarted.WhileSubscribed(),
            initialValue = UiState.Loading(null)
        )

    val unauthorizedContract = UnauthorizedContractImpl(
        screen = LanguageSettingsConstants.languageSettingsScreen,
        appReport = appReport,
        navCmdEvents = this
    )

    init {
        // Starts the first load; viewItems only observes the repository's results.
        languagesRepository.refreshLanguages()
    }

    /** Loads the language list again (the list's retry action). */
    fun reload() = languagesRepository.refreshLanguages()

    /**
     * The trailing block refreshes the languages when the selected action has id 4100, the id the
     * mapper puts into its error state.
     */
    override fun onActionSelected(action: Action) {
        action.dispatchById(
            4100,
            navCmdEvents = this
        ) {
            languagesRepository.refreshLanguages()
        }
    }

    fun changeLanguage(language: ServerLanguage) {
        launch {
            // Only an authorized user goes through the coupon reload and logout below. A guest
            // skips straight to clearing search history.
            val isCloseCoupon = userRepository.isAuthorized()
            if (isCloseCoupon) {
                // The loader is released in the finally block, so it is unblocked on success, on
                // failure and on cancellation.
                globalBlockLoading.block()
                try {
                // The coupon reload lasts at least minExecutionTime ms, also when it fails
                val minExecutionTime = 100L
                // The coupon reload is padded to 100 ms in total. If loadCoupon takes 30 ms, the
                // code waits the remaining 70 ms.
                val startTime = System.currentTimeMillis()
                try {
                    couponRepository.loadCoupon()
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed < minExecutionTime) {
                        val remaining = minExecutionTime - elapsed
                        logger.log("delay " + remaining + "ms, then return", "minExecutionTime")
                        delay(remaining)
                    }
                } catch (e: Throwable) {
                    // Cancellation is rethrown at once, without the padding delay.
                    if (e.isCancellation()) {
                        throw e
                    }
                    val elapsed = System.currentTimeMillis() - startTime
                    if (elapsed < minExecutionTime) {
                        val remaining = minExecutionTime - elapsed
                        logger.log("delay " + remaining + "ms, then throw", "minExecutionTime")
                        delay(remaining)
                    }
                    // After the padding, the failure propagates out of the coroutine. The logout,
                    // locale change and language save that follow are skipped.
                    throw e
                }
                // The logout runs only after a successful coupon reload.
                userRepository.logOut(LogOutBy.Auto(Screen.LANGUAGE_SETTINGS), true)
                } finally {
                    globalBlockLoading.unblock()
                }
            }
            searchMatchesRepository.clearSearchHistory()
            // The locale switch and the settings write run on the main dispatcher. The block's
            // result is the comparison on its last line.
            val isLanguageChanges = withContext(Dispatchers.Main) {
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(language.language.systemLanguageTag)
                )
                favouriteMatchesRepository.hasFavourites()
                // The old value must be read before the assignment below, or the comparison would
                // compare the new language with itself.
                val currentLanguage = languageSettings.languageFlow.value
                languageSettings.language = language.language
                // The result is true only when the default phone codes differ. Two languages
                // sharing a phone code therefore log no event.
                currentLanguage.supportedLanguage.defaultPhoneCode != language.language.supportedLanguage.defaultPhoneCode
            }
            // This is read after the language assignment inside the main-thread block, and the
            // reported setting model is built from it.
            val newLanguage = languageSettings.languageFlow.value
            if (isLanguageChanges) {
                appReport.logEvent(
                    SettingChangeEvent(
                        with(SettingsHelper) { newLanguage.settingModel },
                        LanguageSettingsConstants.languageSettingsScreen,
                        null
                    )
                )
            }
        }
    }
}
