package com.work.api.ext

import com.work.api.model.Session

/**
 * Extension function for [String] to create [Session] object
 *
 * @receiver [String]
 * @return [Session] object
 */
fun String.toSession(): Session = Session(this)
