/*
 * Builds a MatchChain with one Item per distinct match id in the coupon's items, in
 * first-occurrence order.
 */
package com.work.app.model

fun Coupon.toMatchChain(): MatchChain {
    val l = mutableListOf<MatchChain.Item>()

    for (i in items) {
        if (l.find { it.matchId == i.match.id } == null) {
            l += MatchChain.Item(i.match)
        }
    }
    return MatchChain(l)
}
