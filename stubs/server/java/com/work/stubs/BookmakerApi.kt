// Stands in for the bookmaker API that com.work.api calls (POST /api/...): users, sign-in and sign-up by
// SMS code, sports, championships, matches and markets from the data file, the basket and bet placing
// against the balance, history and cash-out from the bets placed, transactions, favourites, e-mail,
// messages and promo codes. Payment lists are shown; nothing is ever paid.
package com.work.stubs

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import okhttp3.mockwebserver.MockResponse

class BookmakerApi(private val data: JsonObject) {
    class User(
        val login: String, var password: String, var phone: String, var email: String, val name: String,
        val secondName: String, val country: String, val currencyId: Int, val decimals: Int,
        var balance: BigDecimal, val registered: Long,
    ) {
        var emailApproved = false
        var identLevel = "0" // the verification steps passed: ver_phone, ver_email, full
        var pendingEmail: String? = null
        val basket = LinkedHashMap<String, String>() // apid -> match id
        val basketOdds = HashMap<String, BigDecimal>() // apid -> the odd the user last saw
        val bets = mutableListOf<Bet>()
        val transactions = mutableListOf<JsonObject>()
        val favourites = linkedSetOf<Long>()
        val readMessages = mutableSetOf<Long>()
        var historyClearedUpTo = 0L
        val deviceTokens = mutableSetOf<String>()
        var pushToken: String? = null
    }

    class Pick(val stake: JsonObject, val match: JsonObject, val odd: BigDecimal)
    class Bet(val id: Long, val type: Int, val amount: BigDecimal, val picks: List<Pick>, val time: Long, val system: String? = null) {
        var cashedOut: BigDecimal? = null
        val coefficient: BigDecimal get() = picks.fold(BigDecimal.ONE) { a, p -> a * p.odd }
    }

    val users = data.arr("users").map {
        User(it.s("login"), it.s("password"), it.s("phone"), it.s("email"), it.s("name"), it.s("secondName"),
            it.s("country"), it.get("currencyId").asInt, it.get("decimals").asInt, BigDecimal(it.s("balance")),
            it.get("registered").asLong)
    }.toMutableList()
    private val sessions = HashMap<String, User>()
    private val codes = HashMap<String, Pair<String, String>>() // message_id -> phone, code
    private val passTokens = HashMap<String, User>()
    private val payTokens = mutableSetOf<String>()
    private val matches = data.arr("matches")
    private val champs = data.arr("champs")
    private val sports = data.arr("sports")
    private var nextId = 1000L

    fun userBySession(session: String?): User? = session?.let { sessions[it] }
    fun userByLogin(login: String?): User? = users.find { it.login == login }
    private fun newSession(user: User) = UUID.randomUUID().toString().replace("-", "").also { sessions[it] = user }
    private fun money(v: BigDecimal) = v.setScale(2, RoundingMode.HALF_UP).toPlainString()
    private fun digits(s: String?) = s.orEmpty().filter(Char::isDigit)
    private fun userByCredential(c: String) = users.find {
        it.login == c || it.email.equals(c, true) || (digits(c).isNotEmpty() && it.phone == digits(c))
    }

