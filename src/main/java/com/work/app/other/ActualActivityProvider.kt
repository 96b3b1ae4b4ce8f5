/*
 * Lets callers obtain the current Activity, which may be null.
 */
package com.work.app.other

import android.app.Activity

interface ActualActivityProvider {
    fun getActivity(): Activity?
}
