/*
 * Declares an empty singleton object with no members.
 */
package com.work.app.util

object ViewUtils
