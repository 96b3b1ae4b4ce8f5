package com.work.app.deepLink.impl

import android.app.Application
import androidx.media3.ui.compose.a_2
import app.deeplink.DeepLinkNavMapper
import com.olimp.app.R
import com.work.api.model.CasinoPageType
import com.work.app.deepLink.CDeepLinkParameters
import com.work.app.deepLink.DeepLinkExample
import com.work.app.deepLink.DeepLinkParameter
import com.work.app.deepLink.DeepLinkParameters
import com.work.app.deepLink.DirectionHandler
import com.work.app.deepLink.KeyWordsSet
import com.work.app.mapper.PaymentsMapper
import com.work.app.repository.UserRepository

/**
 * Silences the duplicate-fragment inspection for the whole class, including the repeated handler
 * blocks in init.
 */
@Suppress("DuplicatedCode")
class DeepLinkAnalyzerImpl(
    application: Application,
    private val paymentsMapper: PaymentsMapper,
    private val userRepository: UserRepository,
) : AbstractDeepLinkAnalyzer(application) {

    /**
     * A single alias, read from a string resource once when the instance is built. getHostAliases
     * returns this same list.
     */
    private val hostNames: List<String> = listOf(
        application.getString(R.string.deep_link_fake_site_host_2),
    )

    /**
     * Empty, so this analyzer reports no real-host routes. Every route below is returned only
     * through getFakeHostHandlers.
     */
    override val realHostHandlers: List<Nothing> = emptyList()

    /**
     * Typed List<Nothing> so one empty value fits every list slot below: extras, keywords and
     * parameters. Kotlin's List is covariant, so List<Nothing> is a subtype of any List<T>.
     * Property initializers and init run in declaration order, so this must stay below
     * realHostHandlers and above init. Moved lower, it would still be null when init reads it.
     */
    override val emptyItems: List<Nothing> = realHostHandlers

    /**
     * Has no initializer and is written only at the end of init.
     */
    private val handlers: List<DirectionHandler>

    init {
        // This local shadows the property of the same name. Every handlers.add in init goes to
        // this mutable list, and the property stays unassigned until the end of init.
        val handlers = mutableListOf<DirectionHandler>()

        val parameter1 = CDeepLinkParameters.idParameter
        // this is passed while the constructor is still running, before handlers is assigned.
        val handler1Item = createParameterizedItem(this, "vsport", parameter1)
        val handler1Examples = DeepLinkExample(
            item = handler1Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "vsport",
            authRequired = false,
            description = "Custom WebGame screen",
            sample = ""
        )
        val handler1 = DirectionHandler(
            examples = handler1Examples,
            dynamicPath = "vsport",
            function = DeepLinkNavMapper(this, 0),
        )
        handlers.add(handler1)

        // "fastGame" and "fastGames" are separate paths with separate mapper arguments, 2 and 17.
        // Only the singular form is built with the id parameter. The same split holds for
        // "vsport"/"vsports" (0 and 10) and "turboGame"/"turboGames" (7 and 16).
        val parameter2 = CDeepLinkParameters.idParameter
        val handler2Item = createParameterizedItem(this, "fastGame", parameter2)
        val handler2Examples = DeepLinkExample(
            item = handler2Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "fastGame",
            authRequired = false,
            description = "Custom WebGame screen",
            sample = ""
        )
        val handler2 = DirectionHandler(
            examples = handler2Examples,
            dynamicPath = "fastGame",
            function = DeepLinkNavMapper(this, 2),
        )
        handlers.add(handler2)

        val parameter3 = CDeepLinkParameters.idParameter
        val handler3Item = createParameterizedItem(this, "turboGame", parameter3)
        val handler3Examples = DeepLinkExample(
            item = handler3Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "turboGame",
            authRequired = false,
            description = "Custom WebGame screen",
            sample = ""
        )
        val handler3 = DirectionHandler(
            examples = handler3Examples,
            dynamicPath = "turboGame",
            function = DeepLinkNavMapper(this, 7),
        )
        handlers.add(handler3)

        val handler4Item = createDirectionItem(this, "aviator")
        val handler4Examples = DeepLinkExample(
            item = handler4Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "aviator",
            authRequired = false,
            description = "Aviator game",
            sample = ""
        )
        val handler4 = DirectionHandler(
            examples = handler4Examples,
            dynamicPath = "aviator",
            function = DeepLinkNavMapper(this, 8),
        )
        handlers.add(handler4)

        val handler5Item = createDirectionItem(this, "aviatrix")
        val handler5Examples = DeepLinkExample(
            item = handler5Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "aviatrix",
            authRequired = false,
            description = "Aviatrix game",
            sample = ""
        )
        val handler5 = DirectionHandler(
            examples = handler5Examples,
            dynamicPath = "aviatrix",
            function = a_2(20),
        )
        handlers.add(handler5)

        val handler6Item = createDirectionItem(this, "vsports")
        val handler6Examples = DeepLinkExample(
            item = handler6Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "vsports",
            authRequired = false,
            description = "VSports screen",
            sample = ""
        )
        val handler6 = DirectionHandler(
            examples = handler6Examples,
            dynamicPath = "vsports",
            function = DeepLinkNavMapper(this, 10),
        )
        handlers.add(handler6)

        val handler7Item = createDirectionItem(this, "casino")
        val parameter6 = DeepLinkParameter(
            type = DeepLinkParameter.Type.String,
            text = "test",
            item = DeepLinkParameters.idItem,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Required,
        )
        // The allowed values are the CasinoPageType constant names, so renaming a constant changes
        // which strings this parameter accepts. The sample "TOURNAMENTS" and the default "GAME"
        // are plain strings and are not checked against that list by the compiler.
        val parameter7 = DeepLinkParameter(
            type = DeepLinkParameter.Type.Enum(CasinoPageType.entries.map { it.name }),
            text = "TOURNAMENTS",
            item = DeepLinkParameters.typeItem,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Optional(
                "GAME"
            )
        )
        // The id and type queries appear only in this extra example. handler7Item is created
        // separately from the bare path.
        val extra1 = createItem(
            baseItem = null,
            path = "casino",
            parameters = listOf(parameter6, parameter7),
        )
        val handler7Examples = DeepLinkExample(
            item = handler7Item,
            extra = listOf(extra1),
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "casino",
            authRequired = false,
            description = "Casino screen",
            sample = ""
        )
        val handler7 = DirectionHandler(
            examples = handler7Examples,
            dynamicPath = "casino",
            function = DeepLinkNavMapper(this, 11),
        )
        handlers.add(handler7)

        val parameter8 = DeepLinkParameters.directionDepositParameter
        val parameter9 = DeepLinkParameter(
            type = DeepLinkParameter.Type.String,
            text = "card",
            item = DeepLinkParameters.idItem,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Required,
        )
        // Built with createItem and baseItem = null instead of createDirectionItem(this, ...). Its
        // parameter list is explicit: the deposit direction plus a required id query.
        val handler8Item = createItem(
            baseItem = null,
            path = "payment",
            parameters = listOf(parameter8, parameter9),
        )
        // The same shared keyword set is reused by handler10.
        val extra3 = KeyWordsSet.depositKeywords
        // The extra example swaps in the withdrawal direction with "bankcard" as the id text. The
        // main item uses the deposit direction with "card".
        val examples3 = listOf(
            (
                    createItem(
                        baseItem = null,
                        path = "payment",
                        parameters = listOf(
                            DeepLinkParameters.directionWithdrawalParameter,
                            DeepLinkParameter(
                                type = DeepLinkParameter.Type.String,
                                text = "bankcard",
                                item = DeepLinkParameters.idItem,
                                format = DeepLinkParameter.Format.QUERY,
                                mandatory = DeepLinkParameter.Mandatory.Required,
                            ),
                        ),
                    )
                    ),
        )
        val handler8Examples = DeepLinkExample(
            item = handler8Item,
            extra = examples3,
            category = "Пополнение/Снятие",
            relevantKeyWords = extra3,
            path = "payment",
            authRequired = false,
            description = "Пополнение",
            sample = ""
        )
        // "payment" is registered twice. This handler and handler10 have equal items, extras and
        // keywords, and differ only in the mapper argument, 12 versus 14. Both stay in the list,
        // this one first.
        val handler8 = DirectionHandler(
            examples = handler8Examples,
            dynamicPath = "payment",
            function = DeepLinkNavMapper(this, 12),
        )
        handlers.add(handler8)

        val handler9Item = createDirectionItem(this, "fBroMoney")
        // The extra example is the bare path with no parameters, built with baseItem = null rather
        // than from this.
        val extra4 = createItem(
            baseItem = null,
            path = "fBroMoney",
            parameters = emptyItems,
        )
        val examples4 = listOf(
            extra4,
        )
        val handler9Examples = DeepLinkExample(
            item = handler9Item,
            extra = examples4,
            category = "Пополнение/Снятие",
            relevantKeyWords = emptyItems,
            path = "fBroMoney",
            authRequired = false,
            description = "Финальная страница флоу вывода BroMoney",
            sample = ""
        )
        val handler9 = DirectionHandler(
            examples = handler9Examples,
            dynamicPath = "fBroMoney",
            function = DeepLinkNavMapper(this, 13),
        )
        handlers.add(handler9)

        // Rebuilds the same item as handler8Item rather than sharing it. examples5 likewise
        // repeats examples3 as a new list.
        val handler10Item = createItem(
            baseItem = null,
            path = "payment",
            parameters = listOf(
                DeepLinkParameters.directionDepositParameter,
                DeepLinkParameter(
                    type = DeepLinkParameter.Type.String,
                    text = "card",
                    item = DeepLinkParameters.idItem,
                    format = DeepLinkParameter.Format.QUERY,
                    mandatory = DeepLinkParameter.Mandatory.Required,
                ),
            ),
        )
        val extra5 = KeyWordsSet.depositKeywords
        val examples5 = listOf(
            (
                    createItem(
                        baseItem = null,
                        path = "payment",
                        parameters = listOf(
                            DeepLinkParameters.directionWithdrawalParameter,
                            DeepLinkParameter(
                                type = DeepLinkParameter.Type.String,
                                text = "bankcard",
                                item = DeepLinkParameters.idItem,
                                format = DeepLinkParameter.Format.QUERY,
                                mandatory = DeepLinkParameter.Mandatory.Required,
                            ),
                        ),
                    )
                    ),
        )
        val handler10Examples = DeepLinkExample(
            item = handler10Item,
            extra = examples5,
            category = "Пополнение/Снятие",
            relevantKeyWords = extra5,
            path = "payment",
            authRequired = false,
            description = "Пополнение",
            sample = ""
        )
        val handler10 = DirectionHandler(
            examples = handler10Examples,
            dynamicPath = "payment",
            function = DeepLinkNavMapper(this, 14),
        )
        handlers.add(handler10)

        val handler11Item = createDirectionItem(this, "betGames")
        // The three extras differ only in the key item: DeepLinkParameters.idItem,
        // CDeepLinkParameters.gameIdItem and CDeepLinkParameters.gameIdSnakeItem. Each is required
        // and each has the sample "7".
        val extra6 = createParameterizedItem(
            baseItem = this,
            path = "betGames",
            parameters = DeepLinkParameter(
                type = DeepLinkParameter.Type.String,
                text = "7",
                item = DeepLinkParameters.idItem,
                format = DeepLinkParameter.Format.QUERY,
                mandatory = DeepLinkParameter.Mandatory.Required,
            ),
        )
        val extra7 = createParameterizedItem(
            baseItem = this,
            path = "betGames",
            parameters = DeepLinkParameter(
                type = DeepLinkParameter.Type.String,
                text = "7",
                item = CDeepLinkParameters.gameIdItem,
                format = DeepLinkParameter.Format.QUERY,
                mandatory = DeepLinkParameter.Mandatory.Required,
            ),
        )
        val extra8 = createParameterizedItem(
            baseItem = this,
            path = "betGames",
            parameters = DeepLinkParameter(
                type = DeepLinkParameter.Type.String,
                text = "7",
                item = CDeepLinkParameters.gameIdSnakeItem,
                format = DeepLinkParameter.Format.QUERY,
                mandatory = DeepLinkParameter.Mandatory.Required,
            ),
        )
        val examples8 = listOf(
            extra6,
            extra7,
            extra8,
        )
        val handler11Examples = DeepLinkExample(
            item = handler11Item,
            extra = examples8,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "betGames",
            authRequired = false,
            description = "BetGames screen",
            sample = ""
        )
        val handler11 = DirectionHandler(
            examples = handler11Examples,
            dynamicPath = "betGames",
            function = DeepLinkNavMapper(this, 9),
        )
        handlers.add(handler11)

        val handler12Item = createDirectionItem(this, "twainSport")
        val handler12Examples = DeepLinkExample(
            item = handler12Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "twainSport",
            authRequired = false,
            description = "TwainSport screen",
            sample = ""
        )
        val handler12 = DirectionHandler(
            examples = handler12Examples,
            dynamicPath = "twainSport",
            function = DeepLinkNavMapper(this, 15),
        )
        handlers.add(handler12)

        val handler13Item = createDirectionItem(this, "verification")
        val handler13Examples = DeepLinkExample(
            item = handler13Item,
            extra = emptyItems,
            category = "Verification process",
            relevantKeyWords = emptyItems,
            path = "verification",
            authRequired = false,
            description = "Verification screen (based on user state)",
            sample = ""
        )
        val handler13 = DirectionHandler(
            examples = handler13Examples,
            dynamicPath = "verification",
            function = a_2(21),
        )
        handlers.add(handler13)

        val handler14Item = createDirectionItem(this, "turboGames")
        val handler14Examples = DeepLinkExample(
            item = handler14Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "turboGames",
            authRequired = false,
            description = "FastGames screen",
            sample = ""
        )
        val handler14 = DirectionHandler(
            examples = handler14Examples,
            dynamicPath = "turboGames",
            function = DeepLinkNavMapper(this, 16),
        )
        handlers.add(handler14)

        val handler15Item = createDirectionItem(this, "fastGames")
        val handler15Examples = DeepLinkExample(
            item = handler15Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "fastGames",
            authRequired = false,
            description = "FastGames screen",
            sample = ""
        )
        val handler15 = DirectionHandler(
            examples = handler15Examples,
            dynamicPath = "fastGames",
            function = DeepLinkNavMapper(this, 17),
        )
        handlers.add(handler15)

        val handler16Item = createDirectionItem(this, "liveGames")
        val handler16Examples = DeepLinkExample(
            item = handler16Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "liveGames",
            authRequired = false,
            description = "LiveGames screen",
            sample = ""
        )
        val handler16 = DirectionHandler(
            examples = handler16Examples,
            dynamicPath = "liveGames",
            function = DeepLinkNavMapper(this, 18),
        )
        handlers.add(handler16)

        val handler17Item = createDirectionItem(this, "fanbattle")
        val handler17Examples = DeepLinkExample(
            item = handler17Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "fanbattle",
            authRequired = false,
            description = "FanBattle screen",
            sample = ""
        )
        val handler17 = DirectionHandler(
            examples = handler17Examples,
            dynamicPath = "fanbattle",
            function = DeepLinkNavMapper(this, 19),
        )
        handlers.add(handler17)

        val handler18Item = createDirectionItem(this, "webGames")
        val handler18Examples = DeepLinkExample(
            item = handler18Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "webGames",
            authRequired = false,
            description = "All \"WebGames\" screen",
            sample = ""
        )
        val handler18 = DirectionHandler(
            examples = handler18Examples,
            dynamicPath = "webGames",
            function = DeepLinkNavMapper(this, 20),
        )
        handlers.add(handler18)

        val handler19Item = createDirectionItem(this, "fantasysport")
        val handler19Examples = DeepLinkExample(
            item = handler19Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "fantasysport",
            authRequired = false,
            description = "ScoutGG/Fantasy screen",
            sample = ""
        )
        // This handler and the next share category and description but get separate mapper
        // arguments, 21 and 1.
        val handler19 = DirectionHandler(
            examples = handler19Examples,
            dynamicPath = "fantasysport",
            function = DeepLinkNavMapper(this, 21),
        )
        handlers.add(handler19)

        val handler20Item = createDirectionItem(this, "scoutgg")
        val handler20Examples = DeepLinkExample(
            item = handler20Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "scoutgg",
            authRequired = false,
            description = "ScoutGG/Fantasy screen",
            sample = ""
        )
        val handler20 = DirectionHandler(
            examples = handler20Examples,
            dynamicPath = "scoutgg",
            function = DeepLinkNavMapper(this, 1),
        )
        handlers.add(handler20)

        val parameter10 = CDeepLinkParameters.pageItem
        val parameter11 = DeepLinkParameter(
            type = DeepLinkParameter.Type.String,
            text = "rules",
            item = parameter10,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Required,
        )
        // The path includes the ".php" suffix. The page query is required, with "rules" as its
        // sample.
        val handler21Item = createParameterizedItem(this, "index.php", parameter11)
        val handler21Examples = DeepLinkExample(
            item = handler21Item,
            extra = emptyItems,
            category = "Index",
            relevantKeyWords = emptyItems,
            path = "index.php",
            authRequired = false,
            description = "Index",
            sample = ""
        )
        val handler21 = DirectionHandler(
            examples = handler21Examples,
            dynamicPath = "index.php",
            function = DeepLinkNavMapper(this, 3),
        )
        handlers.add(handler21)

        val handler22Item = createDirectionItem(this, "betting")
        val handler22Examples = DeepLinkExample(
            item = handler22Item,
            extra = emptyItems,
            category = "Live",
            relevantKeyWords = emptyItems,
            path = "betting",
            authRequired = false,
            description = "",
            sample = ""
        )
        val handler22 = DirectionHandler(
            examples = handler22Examples,
            dynamicPath = "betting",
            function = a_2(19),
        )
        handlers.add(handler22)

        val parameter12 = DeepLinkParameters.idItem
        // Optional with a null default, unlike the casino type parameter, which defaults to
        // "GAME". This path and the next two share one description, and their id parameters differ
        // only in the sample text: "2", "3" and "4".
        val parameter13 = DeepLinkParameter(
            type = DeepLinkParameter.Type.String,
            text = "2",
            item = parameter12,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Optional(null),
        )
        val handler23Item = createParameterizedItem(this, "oddingg", parameter13)
        val handler23Examples = DeepLinkExample(
            item = handler23Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "oddingg",
            authRequired = false,
            description = "Экран \"Кибер игры\"/\"Кибер бум\"/\"Киберспорт PRO\"",
            sample = ""
        )
        val handler23 = DirectionHandler(
            examples = handler23Examples,
            dynamicPath = "oddingg",
            function = DeepLinkNavMapper(this, 4),
        )
        handlers.add(handler23)

        val parameter14 = DeepLinkParameters.idItem
        val parameter15 = DeepLinkParameter(
            type = DeepLinkParameter.Type.String,
            text = "3",
            item = parameter14,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Optional(null),
        )
        val handler24Item = createParameterizedItem(this, "esports", parameter15)
        val handler24Examples = DeepLinkExample(
            item = handler24Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "esports",
            authRequired = false,
            description = "Экран \"Кибер игры\"/\"Кибер бум\"/\"Киберспорт PRO\"",
            sample = ""
        )
        val handler24 = DirectionHandler(
            examples = handler24Examples,
            dynamicPath = "esports",
            function = DeepLinkNavMapper(this, 5),
        )
        handlers.add(handler24)

        val parameter16 = DeepLinkParameters.idItem
        val parameter17 = DeepLinkParameter(
            type = DeepLinkParameter.Type.String,
            text = "4",
            item = parameter16,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Optional(null),
        )
        val handler25Item = createParameterizedItem(this, "esport", parameter17)
        val handler25Examples = DeepLinkExample(
            item = handler25Item,
            extra = emptyItems,
            category = "Веб-игры",
            relevantKeyWords = emptyItems,
            path = "esport",
            authRequired = false,
            description = "Экран \"Кибер игры\"/\"Кибер бум\"/\"Киберспорт PRO\"",
            sample = ""
        )
        val handler25 = DirectionHandler(
            examples = handler25Examples,
            dynamicPath = "esport",
            function = DeepLinkNavMapper(this, 6),
        )
        handlers.add(handler25)

        // The only write to the property, made after all 25 handlers are added. The local list is
        // stored as is, typed as read-only List, and keeps the insertion order used above.
        this.handlers = handlers
    }

    override fun getHostAliases(): List<String> = hostNames

    override fun getFakeHostHandlers(): List<DirectionHandler> = handlers
}
