package com.work.adminapi.api

import org.json.JSONObject

interface ConfigApi {
    suspend fun getConfig(): GetConfigResult

    /**
     * This holds either a V2 config, or a V1 config together with the error that kept V2 from being
     * used.
     */
    sealed class GetConfigResult {
        class V1(val jsonObject: JSONObject, val whyNotV2: Throwable) : GetConfigResult() {
            override fun toString(): String {
                return "V1(jsonObject=$jsonObject, whyNotV2=$whyNotV2)"
            }

            override fun hashCode(): Int {
                var result = jsonObject.hashCode()
                result = 31 * result + whyNotV2.hashCode()
                return result
            }

            /**
             * org.json's JSONObject and Throwable do not override equals, so two V1 results are equal
             * only when they share the same object instances.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is V1) return false

                if (jsonObject != other.jsonObject) return false
                if (whyNotV2 != other.whyNotV2) return false

                return true
            }
        }

        class V2(val jsonObject: JSONObject) : GetConfigResult() {
            override fun toString(): String {
                return "V2(jsonObject=$jsonObject)"
            }

            override fun hashCode(): Int {
                return jsonObject.hashCode()
            }

            /**
             * JSONObject equality is by reference, so two V2 results with identical content are not
             * equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is V2) return false

                if (jsonObject != other.jsonObject) return false

                return true
            }
        }
    }
}
