/*
 * Keeps UI preferences read from SharedPreferences at construction, each mirrored in a
 * MutableStateFlow that is exposed read-only. Setters update the flow and then persist the value
 * under its key; enum values are stored by name and parsed back with tryValueOf, which falls back
 * to a default when it yields null. The dark-theme flow is derived from the theme flow inside this
 * object's own coroutine scope. setPreLiveAutoFavoriteValue writes to the preferences only,
 * without any flow.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.model.UIMatchCardType
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import com.work.app.model.defaultUIMatchCardType
import com.work.app.model.defaultUINavigationStyle
import com.work.app.model.defaultUITheme
import com.work.app.model.isDark
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.storage.UISettings
import com.work.app.util.isDarkTheme
import com.work.app.util.putBoolean
import com.work.app.util.putString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.CoroutineContext

class UISettingsImpl(
    internal val preferences: SharedPreferences,
    private val actualContextProvider: ActualContextProviderImpl,
) : UISettings, CoroutineScope {

    /**
     * This context backs the CoroutineScope that the class implements, so the isDark collection
     * below runs on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * A missing key passes null to tryValueOf, and a null result falls back to defaultUITheme.
     */
    private val mutableTheme: MutableStateFlow<UITheme> = MutableStateFlow(
        UITheme.tryValueOf(preferences.getString("ui_theme_key", null)) ?: defaultUITheme
    )
    override val themeFlow: StateFlow<UITheme> = mutableTheme

    /**
     * An equal value returns early to skip a redundant preference write. The flow is set before
     * the write, so collectors see the change first. The other setters below work the same way.
     */
    override var theme: UITheme
        get() = mutableTheme.value
        set(value) {
            if (mutableTheme.value == value) {
                return
            }

            mutableTheme.value = value
            preferences.putString("ui_theme_key", value.name)
        }

    /**
     * Collected from the start, so a reader of its value alone sees each theme picked. SYSTEM is
     * resolved from the context only when the theme emits, so a system dark-mode switch alone does
     * not update it. Before the first emission the value is theme.isDark().
     */
    private val isDark: StateFlow<Boolean> = themeFlow.map {
        // The initial value comes from theme, which reads mutableTheme, so this property must stay
        // declared after mutableTheme; declared above it, initialization would read a field that
        // is still null.
        when(it) {
            UITheme.DARK -> true
            UITheme.LIGHT -> false
            UITheme.SYSTEM -> actualContextProvider.context.isDarkTheme()
        }
    }.stateIn(scope = this, started = SharingStarted.Eagerly, initialValue = theme.isDark())
    /**
     * Collectors get the derived boolean rather than the theme itself, so a switch from SYSTEM to
     * a matching explicit theme emits nothing new.
     */
    override val isDarkThemeFlow: StateFlow<Boolean> = isDark


    /**
     * This backs isCompactMode under the key as it stands, and it is false when the key is absent.
     */
    private val mutableHideBalance: MutableStateFlow<Boolean> = MutableStateFlow(
        preferences.getBoolean("need_hide_balance", false)
    )
    override var isCompactMode: Boolean
        get() = mutableHideBalance.value
        set(enable) {
            if (mutableHideBalance.value == enable)  {
                return
            }

            mutableHideBalance.value = enable
            preferences.putBoolean("need_hide_balance", enable)
        }

    override val compactModeFlow: StateFlow<Boolean> = mutableHideBalance


    /**
     * Parsing falls back like the theme does, here to defaultUIMatchCardType; the setter below
     * stores value.name under the same key.
     */
    private val mutableMatchCardType: MutableStateFlow<UIMatchCardType> = MutableStateFlow(
        UIMatchCardType.tryValueOf(preferences.getString("ui_type_set_key", null)) ?: defaultUIMatchCardType
    )
    override val matchCardTypeFlow: StateFlow<UIMatchCardType> = mutableMatchCardType

    override var matchCardType: UIMatchCardType
        get() = mutableMatchCardType.value
        set(value) {
            if (mutableMatchCardType.value == value) {
                return
            }

            mutableMatchCardType.value = value
            preferences.putString("ui_type_set_key", value.name)
        }


    /**
     * Parsing falls back to defaultUINavigationStyle when the stored name is missing or tryValueOf
     * yields null.
     */
    private val mutableNavigationStyle: MutableStateFlow<UINavigationStyle> = MutableStateFlow(
        UINavigationStyle.tryValueOf(preferences.getString("ui_navigation_style_key", null)) ?: defaultUINavigationStyle
    )
    override val navigationStyleFlow: StateFlow<UINavigationStyle> = mutableNavigationStyle

    override var navigationStyle: UINavigationStyle
        get() = mutableNavigationStyle.value
        set(value) {
            if (mutableNavigationStyle.value == value) {
                return
            }

            mutableNavigationStyle.value = value
            preferences.putString("ui_navigation_style_key", value.name)
        }


    /**
     * The value is read once at construction and is true when the key is absent. No setter in this
     * class writes it, so isAnimationsEnabled changes only when this internal flow is set
     * directly.
     */
    internal val mutableShowCategoriesHits: MutableStateFlow<Boolean> = MutableStateFlow(
        preferences.getBoolean("show_categories_hits", true)
    )
    override val isAnimationsEnabled: Boolean
        get() = mutableShowCategoriesHits.value

    override val animationsEnabledFlow: StateFlow<Boolean> = mutableShowCategoriesHits

    /**
     * Stored under "pre_live_auto_favorite"; all removes every key under that prefix before the
     * value is written or cleared.
     */
    override fun setPreLiveAutoFavoriteValue(value: Boolean?, all: Boolean) {
        // One editor collects the removals and the final write, and apply commits them together.
        // Example: with all set, keys "pre_live_auto_favorite" and "pre_live_auto_favorite_x" and
        // a null value, both keys are removed.
        val editor = preferences.edit()
        if (all) {
            preferences.all.keys.filter { it.startsWith("pre_live_auto_favorite") }.forEach { editor.remove(it) }
        }
        if (value == null) editor.remove("pre_live_auto_favorite") else editor.putBoolean("pre_live_auto_favorite", value)
        editor.apply()
    }
}
