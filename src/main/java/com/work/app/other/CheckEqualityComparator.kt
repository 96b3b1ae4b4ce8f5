/*
 * Treats two AppAccessGuard.Check values as equal when both their login and accessSegments match.
 */
package com.work.app.other

class CheckEqualityComparator :
    (AppAccessGuard.Check, AppAccessGuard.Check) -> Boolean {
    override fun invoke(p1: AppAccessGuard.Check, p2: AppAccessGuard.Check): Boolean {
        return p1.login == p2.login && p1.accessSegments == p2.accessSegments
    }
}
