/*
 * Three kinds of match listing; isLive counts only LIVE as live.
 */
package com.work.api.model

enum class MatchType {

    LINE,

    LIVE,

    RESULTS,
}
