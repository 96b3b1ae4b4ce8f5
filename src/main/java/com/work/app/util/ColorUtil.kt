/*
 * Declares an empty singleton object that has no members.
 */
package com.work.app.util

object ColorUtil
