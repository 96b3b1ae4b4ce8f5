/*
 * Fixed-message Throwable stating that quick login is not configured yet.
 */
package com.work.app.model.exception

class QuickLoginNotConfiguredException : Throwable("Quick login not configured yet")
