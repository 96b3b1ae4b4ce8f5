/*
 * Masks sensitive values in copies of requests and responses before they are logged. Each key
 * name, built in or listed in a message's hiddenJsonFields, becomes six case-insensitive regex
 * entries. These find the key's value in JSON-like text, quoted or bare, and rewrite it as
 * "filtered" while keeping the key text. Requests also get session query values and x-token header
 * values masked, while responses only get their body masked. Both methods build new objects and
 * leave their input unchanged.
 */
package com.work.networkext.model

object HttpDataHelper {
    /**
     * Fifteen built-in names are expanded once into 90 entries. Every body is checked against
     * these before its own hidden fields.
     */
    private val sensitiveKeys = listOf(
        "pwd", "pass", "sess", "passw", "passre", "passwr", "session", "h_app_id",
        "new_passw", "capcha_code", "capcha_token", "new_password", "g_hash_token", "h_hash_token", "device_token"
    ).toReplaceEntries()

    /**
     * Matches "session=" plus everything up to the next & or the end. The pattern has no boundary,
     * so the session part of a name like "mysession=abc" also matches.
     */
    private val sessionPattern = "session=[^&]*".toRegex()

    // Sanitize `request.url`, `request.body`, `request.headers`
    fun sanitizeRequest(request: HttpData.Request): HttpData.Request {
        var url = request.url
        // Matches are taken from the original URL. Each replace swaps every occurrence of that
        // exact text, so "a=1&session=xyz" becomes "a=1&session=filtered".
        for (match in sessionPattern.findAll(url)) {
            val tokens = match.value.split("=")
            val prefix = tokens.getOrNull(0)
            val valueToken = tokens.getOrNull(1)
            // An empty value still yields an empty second token, so "session=" also becomes
            // "session=filtered".
            if (prefix != null && valueToken != null) {
                url = url.replace(match.value, "$prefix=filtered")
            }
        }
        var body = request.body
        // Built-in entries run before the message's own hidden fields, and each key's six forms
        // run in order. A value rewritten by one form no longer matches the later forms.
        val patterns = sensitiveKeys + request.hiddenJsonFields.toReplaceEntries()
        for (pattern in patterns) {
            for (value in pattern.pattern.findAll(body)) {
                // The key token keeps its quotes and original casing. Matching "Pass":"a:b" gives
                // the key "Pass" with quotes, and the output is "Pass":"filtered". Extra colons in
                // the value only add more tokens.
                val tokens = value.value.split(":")
                val key = tokens.getOrNull(0)
                val valueToken = tokens.getOrNull(1)
                if (key != null && valueToken != null) {
                    body = body.replace(value.value, pattern.replacementFor(key))
                }
            }
        }
        // Only the url, the body and x-token header values change. Header names keep their
        // spelling. The rebuilt Request recomputes xToken from the masked headers.
        return HttpData.Request(
            url = url,
            body = body,
            host = request.host,
            method = request.method,
            headers = request.headers.map { header ->
                if (header.first.lowercase() == "x-token") header.first to "filtered" else header
            },
            timestamp = request.timestamp,
            contentType = request.contentType,
            contentLength = request.contentLength,
            hiddenJsonFields = request.hiddenJsonFields
        )
    }

    // Sanitize `response.body`
    fun sanitizeResponse(response: HttpData.Response): HttpData.Response {
        var body = response.body
        // Uses the same two-stage pass as the request body. Response headers and all other fields
        // are copied unchanged.
        val patterns = sensitiveKeys + response.hiddenJsonFields.toReplaceEntries()
        for (pattern in patterns) {
            for (value in pattern.pattern.findAll(body)) {
                val tokens = value.value.split(":")
                val key = tokens.getOrNull(0)
                val valueToken = tokens.getOrNull(1)
                if (key != null && valueToken != null) {
                    body = body.replace(value.value, pattern.replacementFor(key))
                }
            }
        }
        return HttpData.Response(
            code = response.code,
            time = response.time,
            body = body,
            message = response.message,
            headers = response.headers,
            contentLength = response.contentLength,
            hiddenJsonFields = response.hiddenJsonFields
        )
    }

    /**
     * Creates six entries per name, in the order listed, and places the name into the regex source
     * as written. Each replacement adds back the text its pattern consumed after the value, such
     * as a comma and the next quote or a closing brace, so the surrounding text keeps its shape.
     */
    private fun List<String>.toReplaceEntries(): ArrayList<ReplaceEntry> {
        val patterns = ArrayList<ReplaceEntry>()
        for (value in this) {
            patterns.addAll(listOf(
                // 1) {"password":"12345", <...>}
                object : ReplaceEntry {
                    // The closing quote right after the name makes the key match exact, so "pass"
                    // does not match a "password" key.
                    override val pattern = "\"$value\":\"[^\"]*\"".toRegex(RegexOption.IGNORE_CASE)
                    override fun replacementFor(jsonKey: String) = "$jsonKey:\"filtered\""
                },
                // 2) {"password": "12345", <...>}
                object : ReplaceEntry {
                    override val pattern = "\"$value\": \"[^\"]*\"".toRegex(RegexOption.IGNORE_CASE)
                    override fun replacementFor(jsonKey: String) = "$jsonKey: \"filtered\""
                },
                // 3) {"password":12345, <...>}
                object : ReplaceEntry {
                    // Matches a bare value up to a comma that is directly followed by a quote, so
                    // "pwd":12345,"a" becomes "pwd":"filtered","a". The value cannot contain a
                    // quote, which leaves quoted values to the first two forms.
                    override val pattern = "\"$value\":[^\"]*\\,\"".toRegex(RegexOption.IGNORE_CASE)
                    override fun replacementFor(jsonKey: String) = "$jsonKey:\"filtered\",\""
                },
                // 4) {"password": 12345, <...>}
                object : ReplaceEntry {
                    override val pattern = "\"$value\": [^\"]*\\,\"".toRegex(RegexOption.IGNORE_CASE)
                    override fun replacementFor(jsonKey: String) = "$jsonKey: \"filtered\",\""
                },
                // 5) {"caption_token":123456}
                object : ReplaceEntry {
                    // Matches a bare value that ends at a closing brace, as in a last field:
                    // "device_token":123456} becomes "device_token":"filtered"}.
                    override val pattern = "\"$value\":[^\"]*\\}".toRegex(RegexOption.IGNORE_CASE)
                    override fun replacementFor(jsonKey: String) = "$jsonKey:\"filtered\"}"
                },
                // 6) {"caption_token": 123456}
                object : ReplaceEntry {
                    override val pattern = "\"$value\": [^\"]*\\}".toRegex(RegexOption.IGNORE_CASE)
                    override fun replacementFor(jsonKey: String) = "$jsonKey: \"filtered\"}"
                }
            ))
        }
        return patterns
    }

    /**
     * replacementFor receives the matched key with its quotes and returns the whole text that
     * replaces the match.
     */
    interface ReplaceEntry {
        val pattern: Regex
        fun replacementFor(jsonKey: String): String
    }
}
