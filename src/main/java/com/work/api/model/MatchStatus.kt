/*
 * Six match states; declaration order fixes each constant's ordinal value.
 */
package com.work.api.model

enum class MatchStatus {
    CLOSED,

    NORMAL,

    TIMEOUT,

    PLANNED,

    FINISHED,

    SUSPENDED,
}
