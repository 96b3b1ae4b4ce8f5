/*
 * Network error whose Throwable message is assembled from the description, the numeric code and
 * the raw code text.
 */
package com.work.networkext.exceptions

open class BaseNetworkException(
    val msg: String = "",
    val code: Int = 0,
    val body: Any? = null,
    val title: String = "",
    val errorBody: String? = null,
    val codeString: String = code.toString()
) : Throwable(buildMessage(msg, code, codeString)) {
    companion object {
        /**
         * A zero code, a blank msg and a codeString equal to the code all count as absent.
         * Examples: "Bad", 404 gives "Bad (404)"; "Bad", 500, "X" gives "Bad (500, X)"; a blank
         * msg, 0, "E1" gives "E1"; nothing at all gives "error".
         */
        private fun buildMessage(msg: String, code: Int, codeString: String): String {
            val codeStr: String? = code.takeIf { it != 0 }?.toString()
            val description: String? = msg.trim().takeIf(String::isNotEmpty)
            val codeRaw: String? = codeString.trim().takeIf {
                it.isNotEmpty() && it != code.toString()
            }
            return if (description == null) {
                codeStr?.let { "$codeStr${codeRaw?.let { " ($it)" } ?: ""}" } ?: codeRaw ?: "error"
            } else if (codeStr == null) {
                "$description" + (codeRaw?.let { " ($it)" } ?: "")
            } else {
                "$description ($codeStr" + (codeRaw?.let { ", $it" } ?: "") + ")"
            }
        }
    }
}
