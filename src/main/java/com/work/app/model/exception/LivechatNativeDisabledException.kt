/*
 * Fixed-message Throwable saying native livechat is not allowed for this app.
 */
package com.work.app.model.exception

class LivechatNativeDisabledException : Throwable("Native livechat is not allowed for this app")
