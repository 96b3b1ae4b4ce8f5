/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.lorbetia.android.api

object LorbetiaApiBuilder
