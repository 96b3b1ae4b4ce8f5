/*
 * Exposes this flow's Screen value as a static field for Java callers.
 */
package com.work.app.ui.champMatchesFlow.model

import com.work.app.model.Screen

internal object ChampMatchesConstants {

    @JvmField
    val champMatchesScreen = Screen.CHAMP_MATCHES

}
