// Stands in for the admin API of com.work.adminapi and its auth (settings, main screen, stories, promo,
// popup banner, splash screens, gifs, live-chat customer, subscriptions, reviews, user store, whitelist,
// push), and for the analytics collectors (ClickHouse v1 and v2, send_event), ip-info, JsChecker,
// teams logos, videos and the rotator. Analytics, push, captcha and anti-fraud are plain stand-ins that
// keep what they receive.
package com.work.stubs

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.MockResponse

class AdminApi(private val data: JsonObject, private val bookmaker: BookmakerApi) {
    /** What the collectors and stand-ins received, by path. */
    val received = mutableListOf<Pair<String, String>>()
    private val authTokens = HashMap<String, String>() // auth_token -> login
    val subscriptions = HashMap<String, MutableMap<String, String>>() // login -> match_id -> type
    val storedUsers = HashMap<String, JsonObject>()
    val whitelist = mutableSetOf<String>()
    val seenBanners = mutableSetOf<String>()
    val liveChat = LiveChat()

    fun route(c: Call): MockResponse? {
        val p = c.path
        return when {
            p == "/api/mobile/v2/auth" -> {
                val user = bookmaker.userBySession(c.str("session"))?.takeIf { it.login == c.str("login") }
                    ?: return reply(obj("message" to "Unauthenticated"), 401)
                val token = UUID.randomUUID().toString().also { authTokens[it] = user.login }
                reply(obj("data" to obj("session_hash" to md5(c.str("session")!!), "auth_token" to token)))
            }
            p == "/api/mobile/v2/settings" -> reply(obj("data" to encrypt(settings(c))))
            p == "/api/mobile/settings" -> MockResponse().setHeader("Content-Type", "application/json").setBody(settings(c))
            p == "/api/mobile/main/hash" -> reply(obj("sections" to md5(data.get("main").toString())))
            p == "/api/mobile/main" -> reply(obj("hash" to md5(data.get("main").toString()), "data" to data.get("main")))
            p == "/api/mobile/main/top" -> reply(obj("data" to bookmaker.topMatchItems()))
            p == "/api/mobile/stories" -> reply(obj("data" to data.arr("stories").filter { it.s("uuid") in c.request.requestUrl!!.queryParameterValues("uuid[]") }))
            p == "/api/mobile/promo" -> reply(obj("data" to listOf<Any>()))
            // The popup banner of the request's language, if the data file has one.
            p == "/api/mobile/popup-banner" -> reply(obj("data" to data.getAsJsonObject("popupBanners").get(c.str("lang_id"))))
            p.startsWith("/api/mobile/popup-banner/") -> { seenBanners.add(p.substringAfterLast('/')); reply(obj()) }
            p == "/info/tags" -> reply(obj("data" to data.get("categoryTags")))
            p == "/info/hints" -> reply(obj("data" to data.get("categoryHints")))
            p == "/api/mobile/splashscreens" -> reply(obj("data" to listOf<Any>()))
            p == "/api/mobile/gifs/paginate" -> reply(obj("data" to listOf<Any>(), "pagination" to obj("current_page" to 1, "total_pages" to 1)))
            p == "/api/mobile/livechat/customer" || p == "/api/mobile/livechat/customer/token/refresh" ->
                reply(obj("data" to obj("access_token" to liveChat.newToken(c.str("login")))))
            p.startsWith("/api/mobile/v2/subscriptions/matches") -> subscription(c)
            p == "/api/mobile/v2/user/store" -> {
                val login = loginOf(c) ?: return reply(obj("message" to "Unauthenticated"), 401)
                storedUsers[login] = c.body; reply(obj())
            }
            p == "/api/users/logout" -> { authTokens.values.removeAll { it == c.str("login") }; reply(obj()) }
            p == "/api/mobile/v3/whitelist/whitelist/check" -> reply(obj("success" to (c.str("login") in whitelist)))
            p == "/api/mobile/v3/whitelist/whitelist/add" -> { c.str("login")?.let(whitelist::add); reply(obj("success" to true)) }
            p == "/api/mobile/v2/push/authorization" -> keep(c, obj("data" to obj("message_id" to UUID.randomUUID().toString())))
            p == "/api/external/refferal/promocode" -> reply(obj("data" to obj("promocode" to null)))
            p == "/api/mobile/v2/reviews" || p == "/api/mobile/gifs/sharing" || p == "/api/send_event" ||
                p == "/api/v1/provider1/" || p.startsWith("/api/v2/client/provider/") -> keep(c, obj())
            p == "/geoip" -> reply(obj("ip" to "127.0.0.1", "country_code" to data.s("country"), "country" to data.s("country")))
            p == "/api/v4/init" || p == "/api/v4/check" || p == "/api/v4/report" -> keep(c, obj("data" to ""))
            p == "/logos/COMPETITOR" -> reply(obj("items" to c.request.requestUrl!!.queryParameterValues("ids").map {
                obj("entityId" to it?.toLongOrNull(), "logo" to obj("logoUrl" to c.base.resolve("logos/$it.png").toString()))
            }))
            p == "/api/broadcast" -> reply(obj("data" to obj("DEFAULT" to obj(*liveIds().map { it to "1" }.toTypedArray()))))
            p == "/api/v4/apps/video/check-view-capability" -> videoCapability(c)
            p == "/rotator" -> reply(obj("proxy" to c.base.toString()))
            p.startsWith("/v3.5/customer/") -> liveChat.route(c)
            // Sigma A/B SDK: its config (experiments from the data file) and location.
            p.startsWith("/api/v1") && p.endsWith("config.json") -> reply(data.get("sigma"))
            p.startsWith("/api/v1") && p.endsWith("geo") -> reply(obj("country" to data.s("country")))
            // Update check: no channel, so the installed version is the latest.
            p == "/update" -> reply(obj("data" to listOf<Any>()))
            else -> null
        }
    }

