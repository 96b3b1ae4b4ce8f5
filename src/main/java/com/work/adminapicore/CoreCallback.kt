/*
 * Hook that CoreApi calls whenever a request fails as unauthorized.
 */
package com.work.adminapicore

interface CoreCallback {
    fun onComplete()
}
