/*
 * Stores the chosen language in a preferences DataStore and exposes it as a StateFlow that starts
 * collecting at construction on the IO dispatcher. Reads are served from that flow, while the
 * setter launches an edit that reaches readers once the DataStore emits again.
 */
package com.work.app.storage.impl

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.work.app.model.Language
import com.work.app.storage.LanguageSettings
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Declared at top level so every instance shares one DataStore for this file.
 */
private val Context.datastore by preferencesDataStore(name = "language_preferences")

class LanguageSettingsImpl(context: Application) : LanguageSettings, CoroutineScope {
    private val dataStore: DataStore<Preferences> = context.datastore

    // Must be set before the state flow below starts collecting in this scope.
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    val languageState = dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // A failed read yields empty preferences, which then take the default-language
                // path below; other errors propagate.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .onEach {
            // Persist the default language when none has been stored yet.
            if (it[PreferencesKeys.languageKey] == null) {
                val defaultLanguage = Language.provideDefaultLanguage()
                // This edit makes the DataStore emit again with the key set, so the default is
                // written once per missing value.
                dataStore.edit {settings -> settings[PreferencesKeys.languageKey] = defaultLanguage.name }
            }
        }
        .map {
            // A name that valueOfName cannot resolve falls back to the default without rewriting
            // storage, since onEach only writes when the key is absent.
            Language.valueOfName(it[PreferencesKeys.languageKey]) ?: Language.provideDefaultLanguage()
        }
        .stateIn(this, SharingStarted.Eagerly, Language.provideDefaultLanguage())

    override val languageFlow: StateFlow<Language> get() = languageState



    override var language: Language get() {
        return languageState.value
    }
        set(value) {
        // Asynchronous, so reading language right after setting it can still return the old value
        // until the flow updates.
        launch {
            dataStore.edit { settings ->
                settings[PreferencesKeys.languageKey] = value.name
            }
        }
    }

    private object PreferencesKeys {
        val languageKey = stringPreferencesKey("language_preference")
    }
}
