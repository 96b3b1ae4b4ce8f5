/*
 * Only holds an Activity reference and declares no methods.
 */
package com.work.app.ui.common

import android.app.Activity

class WebUriHandler(
    val activity: Activity,
)
