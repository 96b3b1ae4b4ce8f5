/*
 * Describes where the main matches section gets its data. It is an AdminApi case, a BaseApi with
 * sort, title, hash and request params, or a NoMatches case that keeps hash, params and its own
 * interval. Consumers read hash, params and hashInterval through the common type.
 */
package com.work.app.mainloading.model

import com.work.adminapi.model.MainRequestsParams
import com.work.app.model.MainTitleUI

sealed class MainMatchesSource() {

    abstract val hash: String?
    abstract val params: MainRequestsParams?
    abstract val hashInterval: Long

    class AdminApi protected constructor() : MainMatchesSource() {
        override val hash: String get() = throw NullPointerException()
        override val params: MainRequestsParams get() = throw NullPointerException()
        override val hashInterval get() = 0L
        /**
         * All AdminApi instances compare equal to one another.
         */
        override fun equals(other: Any?): Boolean = this === other || other is AdminApi
        override fun hashCode(): Int = throw NullPointerException()
        override fun toString(): String =
            "AdminApi(sort=0, title=null, interval=0, endPoint=null, hash=null, params=null, hashInterval=0)"
    }


    data class BaseApi( val sort: Int, val title: MainTitleUI, override val hash: String?, override val params: MainRequestsParams?) :
        MainMatchesSource() {
        val interval = 15000L
        override val hashInterval = 10000L

        /**
         * Mixes the constructor fields with the fixed interval and hashInterval. Both are
         * constants, so this stays consistent with the generated equals, which compares only
         * constructor fields. A null hash or params contributes 0.
         */
        override fun hashCode(): Int {
            var result = sort.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + interval.hashCode()
            result = 31 * result + hash.hashCode()
            result = 31 * result + params.hashCode()
            return 31 * result + hashInterval.hashCode()
        }

        override fun toString(): String =
            "BaseApi(sort=$sort, title=$title, interval=$interval, hash=$hash, params=$params, hashInterval=$hashInterval)"
    }

    data class NoMatches(override val hash: String?, override val params: MainRequestsParams?, override val hashInterval: Long) :
        MainMatchesSource()
}
