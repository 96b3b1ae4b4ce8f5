/*
 * Lists three outcome states, error, loading and success, as plain constants.
 */
package com.work.app.model

enum class Status {
    ERROR,
    LOADING,
    SUCCESS,
}
