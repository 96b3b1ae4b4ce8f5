/*
 * Sealed root for captcha results, serializable by both kotlinx.serialization and Java
 * serialization.
 */
package com.work.app.captcha

import kotlinx.serialization.Serializable

@Serializable
sealed class Captcha : java.io.Serializable
