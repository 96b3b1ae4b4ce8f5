/*
 * Exposes one top-level list of four HTTP status codes under the CouponApiImplKt JVM class name.
 */
@file:JvmName("CouponApiImplKt")

package com.work.api.impl

import java.net.HttpURLConnection

val handledErrorCodes = listOf(
    HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN, 417
)