    /** Live matches are broadcast, as a stream that a signed-in user (the session in Authorization) may watch. */
    private fun liveIds() = data.arr("matches").filter { it.get("live").asBoolean }.map { it.s("id") }

    private fun videoCapability(c: Call): MockResponse {
        bookmaker.userBySession(c.header("Authorization")) ?: return reply(obj("detail" to "Unauthenticated"), 401)
        val id = c.str("matchId")
        if (id !in liveIds()) return reply(obj("detail" to "No broadcast for this match", "parameters" to obj("errorType" to "2")), 422)
        return reply(obj("data" to c.base.resolve("video/$id.m3u8").toString(), "type" to "stream", "provider" to 0))
    }

    private fun keep(c: Call, answer: JsonObject): MockResponse {
        received.add(c.path to c.request.body.clone().readUtf8())
        return reply(answer)
    }

    /** The admin API checks X-Login against the auth token it gave out. */
    private fun loginOf(c: Call): String? = c.header("X-Login")?.takeIf { authTokens[c.header("X-Auth")] == it }

    private fun subscription(c: Call): MockResponse {
        val login = loginOf(c) ?: return reply(obj("message" to "Unauthenticated"), 401)
        val subs = subscriptions.getOrPut(login) { LinkedHashMap() }
        when {
            c.path.endsWith("/getall") -> return reply(obj("data" to subs.map { (id, type) -> obj("match_id" to id, "type" to type) }))
            c.path.endsWith("/all") -> subs.clear()
            c.method == "DELETE" -> subs.remove(c.str("match_id"))
            else -> subs[c.str("match_id")!!] = c.str("type").orEmpty()
        }
        return reply(obj())
    }

    /** The remote settings of the data file, each "{{base}}" being this server's own base URL. */
    private fun settings(c: Call) = data.get("settings").toString().replace("{{base}}", c.base.toString())

    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * The app reads V2 settings as base64 of JSON {iv, value}, value being the AES/CBC ciphertext
     * under its config key (InternalAdminApiHelper.transform). Without a key the text goes as it is.
     */
    private fun encrypt(text: String): String {
        val key = data.s("configAes256Key").ifEmpty { return text }
        val alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = SecureRandom()
        val iv = String(CharArray(16) { alphabet[random.nextInt(alphabet.length)] })
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
        val value = Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
        return Base64.getEncoder().encodeToString(obj("iv" to iv, "value" to value).toString().toByteArray())
    }
}
