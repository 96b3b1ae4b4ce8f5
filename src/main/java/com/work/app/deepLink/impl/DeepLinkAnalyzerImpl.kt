/*
 * Builds the deep-link routes this analyzer adds on top of AbstractDeepLinkAnalyzer. The
 * constructor reads one host string from resources. The init block then assembles DirectionHandler
 * entries in a fixed order. Each entry pairs a direction string with a DeepLinkExample (sample
 * links, group, keywords, description) and an action object. The three overrides are how the base
 * class reads this state back: an empty list for the real host, the host alias list, and the base
 * class's own directionHandlers followed by the list built in init. No method here changes either
 * list after construction.
 */
package com.work.app.deepLink.impl

import android.app.Application
import androidx.media3.ui.compose.SwitchingFunction2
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
 * Turns off the IDE's duplicated-code inspection, which the near-identical handler blocks in init
 * would otherwise trigger. The Application goes to the base class and is also used, in the
 * hostNames initializer, to resolve the alias host.
 */
@Suppress("DuplicatedCode")
class DeepLinkAnalyzerImpl(
    application: Application,
    val paymentsMapper: PaymentsMapper,
    val userRepository: UserRepository,
) : AbstractDeepLinkAnalyzer(application) {

    /**
     * Resolved once from string resources when the instance is built, and holds a single entry.
     * getHostAliases returns this same list object on every call, so resources are read only once
     * per analyzer.
     */
    private val hostNames: List<String> = listOf(
        application.getString(R.string.deep_link_fake_site_host_2),
    )

    /**
     * Contributes no handlers for the real host, so every route built in init is reachable only
     * through getFakeHostHandlers.
     */
    override fun getRealHostHandlers(): List<DirectionHandler> = emptyList()

    /**
     * Typed List<Nothing> so one empty value fits every list slot below: extras, keywords and
     * parameters. Kotlin's List is covariant, so List<Nothing> is a subtype of any List<T>.
     * Property initializers and init run in declaration order, so this must stay above init.
     * Moved lower, it would still be null when init reads it.
     */
    val emptyItems: List<Nothing> = emptyList()

    /**
     * Declared without an initializer so init can fill it step by step. Kotlin requires init to
     * assign it exactly once before construction ends, and the last statement of init does that.
     * It is typed as a read-only List, so nothing can add through this reference even though the
     * object assigned is a MutableList.
     */
    private val handlers: List<DirectionHandler>

    init {
        // This local has the same name as the property and hides it for the rest of the block.
        // Until the final assignment, every bare `handlers` in init refers to this mutable list,
        // not the field.
        val handlers = mutableListOf<DirectionHandler>()

        // The vsport, fastGame and turboGame handlers all use the same
        // CDeepLinkParameters.idParameter object for their main sample. Their examples therefore
        // differ only in direction, and any change to idParameter shows up in all three.
        val parameter1 = CDeepLinkParameters.idParameter
        val handler1Item = createParameterizedItem("vsport", parameter1)
        // Every DeepLinkExample in init sets isTechnical to false. Most use the group "Веб-игры";
        // the other groups used are "Пополнение/Снятие", "Verification process", "Index" and
        // "Live".
        val handler1Examples = DeepLinkExample(
            main = handler1Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "vsport",
            isTechnical = false,
            description = "Custom WebGame screen",
            availableSinceVersion = ""
        )
        // Each DeepLinkNavMapper gets this analyzer while init is still running, so the handlers
        // property is not yet assigned when the mapper is created. Across the 22 such calls, each
        // integer from 0 to 21 appears exactly once, and the order does not follow the order
        // handlers are added: vsport gets 0, while scoutgg, added twentieth, gets 1.
        val handler1 = DirectionHandler(
            example = handler1Examples,
            direction = "vsport",
            handleAction = DeepLinkNavMapper(this, 0),
        )
        handlers.add(handler1)

        val parameter2 = CDeepLinkParameters.idParameter
        val handler2Item = createParameterizedItem("fastGame", parameter2)
        val handler2Examples = DeepLinkExample(
            main = handler2Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "fastGame",
            isTechnical = false,
            description = "Custom WebGame screen",
            availableSinceVersion = ""
        )
        val handler2 = DirectionHandler(
            example = handler2Examples,
            direction = "fastGame",
            handleAction = DeepLinkNavMapper(this, 2),
        )
        handlers.add(handler2)

        val parameter3 = CDeepLinkParameters.idParameter
        val handler3Item = createParameterizedItem("turboGame", parameter3)
        val handler3Examples = DeepLinkExample(
            main = handler3Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "turboGame",
            isTechnical = false,
            description = "Custom WebGame screen",
            availableSinceVersion = ""
        )
        val handler3 = DirectionHandler(
            example = handler3Examples,
            direction = "turboGame",
            handleAction = DeepLinkNavMapper(this, 7),
        )
        handlers.add(handler3)

        // From aviator onward, most main samples come from createDirectionItem, which takes only
        // the direction. No parameter object is passed for these, unlike the
        // createParameterizedItem calls above.
        val handler4Item = createDirectionItem("aviator")
        val handler4Examples = DeepLinkExample(
            main = handler4Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "aviator",
            isTechnical = false,
            description = "Aviator game",
            availableSinceVersion = ""
        )
        val handler4 = DirectionHandler(
            example = handler4Examples,
            direction = "aviator",
            handleAction = DeepLinkNavMapper(this, 8),
        )
        handlers.add(handler4)

        val handler5Item = createDirectionItem("aviatrix")
        val handler5Examples = DeepLinkExample(
            main = handler5Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "aviatrix",
            isTechnical = false,
            description = "Aviatrix game",
            availableSinceVersion = ""
        )
        // The aviatrix, verification and betting handlers use SwitchingFunction2 with an integer
        // (20, 21 and 19) instead of a DeepLinkNavMapper. These actions are not given this
        // analyzer.
        val handler5 = DirectionHandler(
            example = handler5Examples,
            direction = "aviatrix",
            handleAction = SwitchingFunction2(20),
        )
        handlers.add(handler5)

        // "vsports" is a separate direction from "vsport", which was registered first. The two
        // differ by one trailing letter and have their own actions (10 here, 0 there) and their
        // own sample builders.
        val handler6Item = createDirectionItem("vsports")
        val handler6Examples = DeepLinkExample(
            main = handler6Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "vsports",
            isTechnical = false,
            description = "VSports screen",
            availableSinceVersion = ""
        )
        val handler6 = DirectionHandler(
            example = handler6Examples,
            direction = "vsports",
            handleAction = DeepLinkNavMapper(this, 10),
        )
        handlers.add(handler6)

        val handler7Item = createDirectionItem("casino")
        // A required query id with example value "test". It is built inline on
        // DeepLinkParameters.idItem rather than reusing the CDeepLinkParameters.idParameter used
        // by the first three handlers.
        val parameter6 = DeepLinkParameter(
            type = DeepLinkParameter.Type.String,
            value = "test",
            item = DeepLinkParameters.idItem,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Required,
        )
        // The allowed values are the names of CasinoPageType.entries, computed when this line
        // runs. Adding a constant to that enum extends the list, and renaming one changes the
        // accepted string. The parameter is optional and carries "GAME" in its Optional.
        val parameter7 = DeepLinkParameter(
            type = DeepLinkParameter.Type.Enum(CasinoPageType.entries.map { it.name }),
            value = "TOURNAMENTS",
            item = DeepLinkParameters.typeItem,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Optional(
                "GAME"
            )
        )
        // The casino main sample has only the direction. This single extra shows the same
        // direction with both query parameters, id first and then type, in the order of the list.
        val extra1 = createItem(
            prefix = null,
            direction = "casino",
            parameters = listOf(parameter6, parameter7),
        )
        val handler7Examples = DeepLinkExample(
            main = handler7Item,
            extra = listOf(extra1),
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "casino",
            isTechnical = false,
            description = "Casino screen",
            availableSinceVersion = ""
        )
        val handler7 = DirectionHandler(
            example = handler7Examples,
            direction = "casino",
            handleAction = DeepLinkNavMapper(this, 11),
        )
        handlers.add(handler7)

        val parameter8 = DeepLinkParameters.directionDepositParameter
        val parameter9 = DeepLinkParameter(
            type = DeepLinkParameter.Type.String,
            value = "card",
            item = DeepLinkParameters.idItem,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Required,
        )
        // Built with createItem and baseItem = null instead of createDirectionItem(...). Its
        // parameter list is explicit: the deposit direction plus a required id query.
        val handler8Item = createItem(
            prefix = null,
            direction = "payment",
            parameters = listOf(parameter8, parameter9),
        )
        // Only the two payment handlers supply keywords, both taken from
        // KeyWordsSet.depositKeywords. Every other handler passes emptyItems for keyWords.
        val extra3 = KeyWordsSet.depositKeywords
        // The extra sample shows the withdrawal form of the same "payment" direction. It uses
        // directionWithdrawalParameter instead of the deposit parameter, and the id value
        // "bankcard" instead of "card". The parentheses around createItem only group the
        // expression and change nothing.
        val examples3 = listOf(
            (
                    createItem(
                        prefix = null,
                        direction = "payment",
                        parameters = listOf(
                            DeepLinkParameters.directionWithdrawalParameter,
                            DeepLinkParameter(
                                type = DeepLinkParameter.Type.String,
                                value = "bankcard",
                                item = DeepLinkParameters.idItem,
                                format = DeepLinkParameter.Format.QUERY,
                                mandatory = DeepLinkParameter.Mandatory.Required,
                            ),
                        ),
                    )
                    ),
        )
        val handler8Examples = DeepLinkExample(
            main = handler8Item,
            extra = examples3,
            group = "Пополнение/Снятие",
            keyWords = extra3,
            direction = "payment",
            isTechnical = false,
            description = "Пополнение",
            availableSinceVersion = ""
        )
        // handler8 and handler10 are built from the same values: direction "payment", the deposit
        // parameter with id "card", the withdrawal extra, the keywords, the group and the
        // description. They differ only in the DeepLinkNavMapper integer (12 here, 14 there), and
        // both go into the list, handler8 first.
        val handler8 = DirectionHandler(
            example = handler8Examples,
            direction = "payment",
            handleAction = DeepLinkNavMapper(this, 12),
        )
        handlers.add(handler8)

        // Both samples for fBroMoney name the same direction with no parameters. The main sample
        // comes from createDirectionItem and the single extra from createItem with prefix null.
        val handler9Item = createDirectionItem("fBroMoney")
        val extra4 = createItem(
            prefix = null,
            direction = "fBroMoney",
            parameters = emptyItems,
        )
        val examples4 = listOf(
            extra4,
        )
        val handler9Examples = DeepLinkExample(
            main = handler9Item,
            extra = examples4,
            group = "Пополнение/Снятие",
            keyWords = emptyItems,
            direction = "fBroMoney",
            isTechnical = false,
            description = "Финальная страница флоу вывода BroMoney",
            availableSinceVersion = ""
        )
        val handler9 = DirectionHandler(
            example = handler9Examples,
            direction = "fBroMoney",
            handleAction = DeepLinkNavMapper(this, 13),
        )
        handlers.add(handler9)

        val handler10Item = createItem(
            prefix = null,
            direction = "payment",
            parameters = listOf(
                DeepLinkParameters.directionDepositParameter,
                DeepLinkParameter(
                    type = DeepLinkParameter.Type.String,
                    value = "card",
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
                        prefix = null,
                        direction = "payment",
                        parameters = listOf(
                            DeepLinkParameters.directionWithdrawalParameter,
                            DeepLinkParameter(
                                type = DeepLinkParameter.Type.String,
                                value = "bankcard",
                                item = DeepLinkParameters.idItem,
                                format = DeepLinkParameter.Format.QUERY,
                                mandatory = DeepLinkParameter.Mandatory.Required,
                            ),
                        ),
                    )
                    ),
        )
        val handler10Examples = DeepLinkExample(
            main = handler10Item,
            extra = examples5,
            group = "Пополнение/Снятие",
            keyWords = extra5,
            direction = "payment",
            isTechnical = false,
            description = "Пополнение",
            availableSinceVersion = ""
        )
        val handler10 = DirectionHandler(
            example = handler10Examples,
            direction = "payment",
            handleAction = DeepLinkNavMapper(this, 14),
        )
        handlers.add(handler10)

        // The main betGames sample has only the direction. The three extras all use the example
        // value "7" but under different items (DeepLinkParameters.idItem,
        // CDeepLinkParameters.gameIdItem and CDeepLinkParameters.gameIdSnakeItem), giving one
        // sample link per item.
        val handler11Item = createDirectionItem("betGames")
        val extra6 = createParameterizedItem(
            direction = "betGames",
            parameter = DeepLinkParameter(
                type = DeepLinkParameter.Type.String,
                value = "7",
                item = DeepLinkParameters.idItem,
                format = DeepLinkParameter.Format.QUERY,
                mandatory = DeepLinkParameter.Mandatory.Required,
            ),
        )
        val extra7 = createParameterizedItem(
            direction = "betGames",
            parameter = DeepLinkParameter(
                type = DeepLinkParameter.Type.String,
                value = "7",
                item = CDeepLinkParameters.gameIdItem,
                format = DeepLinkParameter.Format.QUERY,
                mandatory = DeepLinkParameter.Mandatory.Required,
            ),
        )
        val extra8 = createParameterizedItem(
            direction = "betGames",
            parameter = DeepLinkParameter(
                type = DeepLinkParameter.Type.String,
                value = "7",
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
            main = handler11Item,
            extra = examples8,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "betGames",
            isTechnical = false,
            description = "BetGames screen",
            availableSinceVersion = ""
        )
        val handler11 = DirectionHandler(
            example = handler11Examples,
            direction = "betGames",
            handleAction = DeepLinkNavMapper(this, 9),
        )
        handlers.add(handler11)

        val handler12Item = createDirectionItem("twainSport")
        val handler12Examples = DeepLinkExample(
            main = handler12Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "twainSport",
            isTechnical = false,
            description = "TwainSport screen",
            availableSinceVersion = ""
        )
        val handler12 = DirectionHandler(
            example = handler12Examples,
            direction = "twainSport",
            handleAction = DeepLinkNavMapper(this, 15),
        )
        handlers.add(handler12)

        val handler13Item = createDirectionItem("verification")
        val handler13Examples = DeepLinkExample(
            main = handler13Item,
            extra = emptyItems,
            group = "Verification process",
            keyWords = emptyItems,
            direction = "verification",
            isTechnical = false,
            description = "Verification screen (based on user state)",
            availableSinceVersion = ""
        )
        val handler13 = DirectionHandler(
            example = handler13Examples,
            direction = "verification",
            handleAction = SwitchingFunction2(21),
        )
        handlers.add(handler13)

        // turboGames and fastGames share the description "FastGames screen" but have separate
        // actions (16 and 17). They are also different directions from turboGame and fastGame
        // above, which carry the id parameter.
        val handler14Item = createDirectionItem("turboGames")
        val handler14Examples = DeepLinkExample(
            main = handler14Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "turboGames",
            isTechnical = false,
            description = "FastGames screen",
            availableSinceVersion = ""
        )
        val handler14 = DirectionHandler(
            example = handler14Examples,
            direction = "turboGames",
            handleAction = DeepLinkNavMapper(this, 16),
        )
        handlers.add(handler14)

        val handler15Item = createDirectionItem("fastGames")
        val handler15Examples = DeepLinkExample(
            main = handler15Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "fastGames",
            isTechnical = false,
            description = "FastGames screen",
            availableSinceVersion = ""
        )
        val handler15 = DirectionHandler(
            example = handler15Examples,
            direction = "fastGames",
            handleAction = DeepLinkNavMapper(this, 17),
        )
        handlers.add(handler15)

        val handler16Item = createDirectionItem("liveGames")
        val handler16Examples = DeepLinkExample(
            main = handler16Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "liveGames",
            isTechnical = false,
            description = "LiveGames screen",
            availableSinceVersion = ""
        )
        val handler16 = DirectionHandler(
            example = handler16Examples,
            direction = "liveGames",
            handleAction = DeepLinkNavMapper(this, 18),
        )
        handlers.add(handler16)

        val handler17Item = createDirectionItem("fanbattle")
        val handler17Examples = DeepLinkExample(
            main = handler17Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "fanbattle",
            isTechnical = false,
            description = "FanBattle screen",
            availableSinceVersion = ""
        )
        val handler17 = DirectionHandler(
            example = handler17Examples,
            direction = "fanbattle",
            handleAction = DeepLinkNavMapper(this, 19),
        )
        handlers.add(handler17)

        val handler18Item = createDirectionItem("webGames")
        val handler18Examples = DeepLinkExample(
            main = handler18Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "webGames",
            isTechnical = false,
            description = "All \"WebGames\" screen",
            availableSinceVersion = ""
        )
        val handler18 = DirectionHandler(
            example = handler18Examples,
            direction = "webGames",
            handleAction = DeepLinkNavMapper(this, 20),
        )
        handlers.add(handler18)

        // fantasysport and scoutgg share the description "ScoutGG/Fantasy screen", yet each has
        // its own action (21 and 1).
        val handler19Item = createDirectionItem("fantasysport")
        val handler19Examples = DeepLinkExample(
            main = handler19Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "fantasysport",
            isTechnical = false,
            description = "ScoutGG/Fantasy screen",
            availableSinceVersion = ""
        )
        val handler19 = DirectionHandler(
            example = handler19Examples,
            direction = "fantasysport",
            handleAction = DeepLinkNavMapper(this, 21),
        )
        handlers.add(handler19)

        val handler20Item = createDirectionItem("scoutgg")
        val handler20Examples = DeepLinkExample(
            main = handler20Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "scoutgg",
            isTechnical = false,
            description = "ScoutGG/Fantasy screen",
            availableSinceVersion = ""
        )
        val handler20 = DirectionHandler(
            example = handler20Examples,
            direction = "scoutgg",
            handleAction = DeepLinkNavMapper(this, 1),
        )
        handlers.add(handler20)

        // Despite its name, parameter10 holds an item, not a parameter.
        // CDeepLinkParameters.pageItem becomes the item of parameter11, a required query with
        // example "rules", which is the only parameter of the index.php sample.
        val parameter10 = CDeepLinkParameters.pageItem
        val parameter11 = DeepLinkParameter(
            type = DeepLinkParameter.Type.String,
            value = "rules",
            item = parameter10,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Required,
        )
        val handler21Item = createParameterizedItem("index.php", parameter11)
        val handler21Examples = DeepLinkExample(
            main = handler21Item,
            extra = emptyItems,
            group = "Index",
            keyWords = emptyItems,
            direction = "index.php",
            isTechnical = false,
            description = "Index",
            availableSinceVersion = ""
        )
        val handler21 = DirectionHandler(
            example = handler21Examples,
            direction = "index.php",
            handleAction = DeepLinkNavMapper(this, 3),
        )
        handlers.add(handler21)

        // The only handler with an empty description and the only one in the "Live" group. Its
        // action is SwitchingFunction2(19).
        val handler22Item = createDirectionItem("betting")
        val handler22Examples = DeepLinkExample(
            main = handler22Item,
            extra = emptyItems,
            group = "Live",
            keyWords = emptyItems,
            direction = "betting",
            isTechnical = false,
            description = "",
            availableSinceVersion = ""
        )
        val handler22 = DirectionHandler(
            example = handler22Examples,
            direction = "betting",
            handleAction = SwitchingFunction2(19),
        )
        handlers.add(handler22)

        // oddingg, esports and esport follow one pattern: an optional id query on
        // DeepLinkParameters.idItem with Optional(null), and the same description. Only the
        // direction, the example value ("2", "3", "4") and the action integer (4, 5, 6) differ.
        val parameter12 = DeepLinkParameters.idItem
        val parameter13 = DeepLinkParameter(
            type = DeepLinkParameter.Type.String,
            value = "2",
            item = parameter12,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Optional(null),
        )
        val handler23Item = createParameterizedItem("oddingg", parameter13)
        val handler23Examples = DeepLinkExample(
            main = handler23Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "oddingg",
            isTechnical = false,
            description = "Экран \"Кибер игры\"/\"Кибер бум\"/\"Киберспорт PRO\"",
            availableSinceVersion = ""
        )
        val handler23 = DirectionHandler(
            example = handler23Examples,
            direction = "oddingg",
            handleAction = DeepLinkNavMapper(this, 4),
        )
        handlers.add(handler23)

        val parameter14 = DeepLinkParameters.idItem
        val parameter15 = DeepLinkParameter(
            type = DeepLinkParameter.Type.String,
            value = "3",
            item = parameter14,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Optional(null),
        )
        val handler24Item = createParameterizedItem("esports", parameter15)
        val handler24Examples = DeepLinkExample(
            main = handler24Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "esports",
            isTechnical = false,
            description = "Экран \"Кибер игры\"/\"Кибер бум\"/\"Киберспорт PRO\"",
            availableSinceVersion = ""
        )
        val handler24 = DirectionHandler(
            example = handler24Examples,
            direction = "esports",
            handleAction = DeepLinkNavMapper(this, 5),
        )
        handlers.add(handler24)

        val parameter16 = DeepLinkParameters.idItem
        val parameter17 = DeepLinkParameter(
            type = DeepLinkParameter.Type.String,
            value = "4",
            item = parameter16,
            format = DeepLinkParameter.Format.QUERY,
            mandatory = DeepLinkParameter.Mandatory.Optional(null),
        )
        val handler25Item = createParameterizedItem("esport", parameter17)
        val handler25Examples = DeepLinkExample(
            main = handler25Item,
            extra = emptyItems,
            group = "Веб-игры",
            keyWords = emptyItems,
            direction = "esport",
            isTechnical = false,
            description = "Экран \"Кибер игры\"/\"Кибер бум\"/\"Киберспорт PRO\"",
            availableSinceVersion = ""
        )
        val handler25 = DirectionHandler(
            example = handler25Examples,
            direction = "esport",
            handleAction = DeepLinkNavMapper(this, 6),
        )
        handlers.add(handler25)

        // `this.` is needed here because the bare name would resolve to the local list. Without
        // it, the property would stay unassigned and the class would not compile. This is the only
        // write to the property, and from here on it holds 25 handlers.
        this.handlers = handlers
    }

    /**
     * Returns the single-entry list resolved at construction, not a fresh lookup.
     */
    override fun getHostAliases(): List<String> = hostNames

    /**
     * The `+` builds a new list with the base class's directionHandlers first and the 25 handlers
     * from init after them, in the order init added them. Neither source list is changed, and each
     * call builds the combined list again.
     */
    override fun getFakeHostHandlers(): List<DirectionHandler> = directionHandlers + handlers
}
