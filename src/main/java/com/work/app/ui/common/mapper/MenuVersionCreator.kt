/*
 * Declares an empty singleton object with no members.
 */
package com.work.app.ui.common.mapper

object MenuVersionCreator
