/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.work.app.other.initializer

object KoinInstanceInitializer
