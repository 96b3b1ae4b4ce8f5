/*
 * Declares an internal singleton object that has no members.
 */
package com.work.app.other

internal object LorbetiaLogger
