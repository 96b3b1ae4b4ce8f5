/*
 * Declares an empty object with no members or behavior.
 */
package com.work.app.remote.creators

internal object TeamsLogoSettingsCreator