    fun route(c: Call): MockResponse? {
        val p = c.path.trimEnd('/') + "/"
        if (!p.startsWith("/api/")) return null
        return when (p) {
            "/api/autorize/" -> {
                val user = userByCredential(c.str("login").orEmpty())
                if (user == null || user.password != c.str("passw")) fail(1, "Wrong login or password")
                else ok(userInfo(user, newSession(user)))
            }
            "/api/user/sendcode/send2/" -> sendCode(c)
            "/api/user/authorizebycode/" -> {
                val phone = checkCode(c, "phone") ?: return fail(403, "Wrong code")
                val user = users.find { it.phone == phone } ?: return fail(404, "User not found")
                ok(obj("session" to newSession(user)))
            }
            "/api/user/registrationbycode/" -> register(c)
            "/api/user/changepassbycode/v2/" -> recoverPassword(c)
            "/api/user/devicetoken/getsession/" -> {
                val user = users.find { c.str("device_token") in it.deviceTokens }
                    ?: return fail(401, "Unknown device token", 401)
                ok(obj("session" to newSession(user)))
            }
            "/api/sports/" -> ok(sports.map { s ->
                obj("n" to s.s("name"), "id" to s.get("id").asInt,
                    "c" to matchesOf(sportId = s.get("id").asInt, live = c.int("live") == 1).size)
            }.filter { it.get("c").asInt > 0 })
            "/api/sportslist/" -> ok(sports.map { obj("n" to it.s("name"), "i" to it.get("id").asInt, "o" to it.get("order").asInt) })
            "/api/champs/" -> ok(champs.filter { it.get("sportId").asInt == c.int("sport_id") }.map { ch ->
                val count = matchesOf(champId = ch.s("id"), live = c.int("live") == 1).size
                obj("n" to ch.s("name"), "rid" to ch.s("id"), "id" to ch.s("id"), "cm" to count.toString())
            }.filter { it.s("cm") != "0" })
            "/api/matches/" -> {
                val ch = champs.find { it.s("id") == c.str("id") } ?: return fail(4, "No such championship")
                // A championship's matches carry the BetRadar id under "br" and the line block under "b" (0: open).
                ok(obj("it" to matchesOf(champId = ch.s("id"), live = c.int("live") == 1)
                    .map { matchItem(it, true).apply { add("br", remove("b")); addProperty("b", "0") } },
                    "n" to ch.s("name"), "rid" to ch.s("id"), "id" to ch.s("id"), "sid" to ch.get("sportId").asInt,
                    "sn" to sportOf(ch).s("name")))
            }
            "/api/slice/" -> ok(champs.filter { c.int("sport_id") == null || it.get("sportId").asInt == c.int("sport_id") }
                .mapNotNull { ch ->
                    val list = matchesOf(champId = ch.s("id"), live = c.int("live") == 1)
                    if (list.isEmpty()) null else obj("id" to ch.s("id"), "sid" to ch.get("sportId").asInt,
                        "cn" to ch.s("name"), "sn" to sportOf(ch).s("name"), "it" to list.map { matchItem(it, true) })
                })
            "/api/custom_slice/", "/api/favorites/list/" -> {
                val ids = if (p == "/api/custom_slice/") ids(c.str("match_ids"))
                else (userBySession(c.str("session")) ?: return notAuth()).favourites.toList()
                ok(ids.mapNotNull(::match).map { matchItem(it, true) })
            }
            "/api/stakes/" -> ok(match(c.str("id")?.toLongOrNull())?.let(::matchFull) ?: return fail(5, "No such match"))
            "/api/match_status/" -> ok(match(c.str("id")?.toLongOrNull())?.let(::matchType) ?: return fail(5, "No such match"))
            "/api/match_status/all/" -> ok(ids(c.str("match_ids")).mapNotNull(::match).map(::matchType))
            "/api/matchresult/" -> ok(listOfNotNull(match(c.str("matchid")?.toLongOrNull())?.takeIf { it.has("result") }?.let { m ->
                obj("m" to "1", "c" to champOf(m).s("name"), "matchname" to name(m), "match_id" to m.get("id").asLong,
                    "sport_id" to champOf(m).s("sportId"), "cN1" to m.s("team1"), "cN2" to m.s("team2"), "t" to m.s("result"),
                    "dt" to format("dd.MM.yyyy", m), "tm" to format("HH:mm:ss", m), "sport_name" to sportOf(champOf(m)).s("name"))
            }))
            "/api/results/" -> ok(champs.filter { it.get("sportId").asInt == c.int("id") }.mapNotNull { ch ->
                // The date ("yyyy-MM-dd") picks the results of that day; without one, all of them.
                val day = c.str("date")
                val done = matches.filter { it.s("champId") == ch.s("id") && it.has("result") &&
                    (day == null || format("yyyy-MM-dd", it) == day) }
                if (done.isEmpty()) null else obj("h" to sportOf(ch).s("name") + ". " + ch.s("name"), "rs" to done.map { m ->
                    obj("c1" to m.s("team1"), "c2" to m.s("team2"), "timestamp" to m.s("time"), "com1SB" to m.s("team1Id"),
                        "com2SB" to m.s("team2Id"), "id" to m.get("id").asLong, "h" to name(m), "it" to obj("main" to m.s("result")))
                })
            })
            "/api/search/" -> {
                val q = c.str("text").orEmpty().lowercase()
                ok(obj("search" to matches.filter { q.isNotBlank() && !it.has("result") && name(it).lowercase().contains(q) }.map { m ->
                    obj("mid" to m.get("id").asLong, "m" to name(m), "sport_id" to champOf(m).get("sportId").asInt,
                        "c" to champOf(m).s("name"), "ut" to m.s("time"), "s" to sportOf(champOf(m)).s("name"),
                        "t" to if (m.get("live").asBoolean) "live" else "line")
                }))
            }
            "/api/topmatches/" -> ok(obj().apply {
                matches.filter { it.has("top") && !it.has("result") }.forEachIndexed { i, m ->
                    val ch = champOf(m)
                    val bySport = getAsJsonObject(ch.s("sportId")) ?: obj().also { add(ch.s("sportId"), it) }
                    val byChamp = bySport.getAsJsonObject(ch.s("id")) ?: obj().also { bySport.add(ch.s("id"), it) }
                    byChamp.add(i.toString(), obj("matchid" to m.s("id")))
                }
            })
            "/api/v1/widgets/stat/timeline/ids/" -> reply(obj("data" to matches.filter { it.get("live").asBoolean == (c.str("live") == "true") }.map { it.get("betRadarId").asLong }))
            "/api/v1/widgets/stat/timeline/events/" -> {
                val m = matches.find { it.s("betRadarId") == c.str("betRadarId") } ?: return fail(5, "No such match")
                reply(obj("competitorHome" to obj("id" to m.s("team1Id"), "name" to m.s("team1")),
                    "competitorAway" to obj("id" to m.s("team2Id"), "name" to m.s("team2")), "timeline" to arr(m.arr("timeline"))))
            }
            "/api/spec/" -> ok(data.arr("specialOffers").map { o ->
                obj("id" to o.s("id"), "s" to o.s("coefficient"), "c" to o.s("coefficient"), "bet_t" to "0",
                    "it" to o.arr("items").map { i ->
                        val m = match(i.get("matchId").asLong)!!
                        obj("n" to name(m), "cn" to champOf(m).s("name"), "d" to m.s("time"), "e" to i.s("stake"),
                            "k" to stakes(m).first { it.s("name") == i.s("stake") }.s("value"))
                    })
            })
            "/api/currencies/" -> ok(data.get("currencies"))
            // The payment form that the app opens: nothing is paid here, the balance stays as it is.
            "/api/pay/deposit/form/", "/api/pay/withdraw/form/" -> MockResponse().setResponseCode(if (c.str("autknapp") in payTokens) 200 else 401)
                .setBody("<html><body><p>Payment ${c.str("pay-sys")}: not paid.</p></body></html>")
            "/api/langs/" -> ok(obj("data" to data.get("languages")))
            "/api/actions/bonusinfo/" -> ok(obj("rules_html" to c.base.resolve("bonus/${c.str("bonus_id")}.html")!!.toString(), "rules_pdf" to null))
            // The push token comes with the login, not a session.
            "/api/user/settoken/" -> userByLogin(c.str("login"))?.let { it.pushToken = c.str("token"); ok("ok") } ?: fail(3, "User not found")
            else -> try { authorized(c, p) } catch (_: NotAuthorized) { fail(401, "Not authorized", 401) }
        }
    }

