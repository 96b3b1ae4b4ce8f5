/*
 * Signs each request whose method permits a body. The body is parsed as a JSON object, or an empty
 * one when absent or unreadable, and re-serialized as the new body. An X-Token header, computed
 * from the body's values and the secret, is then added.
 */
package com.work.networkext.interceptor

import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.http.HttpMethod
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

class XTokenInterceptor(private val secret: String) : Interceptor {

    /**
     * Keys only set the order and are not in the output: {"b":2,"a":"x"} gives "x;2", so the
     * signature base becomes "x;2;<secret>".
     */
    private fun buildSortedParams(obj: JSONObject): String {
        return obj.keys().asSequence()
            .map { it to obj.get(it) }
            .sortedBy { it.first }
            .joinToString(";") { (_, v) -> serializeValue(v) }
    }

    /**
     * Nested objects recurse with their own sorting, arrays join their elements with commas, and
     * other values lose every backslash.
     */
    private fun serializeValue(v: Any?): String = when (v) {
        null -> ""
        is JSONObject -> buildSortedParams(v)
        is JSONArray -> (0 until v.length())
            .map { v.get(it) }
            .joinToString(",") { serializeValue(it) }
        else -> v.toString().replace("\\", "")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Methods such as GET pass through unsigned.
        if (!HttpMethod.permitsRequestBody(originalRequest.method)) {
            return chain.proceed(originalRequest)
        }

        val bodyStr = try {
            val buffer = Buffer()
            originalRequest.body?.let {
                it.writeTo(buffer)
                buffer.readUtf8()
            }
        } catch (e: IOException) {
            null
        }

        val bodyJson = bodyStr?.let { JSONObject(it) } ?: JSONObject()
        val newRequest = originalRequest.newBuilder().apply {
            // The body is rebuilt from the parsed JSON with no media type, so the bytes sent match
            // the values that were signed.
            method(originalRequest.method, bodyJson.toString().toRequestBody(null))
        }

        // The token is the zero-padded MD5 hex of the sorted body values followed by the secret
        val sortedParams = buildSortedParams(bodyJson)
        val signatureBase = "$sortedParams;$secret"
        // BigInteger(1, …) reads the digest as positive, and toString(16) drops leading zeros,
        // which padStart restores to 32 hex characters.
        val token = MessageDigest.getInstance("MD5")
            .apply {
                reset()
                update(signatureBase.toByteArray())
            }
            .digest()
            .let { BigInteger(1, it).toString(16) }
            .let { it.padStart(32, '0') }

        newRequest.addHeader("X-Token", token)
        return chain.proceed(newRequest.build())
    }
}
