/*
 * Signs in and waits for the view model's language list to succeed. It then picks the Russian
 * entry from the languages repository and checks two results: the stored language follows the
 * pick, and the user is no longer authorised.
 */
package com.work.app.ui.languageSettingsFlow

import com.work.app.repository.LanguagesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.LanguageSettings
import com.work.app.ui.ScreenTest
import com.work.app.ui.awaitThat
import com.work.app.ui.languageSettingsFlow.impl.LanguageSettingsViewModel
import com.work.app.ui.signIn
import com.work.app.uiCoreCompose.components.uiState.UiState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test

/** Language: the served languages are listed, and picking one changes the app's language and signs the user out. */
class LanguageSettingsTest : ScreenTest() {
    @Test
    fun pickingAServedLanguageSwitchesToItAndSignsOut() {
        signIn(koin)
        val model = koin.get<LanguageSettingsViewModel>()
        var state: UiState<*>? = null
        out.watch(model.viewItems) { state = it }
        awaitThat { state is UiState.Success }

        // The repository's flow may emit without data first. So first() waits for an emission that
        // has data, and the entry is then chosen by its shown name.
        val russian = runBlocking { koin.get<LanguagesRepository>().getLanguages().first { it.data != null } }.data!!.first { it.name == "Русский" }
        model.changeLanguage(russian)
        awaitThat { koin.get<LanguageSettings>().language == russian.language }
        assertFalse(koin.get<UserRepository>().isAuthorized())
    }
}