    private class NotAuthorized : Exception()

    /** Routes that need a signed-in user (session or sess in the body). */
    private fun authorized(c: Call, p: String): MockResponse? {
        val u by lazy { userBySession(c.str("session") ?: c.str("sess")) ?: throw NotAuthorized() }
        return when (p) {
            "/api/user/info/" -> ok(userInfo(u, c.str("session")!!))
            "/api/user/balance/" -> ok(money(u.balance))
            "/api/basket/" -> ok(basket(u))
            "/api/basket/addnodel/" -> {
                val apid = apids(c.str("coefs_ids")).firstOrNull().orEmpty()
                val pick = pick(apid) ?: return fail(10, "Stake not found")
                u.basket[apid] = pick.match.s("id")
                u.basketOdds[apid] = pick.odd
                ok(basket(u))
            }
            "/api/basket/delete/" -> { apids(c.str("coefs_ids")).forEach { u.basket.remove(it) }; ok(basket(u)) }
            "/api/basket/clear/" -> { u.basket.clear(); ok(basket(u)) }
            "/api/repeat_bets/" -> {
                val ids = runCatching { com.google.gson.JsonParser.parseString(c.str("events_ids")).asJsonArray.map { it.asString } }
                    .getOrElse { c.str("events_ids").orEmpty().split(',') }
                ids.mapNotNull(::pick).forEach { u.basket[it.stake.s("apid")] = it.match.s("id") }
                ok(basket(u))
            }
            "/api/basket/fast/" -> {
                val pick = pick(apids(c.str("coefs_ids")).firstOrNull().orEmpty()) ?: return fail(10, "Stake not found", 400)
                placeBet(u, 1, c.str("sum"), listOf(pick))
            }
            "/api/basket/save/" -> {
                val picks = u.basket.keys.mapNotNull(::pick)
                if (picks.isEmpty()) return fail(11, "The basket is empty", 400)
                // save_any: 3 takes any new odd, 2 only higher ones, 1 none; a refused change is answered
                // with the changed odds (HTTP 409), which the user has then seen.
                val changed = picks.filter { p -> u.basketOdds[p.stake.s("apid")]?.let { old ->
                    old.compareTo(p.odd) != 0 && (c.int("save_any") == 1 || (c.int("save_any") == 2 && p.odd < old)) } == true }
                if (changed.isNotEmpty()) return reply(obj("err_code" to 17, "err_desc" to "The odds changed", "changed_koefs" to changed.map { p ->
                    obj("id" to p.stake.s("apid"), "old_koef" to u.basketOdds.put(p.stake.s("apid"), p.odd)!!.toPlainString(), "new_koef" to p.odd.toPlainString())
                }), 409)
                placeBet(u, c.int("bet_type") ?: 2, c.str("sum"), picks, c.str("system_type")).also { if (c.int("no_clear") != 1) u.basket.clear() }
            }
            "/api/spec/set/" -> {
                val o = data.arr("specialOffers").find { it.s("id") == c.str("id") } ?: return fail(12, "No such offer")
                val amount = c.str("betsum")?.toBigDecimalOrNull() ?: return fail(13, "Wrong sum")
                if (amount <= BigDecimal.ZERO || amount > u.balance) return fail(14, "Insufficient funds")
                val picks = o.arr("items").map { Pick(obj("name" to it.s("stake")), match(it.get("matchId").asLong)!!, BigDecimal.ONE) }
                val bet = Bet(nextId++, 4, amount, picks, now())
                u.bets.add(bet); move(u, amount.negate(), "Bet ${bet.id}")
                ok(obj("bet_id" to bet.id, "coefficient" to o.s("coefficient")))
            }
            "/api/user/history/" -> {
                // The filter packs five flags: calculated, not calculated, won, lost, refund.
                val f = c.str("filter").orEmpty().padEnd(5, '0')
                val list = u.bets.filter { it.time > u.historyClearedUpTo || !calculated(it) }
                    .filter { (f[0] == '1' && calculated(it)) || (f[1] == '1' && !calculated(it)) ||
                        (f[4] == '1' && it.cashedOut != null) }.reversed()
                // offset is the page index, ten bets a page.
                val offset = c.int("offset") ?: 0
                ok(obj("count" to list.size, "bet_list" to list.drop(offset * 10).take(10).map { historyItem(it) }))
            }
            "/api/user/history/able_to_clear/" ->
                ok(obj("status" to if (u.bets.any(::calculated)) "ok" else "no", "msg" to "Only settled bets are cleared"))
            "/api/user/history/clear/" -> { u.historyClearedUpTo = now(); ok(obj("status" to "ok", "msg" to "")) }
            "/api/user/cashout/get_cashout/" -> {
                val bet = u.bets.find { it.id.toString() == c.str("bet_id") && !calculated(it) } ?: return fail(20, "Cash-out unavailable")
                ok(obj("divider" to "1", "co_real" to money(cashOut(bet))))
            }
            "/api/user/cashout/save_cashout/" -> {
                val bet = u.bets.find { it.id.toString() == c.str("bet_id") && !calculated(it) } ?: return fail(20, "Cash-out unavailable")
                val value = cashOut(bet)
                if (c.str("amount")?.toBigDecimalOrNull()?.compareTo(value) != 0)
                    return ok(obj("status" to "warning", "co_real" to money(value), "divider" to "1"))
                bet.cashedOut = value; move(u, value, "Cash-out of bet ${bet.id}")
                ok(obj("status" to "ok", "co_real" to money(value), "divider" to "1"))
            }
            "/api/user/inout/" -> {
                val page = c.int("offset") ?: 0
                val list = u.transactions.reversed()
                ok(obj("list" to list.drop(page * 20).take(20), "pages" to (list.size + 19) / 20, "bonuses" to listOf<Any>()))
            }
            "/api/user/inout/back/" -> u.transactions.find { it.s("id") == c.str("id") && it.s("is_back") == "1" }?.let { t ->
                // A pending withdrawal is cancelled: its sum goes back to the balance.
                t.addProperty("is_back", "0"); t.addProperty("status", "Cancelled"); u.balance -= BigDecimal(t.s("sum"))
                ok(obj("response" to "success"))
            } ?: fail(30, "Nothing to cancel")
            "/api/user/inout/ltolback/" -> fail(30, "Nothing to cancel")
            "/api/pay/deposit/list/" -> ok(obj("methods" to data.getAsJsonObject("payments").get("deposit")))
            "/api/pay/withdraw/list/" -> ok(obj("methods" to data.getAsJsonObject("payments").get("withdraw")))
            "/api/favorites/" -> {
                // fav_ids ("[12,34]") lists the matches that "set" deletes at once (the app's bulk delete);
                // add and del change the list by match_id, clearAll empties it.
                val ids = (c.str("fav_ids")?.trim('[', ']')?.split(',').orEmpty() + listOfNotNull(c.str("match_id")))
                    .mapNotNull { e -> Regex("\\d+").findAll(e).map { it.value.toLong() }.firstOrNull { match(it) != null } }
                when (c.str("action")) {
                    "add" -> u.favourites.addAll(ids)
                    "del", "delete", "remove", "set" -> u.favourites.removeAll(ids.toSet())
                    else -> { u.favourites.clear(); u.favourites.addAll(ids) }
                }
                ok(u.favourites.toList())
            }
            "/api/user/email/set/" -> emailStep(c, u, c.str("email_new"), c.str("code"))
            "/api/user/email/change/" -> if (c.str("code_new") != null && c.str("code_old") != smsCode) fail(400, "Wrong code")
                else emailStep(c, u, c.str("email_new"), c.str("code_new"))
            // Without a code, the code is sent to the address
            "/api/user/email/verify/" -> if (c.str("code") == null) ok("code_sent") else if (c.str("code") == smsCode) { u.emailApproved = true; ok("ok") } else fail(2, "Wrong code")
            "/api/user/verification/send_email/" -> { u.pendingEmail = c.str("email"); ok(obj("status" to "ok", "code" to 0)) }
            "/api/user/verification/send_phone/" -> if (!captchaPassed(c)) ok(obj("status" to "error", "code" to 3, "msg" to "Wrong captcha"))
                else ok(obj("status" to "ok", "code" to 0))
            "/api/user/verification/send_data/" -> { u.identLevel = "full"; ok(obj("status" to "ok", "code" to 0)) }
            "/api/user/verification/verify_phone/", "/api/user/verification/verify_email/" ->
                if (c.str("code") != smsCode) ok(obj("status" to "error", "code" to 2, "msg" to "Wrong code"))
                else {
                    if (p.endsWith("verify_email/")) u.pendingEmail?.let { u.email = it; u.emailApproved = true; u.pendingEmail = null }
                    u.identLevel = if (p.endsWith("verify_email/")) "ver_email" else "ver_phone"
                    ok(obj("status" to "ok", "code" to 0))
                }
            "/api/user/messages/" -> ok(data.arr("messages").map {
                obj("id" to it.get("id").asLong, "text" to it.s("text"), "add_date" to it.s("date"),
                    "read_status" to if (it.get("id").asLong in u.readMessages) "1" else "0")
            })
            "/api/user/messages/read/" -> { c.str("id")?.toLongOrNull()?.let(u.readMessages::add); ok("ok") }
            "/api/user/messages/mark_all_as_read/" -> { data.arr("messages").forEach { u.readMessages.add(it.get("id").asLong) }; ok("ok") }
            "/api/user/messages/count/" -> {
                val read = data.arr("messages").count { it.get("id").asLong in u.readMessages }
                ok(obj("readed" to read, "notread" to data.arr("messages").size - read, "waiting" to 0))
            }
            "/api/user/passchange/" -> if (c.str("passwr") != u.password) fail(1, "Wrong password") else { u.password = c.str("new_passw")!!; ok("ok") }
            "/api/user/changepassbycode/" -> if (c.str("code") != smsCode) fail(403, "Wrong code") else { u.password = c.str("new_password")!!; ok("ok") }
            "/api/user/oauth/get_token/" -> ok(obj("tkn" to UUID.randomUUID().toString().also(payTokens::add)))
            "/api/user/devicetoken/assign/" -> { u.deviceTokens.add(c.str("device_token")!!); ok(obj("assigned" to "1")) }
            "/api/user/devicetoken/delete/" -> { u.deviceTokens.remove(c.str("device_token")); ok("ok") }
            "/api/actions/regpromocodes/" -> {
                val sum = data.getAsJsonObject("promoCodes").get(c.str("promo").orEmpty())?.asString ?: return fail(50, "Wrong promo code")
                ok(obj("summ" to sum))
            }
            "/api/mt/img_mt/" -> ok(obj("url" to c.base.resolve("games/event-centre")!!.toString()))
            "/api/games/sportgamestv/lobby/", "/api/casino_url/", "/api/getbetgames/twainsport/", "/api/games/vgames/lobby/" ->
                ok(obj("url" to c.base.resolve("games" + p.removePrefix("/api"))!!.toString(), "name" to "Games"))
            "/api/getbetgames/" -> if (c.int("html") == 1) MockResponse().setBody("<html><body>Games</body></html>")
                else ok(obj("url" to c.base.resolve("games/betgames")!!.toString()))
            "/api/games/oddin/getLobby/", "/api/games/scoutgg/lobby/" -> MockResponse().setBody("<html><body>Lobby</body></html>")
            "/api/games/vgames/gamelist/" -> ok(listOf<Any>())
            else -> null
        }
    }

