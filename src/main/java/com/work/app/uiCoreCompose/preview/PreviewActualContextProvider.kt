/*
 * Hands a given Context to previews through ActualContextProvider, returning it unchanged.
 */
package com.work.app.uiCoreCompose.preview

import android.content.Context
import com.work.app.other.ActualContextProvider

internal class PreviewActualContextProvider(
    override val context: Context
) : ActualContextProvider
