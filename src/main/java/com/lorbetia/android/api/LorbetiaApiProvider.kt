/*
 * Holds one shared mutable map from Config to LorbetiaApi instances.
 */
package com.lorbetia.android.api

import com.lorbetia.android.model.Config
import java.util.HashMap

internal object LorbetiaApiProvider {

    @JvmField
    val apis = HashMap<Config, LorbetiaApi>()
}
