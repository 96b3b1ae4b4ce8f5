/*
 * Decides whether the payment list shows as tiles or as a list. The user's pick is kept in private
 * SharedPreferences, and a counter flow is bumped on each update. init must run first; until then,
 * reads give no choice and writes are dropped. The tiles-segment and force checks are supplied
 * through setters and return false until set.
 */
package com.work.app.model

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object PaymentListLayout {

    private const val PREFS_NAME = "payment_list_layout"

    private const val KEY_PAYMENT_LIST_STYLE_CHOICE = "payment_list_style"

    /**
     * Ensures a forced reset wipes the saved choice at most once per process.
     */
    private var didApplyForceThisLaunch: Boolean = false
    private var preferences: SharedPreferences? = null
    private val _changes = MutableStateFlow(0)
    private var isTilesSegment: () -> Boolean = { false }

    private var isForced: () -> Boolean = { false }

    val current: PaymentListStyle
        get() {
            val isTilesSegment = isTilesSegment()
            if (isTilesSegment) {
                // For tiles-segment users, a forced flag clears any saved choice, so the tiles
                // default applies.
                applyForceIfNeeded()
            }
            val choice = getUserChoice()
            if (choice != null) return choice
            return if (isTilesSegment) PaymentListStyle.TILES else PaymentListStyle.LIST
        }

    private fun applyForceIfNeeded() {
        if (didApplyForceThisLaunch) return

        val shouldForce = isForced()

        if (shouldForce) {
            didApplyForceThisLaunch = true
            preferences?.edit()?.remove(KEY_PAYMENT_LIST_STYLE_CHOICE)?.apply()
        }
    }

    val changes: StateFlow<Int> = _changes.asStateFlow()

    fun getUserChoice(): PaymentListStyle? {
        val prefs = preferences ?: run { return null }
        val savedName = prefs.getString(KEY_PAYMENT_LIST_STYLE_CHOICE, null) ?: return null
        // A saved name that matches no style is treated as no choice.
        return PaymentListStyle.entries.firstOrNull { it.name == savedName }
    }

    fun notifyChanged() {
        _changes.update { it + 1 }
    }

    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun isChoiceAvailable(): Boolean {
        return true
    }

    fun setForced(provider: () -> Boolean) {
        isForced = provider
    }

    fun setTilesSegment(provider: () -> Boolean) {
        isTilesSegment = provider
    }

    fun setUserChoice(value: PaymentListStyle?) {
        preferences?.edit {
            if (value == null) {
                remove(KEY_PAYMENT_LIST_STYLE_CHOICE)
            } else {
                putString(KEY_PAYMENT_LIST_STYLE_CHOICE, value.name)
            }
        }
        // Observers of changes get a new value even when the stored choice is unchanged.
        notifyChanged()
    }
}