    private fun notAuth() = fail(401, "Not authorized", 401)
    private val smsCode get() = data.s("smsCode")
    private fun now() = System.currentTimeMillis() / 1000

    private fun sendCode(c: Call): MockResponse {
        val phone = digits(c.str("phone") ?: c.str("me"))
        if (phone.isEmpty()) return fail(2, "Wrong phone")
        if ((c.str("h_hash_token") ?: c.str("g_hash_token")) != null && !captchaPassed(c)) return fail(3, "Wrong captcha")
        val id = UUID.randomUUID().toString()
        codes[id] = phone to smsCode
        return ok(obj("message_id" to id))
    }

    /** A captcha answer is SafetyDetect's user-detection token for the app's AppGallery id (hmsAppId), as Huawei would verify it. */
    private fun captchaPassed(c: Call) = data.s("hmsAppId").let { id -> c.str("h_app_id") == id && c.str("h_hash_token").orEmpty().startsWith("$id:") }

    private fun checkCode(c: Call, phoneField: String): String? {
        val (phone, code) = codes[c.str("message_id")] ?: return null
        return phone.takeIf { code == c.str("code") && phone == digits(c.str(phoneField)) }
    }

    private fun register(c: Call): MockResponse {
        val phone = checkCode(c, "telnum") ?: return fail(2, "Wrong code")
        if (users.any { it.phone == phone }) return fail(6, "The phone is already registered")
        val promo = c.str("promo")?.takeIf { it.isNotBlank() }?.let { data.getAsJsonObject("promoCodes").get(it)?.asString ?: return fail(404, "Unknown promo code") }
        val pwd = c.str("pwd").orEmpty()
        if (pwd.length < 6) return fail(7, "The password is too short")
        val user = User((100001 + users.size).toString(), pwd, phone, "", "", "", data.s("country"),
            c.int("cash") ?: 1, 2, BigDecimal.ZERO, now())
        users.add(user)
        promo?.let { move(user, BigDecimal(it), "Promo code bonus") }
        return ok(obj("user_ssid" to newSession(user)))
    }

