package com.work.app.util

import android.util.Patterns

/**
 * Use matches() for a whole-string email check; find() also accepts partial matches.
 */
val emailRegex = Patterns.EMAIL_ADDRESS.toRegex()
