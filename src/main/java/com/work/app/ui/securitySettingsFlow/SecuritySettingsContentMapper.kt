/*
 * Marker interface for the security settings mapper; it declares no members.
 */
package com.work.app.ui.securitySettingsFlow

internal interface SecuritySettingsContentMapper