    /** Checks the SMS code for a one-time token, then changes the password with that token. */
    private fun recoverPassword(c: Call): MockResponse = when (c.str("pass_change_token")) {
        null -> {
            val phone = checkCode(c, "phone") ?: return fail(2, "Wrong code")
            val user = users.find { it.phone == phone } ?: return fail(3, "User not found")
            val token = UUID.randomUUID().toString().also { passTokens[it] = user }
            ok(obj("success" to "1", "token" to token))
        }
        else -> {
            val user = passTokens.remove(c.str("pass_change_token")) ?: return fail(2, "Wrong token")
            user.password = c.str("new_password").orEmpty()
            ok(obj("success" to "1"))
        }
    }

    private fun emailStep(c: Call, u: User, email: String?, code: String?): MockResponse {
        if (code.isNullOrBlank()) {
            if (email.isNullOrBlank() || !email.contains('@')) return fail(400, "Wrong e-mail")
            u.pendingEmail = email
            return ok("code_sent")
        }
        if (code != smsCode) return fail(400, "Wrong code")
        u.email = u.pendingEmail ?: return fail(4, "No e-mail pending")
        u.emailApproved = true
        u.pendingEmail = null
        return ok("ok")
    }

    private fun placeBet(u: User, type: Int, sumText: String?, picks: List<Pick>, system: String? = null): MockResponse {
        // A refused bet is answered with an HTTP error, as the bet clients read it (mapBetException).
        val sum = sumText?.replace(',', '.')?.toBigDecimalOrNull() ?: return fail(13, "Wrong sum", 400)
        // Type 1 places one single bet a stake; otherwise one express bet on all the stakes.
        val bets = if (type == 1) picks.map { listOf(it) } else listOf(picks)
        val total = sum * BigDecimal(bets.size)
        if (sum <= BigDecimal.ZERO) return fail(13, "Wrong sum", 400)
        if (total > u.balance) return fail(14, "Insufficient funds", 400)
        if (type != 1 && picks.map { it.match.s("id") }.distinct().size < picks.size) return fail(15, "Dependent stakes", 400)
        val placed = bets.map { Bet(nextId++, type, sum, it, now(), system).also(u.bets::add) }
        placed.forEach { move(u, sum.negate(), "Bet ${it.id}") }
        // An express of two or more stakes at 2.5 or more gets the express bonus, 1 % a stake up to 10 %: its
        // factor follows the stakes' odds in the details.
        val bonus = BigDecimal.ONE.add(BigDecimal(minOf(picks.size, 10)).movePointLeft(2))
            .takeIf { type == 2 && picks.size > 1 && placed.single().coefficient >= BigDecimal("2.5") }
        return reply(obj("data" to "ok", "ids" to placed.map { it.id.toString() },
            "details" to picks.map { obj("catn" to it.stake.s("market"), "en" to it.stake.s("name"), "odd" to it.odd.toPlainString()) } +
                listOfNotNull(bonus?.let { obj("catn" to "Express bonus", "en" to "", "odd" to it.toPlainString()) })))
    }

