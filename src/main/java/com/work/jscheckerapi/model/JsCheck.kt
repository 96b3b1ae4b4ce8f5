/*
 * Serializable bundle of check parameters, a logging flag and a list of URL restrictions, compared
 * by value over all three. List equality is ordered, so the same restrictions in a different order
 * make unequal checks and usually different hashes.
 */
package com.work.jscheckerapi.model

import java.io.Serializable

class JsCheck(
    val params: Params,
    val needToLog: Boolean,
    val restrictions: List<UrlRestriction>,
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsCheck) return false

        if (params != other.params) return false
        if (needToLog != other.needToLog) return false
        return restrictions == other.restrictions
    }

    override fun hashCode(): Int {
        var result = params.hashCode()
        result = 31 * result + needToLog.hashCode()
        result = 31 * result + restrictions.hashCode()
        return result
    }

    override fun toString(): String {
        return "JsCheck(params=$params, needToLog=$needToLog, restrictions=$restrictions)"
    }


}
