/*
 * Lists the three status values that a TechInfo can carry.
 */
package com.work.app.model

enum class TechInfoStatus {
    FULL,
    LOADING,
    ONLY_LOCAL
}
