package com.work.app.other.impl

import android.content.Context
import com.work.app.other.ActualActivityProvider
import com.work.app.other.ActualContextProvider

class ActualContextProviderImpl(
    private val context: Context,
    private val actualActivityProvider: ActualActivityProvider,
) : ActualContextProvider {

    /**
     * Returns the latest tracked activity, or the constructor context when no activity is alive.
     */
    override fun getContext() = actualActivityProvider.getActivity() ?: context
}