    private fun move(u: User, amount: BigDecimal, description: String) {
        u.balance += amount
        u.transactions.add(obj("id" to (nextId++).toString(), "status" to "1", "data" to now().toString(),
            "type2" to if (amount.signum() < 0) "bet" else "win", "descr" to description, "sum" to money(amount),
            "is_back" to "0", "L2L" to "0"))
    }

    /** A settled match carries a result in the data file: a bet is settled once all its matches are. */
    private fun calculated(b: Bet) = b.cashedOut != null || b.picks.all { it.match.has("result") }
    private fun cashOut(b: Bet): BigDecimal = (b.amount * BigDecimal("0.9")).setScale(2, RoundingMode.DOWN)

    private fun historyItem(b: Bet) = obj("true_bet_id" to b.id, "bet_id" to b.id, "btype" to b.type, "total_bet" to money(b.amount),
        "result" to if (b.cashedOut != null) 3 else 0, "bet_status" to if (calculated(b)) "1" else "0",
        "cashout_allowed" to if (calculated(b)) "0" else "1", "calc_cashout_sum" to money(cashOut(b)),
        "pay_sum" to money(b.cashedOut ?: (b.amount * b.coefficient)), "bet_timestamp" to b.time.toString(),
        "bet_type" to if (b.picks.any { it.match.get("live").asBoolean }) "1" else "0",
        "type_name" to if (b.picks.size == 1) "Single" else "Express", "sys_size" to b.system?.substringBefore('.'),
        "sys_count" to b.system?.substringAfter('.'), "events" to b.picks.map { p ->
            obj("eventname" to p.stake.s("name"), "matchname" to name(p.match), "champname" to champOf(p.match).s("name"),
                "koefnum" to p.odd.toPlainString(), "eventid" to p.stake.s("apid"), "matchid" to p.match.get("id").asLong,
                "mdttm" to p.match.s("time"), "value" to p.odd.toPlainString(), "sport_id" to champOf(p.match).get("sportId").asInt,
                "result" to 0, "begun" to if (p.match.get("live").asBoolean) "1" else "0")
        })

