/*
 * Two host kinds, REAL_HOST and FAKE_HOST, carrying no extra data.
 */
package com.work.app.model

enum class HostType {
    REAL_HOST,
    FAKE_HOST
}
