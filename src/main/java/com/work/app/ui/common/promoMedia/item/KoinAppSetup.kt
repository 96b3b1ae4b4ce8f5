/*
 * Koin start-up callback that, when invoked with a KoinApplication, binds the supplied Android
 * context and then registers previewModule.
 */
package com.work.app.ui.common.promoMedia.item

import android.content.Context
import com.work.app.koin.previewModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

class KoinAppSetup(private val context: Context) : (KoinApplication) -> Unit {
    override fun invoke(app: KoinApplication) {
        app.androidContext(context)
        app.modules(previewModule)
    }
}