    private fun basket(u: User) = obj("max_bet_for_express" to money(u.balance), "stakes_list" to obj().apply {
        u.basket.keys.mapNotNull(::pick).forEach { p ->
            val m = p.match
            val ch = champOf(m)
            add(p.stake.s("apid"), obj("matchid" to m.get("id").asLong, "bb" to p.stake.s("apid"), "event_name" to p.stake.s("name"),
                "champname" to ch.s("name"), "deleted" to "0", "matchname" to name(m), "champid" to ch.s("id"),
                "id" to p.stake.s("apid"), "market_data" to p.stake.s("apid"), "value" to p.odd.toPlainString(), "matchstartdate" to m.s("time"),
                "sportname" to sportOf(ch).s("name"), "spid" to ch.get("sportId").asInt,
                "mtype" to if (m.get("live").asBoolean) "live" else "line", "specValOrdinar" to "0"))
        }
    })

    private fun match(id: Long?) = matches.find { it.get("id").asLong == id }
    /** The ids of "[1,2]" or of "[[id,sportId],...]", as the clients send them. */
    private fun ids(text: String?) = runCatching { com.google.gson.JsonParser.parseString(text).asJsonArray }.getOrNull()?.toList().orEmpty()
        .mapNotNull { runCatching { if (it.isJsonArray) it.asJsonArray[0].asLong else it.asLong }.getOrNull() }
    /** The stakes' apids of coefs_ids, "[[apid,value,live],...]" as the coupon client sends them. */
    private fun apids(text: String?) = runCatching { com.google.gson.JsonParser.parseString(text).asJsonArray }.getOrNull()?.toList().orEmpty()
        .mapNotNull { runCatching { if (it.isJsonArray) it.asJsonArray[0].asString else it.asString }.getOrNull() }
    private fun format(pattern: String, m: JsonObject) =
        java.text.SimpleDateFormat(pattern, java.util.Locale.ROOT).format(java.util.Date(m.get("time").asLong * 1000))
    private fun champOf(m: JsonObject) = champs.first { it.s("id") == m.s("champId") }
    private fun sportOf(ch: JsonObject) = sports.first { it.s("id") == ch.s("sportId") }
    private fun name(m: JsonObject) = m.s("team1") + " - " + m.s("team2")
    private fun matchesOf(sportId: Int? = null, champId: String? = null, live: Boolean) = matches.filter { m ->
        !m.has("result") && m.get("live").asBoolean == live && (champId == null || m.s("champId") == champId) &&
            (sportId == null || champOf(m).get("sportId").asInt == sportId)
    }

    /** A stake's apid is "matchId:marketId:stakeId". */
    private fun stakes(m: JsonObject) = m.arr("markets").flatMap { mk ->
        mk.arr("stakes").map { st ->
            obj("apid" to "${m.s("id")}:${mk.s("id")}:${st.s("id")}", "id" to st.s("id"), "name" to st.s("name"), "ru" to st.s("ru"),
                "value" to st.s("value"), "param" to st.s("param"), "market" to mk.s("name"), "marketId" to mk.s("id"))
        }
    }

