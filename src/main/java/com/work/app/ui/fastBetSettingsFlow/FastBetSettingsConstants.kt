package com.work.app.ui.fastBetSettingsFlow

import com.work.app.model.Screen

/**
 * Constantes de la pantalla de Configurar apuesta rápida
 *
 */
internal object FastBetSettingsConstants {
    /**
     * The destination reports this as its screen, so both always match.
     */
    val fastBetScreen = Screen.FAST_BET_SETTINGS
}
