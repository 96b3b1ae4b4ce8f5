/*
 * Supplies the current activity as the context when one is alive, otherwise the application
 * context; the choice is made again on every read.
 */
package com.work.app.other.impl

import android.content.Context
import com.work.app.other.ActualActivityProvider
import com.work.app.other.ActualContextProvider

class ActualContextProviderImpl(
    private val applicationContext: Context,
    private val actualActivityProvider: ActualActivityProvider,
) : ActualContextProvider {

    override val context: Context get() = actualActivityProvider.getActivity() ?: applicationContext
}
