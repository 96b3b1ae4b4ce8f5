/*
 * Yields fromScreen when it is set, otherwise the bundle's own screen.
 */
@file:JvmName("OrdinarAnalyticsBundleExtKt")

package com.work.app.model

val OrdinarAnalyticsBundle.fromScreenOrScreen: Screen
    get() = fromScreen ?: screen
