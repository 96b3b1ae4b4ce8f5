/*
 * Declares a singleton object with no members, state or behavior.
 */
package com.work.app.remote.creators

object AdditionalApiSettingsCreator