    private fun pick(apid: String): Pick? {
        val m = match(apid.substringBefore(':').toLongOrNull()) ?: return null
        if (m.has("result")) return null
        val st = stakes(m).find { it.s("apid") == apid } ?: return null
        return Pick(st, m, BigDecimal(st.s("value")))
    }

    private fun stakeJson(st: JsonObject, full: Boolean) = obj("n" to st.s("ru").ifEmpty { st.s("name") }, "sh" to st.s("name"), "id" to st.s("id"),
        "v" to st.s("value"), "ma" to st.s("marketId"), "mg_id" to st.s("marketId"), "apid" to st.s("apid"), "p" to st.s("param"))
        .apply { if (full) { add("on", json(st.s("name"))); add("i", json(st.s("name"))) } }

    private fun matchItem(m: JsonObject, withStakes: Boolean): JsonObject {
        val ch = champOf(m)
        val live = m.get("live").asBoolean
        val st = stakes(m)
        return obj("id" to m.get("id").asLong, "n" to name(m), "c1" to m.s("team1"), "c2" to m.s("team2"), "com1SB" to m.s("team1Id"),
            "com2SB" to m.s("team2Id"), "t" to m.s("time"), "ms" to if (live) "2" else "1", "b" to m.get("betRadarId").asLong,
            "odds_cnt" to st.size.toString(), "rid" to ch.s("id"), "ci" to ch.s("id"), "cm" to ch.s("name"), "sid" to ch.s("sportId"),
            "sm" to sportOf(ch).s("name"), "status" to if (live) "live" else "line", "sc" to m.s("score"), "gridid" to m.get("id").asLong,
            "it" to if (withStakes) st.filter { it.s("marketId") == "1" }.map { stakeJson(it, false) } else listOf<Any>())
    }

    /** The admin API's top matches (GET of the main screen's top-matches section). */
    fun topMatchItems() = matches.filter { it.has("top") && !it.has("result") }.mapIndexed { i, m ->
        val ch = champOf(m)
        obj("id" to m.s("id"), "b" to m.s("betRadarId"), "ms" to "1", "rid" to ch.s("id"), "champ_id" to ch.s("id"),
            "champ_name" to ch.s("name"), "odds_cnt" to stakes(m).size.toString(), "is_live" to if (m.get("live").asBoolean) "1" else "0",
            "sport_id" to ch.s("sportId"), "sport_name" to sportOf(ch).s("name"), "starts_t" to m.s("time"), "weight" to i.toString(),
            "name" to name(m), "c1" to m.s("team1"), "com1SB" to m.s("team1Id"), "c2" to m.s("team2"), "com2SB" to m.s("team2Id"),
            "sc" to m.s("score"), "odds" to stakes(m).filter { it.s("marketId") == "1" }.map { stakeJson(it, false) })
    }

    private fun matchFull(m: JsonObject): JsonObject {
        val ch = champOf(m)
        return obj("id" to m.s("id"), "n" to name(m), "c1" to m.s("team1"), "c2" to m.s("team2"), "cn" to ch.s("name"),
            "champid" to ch.s("id"), "sport_id" to ch.s("sportId"), "sn" to sportOf(ch).s("name"), "t" to m.s("time"),
            "ms" to "2", "bl" to "1", "com1SB" to m.s("team1Id"), "com2SB" to m.s("team2Id"), "b" to m.s("betRadarId"),
            "sc" to m.s("score"), "gridid" to m.get("id").asLong, "it" to m.arr("markets").map { mk ->
                obj("n" to mk.s("name"), "id" to mk.s("id"), "ec" to mk.s("id"),
                    "i" to stakes(m).filter { it.s("marketId") == mk.s("id") }.map { stakeJson(it, true) })
            })
    }

    private fun matchType(m: JsonObject) = obj("id" to m.s("id"), "sport_id" to champOf(m).s("sportId"),
        "status" to when { m.has("result") -> "results"; m.get("live").asBoolean -> "live"; else -> "line" })

    private fun userInfo(u: User, session: String) = obj("session" to session, "l" to u.login, "e" to u.email, "curid" to u.currencyId,
        "rd" to u.registered.toString(), "vip" to "0", "cntr" to u.country, "fn" to u.name, "ln" to u.secondName, "t" to u.phone,
        "decimals" to u.decimals, "email_approve" to if (u.emailApproved) "1" else "0", "can_watch_video" to "1",
        "ident_level" to u.identLevel, "bonuses" to (data.arr("users").find { it.s("login") == u.login }?.get("bonuses") ?: listOf<Any>()))
}
