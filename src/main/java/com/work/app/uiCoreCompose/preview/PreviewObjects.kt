/*
 * Holds one object of fixed, ready-built UI state values and one composable helper that remembers
 * a mutable Color state. The values cover balance, coefficients, bet settings, basket and bonus
 * states, stake lists, match rows, a web bundle and a deep-link description. Several values are
 * built from ones declared earlier: mainCoefficientState feeds ordinarState and basketState,
 * firstStakes and secondStakes feed matchItems, and matches feeds flexibleItems. Most match, stake
 * and bonus values start from Defaults, fakeMatch or fakeBonus and replace only the fields written
 * here.
 */
package com.work.app.uiCoreCompose.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.olimp.app.R
import com.work.api.ext.toCoefficient
import com.work.api.model.BallOwner
import com.work.api.model.Championship
import com.work.api.model.MatchInfo
import com.work.api.model.MatchStatus
import com.work.api.model.MatchType
import com.work.api.model.Team
import com.work.app.deepLink.DeepLinkExample
import com.work.app.deepLink.DeepLinkParameter
import com.work.app.deepLink.DeepLinkParameters
import com.work.app.model.Defaults
import com.work.app.model.FavouriteMatchUIModel
import com.work.app.model.HighlightedText
import com.work.app.model.MatchesFrom
import com.work.app.model.Screen
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.UISpace
import com.work.app.model.WebContent
import com.work.app.model.WebViewBundle
import com.work.app.model.fakeBonus
import com.work.app.model.fakeMatch
import com.work.app.model.sportAll
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.basketFlow.model.BasketUiState
import com.work.app.ui.common.bottomContent.basketButton.model.BasketButtonUiState
import com.work.app.ui.common.bottomContent.ordinar.model.OrdinarUiState
import com.work.app.ui.common.item.ChampHeaderItem
import com.work.app.ui.common.model.MatchInfoParams
import com.work.app.ui.common.model.MatchItemData
import com.work.app.ui.common.model.defaultParams
import com.work.app.ui.resultsFlow.nested.resultsPage.item.ResultItem
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.balance.BalanceTextState
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsState
import com.work.app.uiCoreCompose.components.betting.basketActionButton.model.BasketActionButtonUiState
import com.work.app.uiCoreCompose.components.betting.bonuses.item.BonusItem
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model.CoefficientChangedOnBetProcessUiState
import com.work.app.uiCoreCompose.components.betting.coefficients.model.MainCoefficientUiState
import com.work.app.uiCoreCompose.components.betting.model.PossibleWinUiState
import com.work.app.uiCoreCompose.components.betting.ordinarActionButton.model.OrdinarActionButtonUiState
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState
import com.work.app.uiCoreCompose.components.betting.text.model.TextWithVisibility
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import java.math.BigDecimal

/**
 * As a Kotlin object this has one instance, and its property initializers run top to bottom the
 * first time any member is accessed. That order matters here, because later values read earlier
 * ones. Moving mainCoefficientState, the stake lists or matches below the values that use them
 * breaks initialization. The object is internal, so only its own module can read it.
 */
internal object PreviewObjects {

    /**
     * The default argument reads AppTheme.appColorScheme.background, so it is evaluated inside the
     * composition that calls this function. remember has no keys, so the MutableState<Color> keeps
     * its first value across recompositions. A different default passed on a later recomposition
     * is ignored until the call leaves the composition.
     */
    @Composable
    fun rememberColorState(
        default: Color = AppTheme.appColorScheme.background
    ) = remember { mutableStateOf(default) }

    /**
     * The list position and the group position get identical values. Code that treats the two
     * differently will see no difference when given this value.
     */
    val itemPosition = FlexibleItemPosition(
        inList = FlexibleItemPosition.Position(0, 1),
        inGroup = FlexibleItemPosition.Position(0, 1)
    )

    /**
     * The builder lambda is empty, so the error state holds only whatever buildErrorUiState sets
     * when nothing is configured.
     */
    val errorState = buildErrorUiState {}

    /**
     * Every callback, including onTabSelected with its index, has an empty body. Any click or tab
     * change routed through this listener has no effect.
     */
    val topBarListener = object : BaseTopBarListener {
        override fun onBackClick() {}
        override fun onMenuClick() {}
        override fun onCloseClick() {}
        override fun onTabSelected(index: Int) {}
    }

    /**
     * The balance is visible and given as an already formatted string, so no number formatting
     * runs on it. hasBonusBalance is true, so the bonus-balance branch of consumers is taken.
     */
    val balanceState = BalanceState(
        balanceTextState = BalanceTextState(
            isBalanceHidden = false,
            originalBalanceValue = "10 000 $"
        ),
        hasBonusBalance = true
    )

    /**
     * Built with positional arguments: a count of 12, a preformatted value string and a flag.
     * Reordering the BasketButtonUiState constructor parameters would silently change what each
     * value means.
     */
    val basketButtonState = BasketButtonUiState(12, "156.5", true)

    /**
     * Shared by ordinarState and basketState, so both render the same coefficient, including the
     * error flag set to true. It must stay declared above them.
     */
    val mainCoefficientState = MainCoefficientUiState(
        id = "test",
        value = "111.2",
        isError = true,
        isVisible = true
    )

    /**
     * Uses the Authorized variant of BetSettingsState. Step, stake and currency values are display
     * strings with space-grouped digits, not numbers, so no parsing happens here. Of the four
     * flags, only onlyWithIncreasedCoefficients and withChangeableTotalsAndHandicaps are true.
     */
    val authorizedBetSettings = BetSettingsState.Authorized(
        betStepPlus = "45 666",
        betStepMinus = "1 000",
        currencyName = "MONEY",
        defaultStake = "1 000 000",
        keepEventsAfterBet = false,
        withAnyCoefficients = false,
        onlyWithIncreasedCoefficients = true,
        withChangeableTotalsAndHandicaps = true
    )

    /**
     * Both booleans are positional, so their meaning depends entirely on the PlaceBonusBet
     * parameter order.
     */
    val placeBonusBetState = BasketActionButtonUiState.PlaceBonusBet(false, false)

    /**
     * A PlaceBet with two positional flags and a nested AddToBasket(true). Consumers that branch
     * on the nested action see its enabled case.
     */
    val placeBetState = OrdinarActionButtonUiState.PlaceBet(
        false,
        true,
        OrdinarActionButtonUiState.AddToBasket(true)
    )

    /**
     * BigDecimal is built from the string "123", which gives value 123 with scale 0. decimals = 2
     * is a separate field and does not change the BigDecimal's scale. isError and isEnabled are
     * both true at the same time.
     */
    val amountState = AmountUiState(
        id = "test",
        isError = true,
        decimals = 2,
        isEnabled = true,
        bigDecimal = BigDecimal("123")
    )

    /**
     * Two bonus items come from fakeBonus with their first constructor field replaced by "1" and
     * "2", so they differ there while sharing every other fakeBonus field. Only the second item
     * has its last flag set to true. isExpanded is true, so the list is in its expanded state.
     */
    val bonusesState = BonusesUiState(
        listOf(
            BonusItem(fakeBonus.copy("1"), "Some very long name text".toTextWrapper(), "1 000 000 $", false),
            BonusItem(fakeBonus.copy("2"), "Name".toTextWrapper(), "100 $", true)
        ),
        isExpanded = true
    )

    /**
     * All arguments are positional. The first is an empty string, followed by Screen.SCREENS,
     * three display strings and the shared mainCoefficientState. Changing the OrdinarUiState
     * parameter order would shift these silently.
     */
    val ordinarState = OrdinarUiState(
        "",
        Screen.SCREENS,
        "Чемпионат мира по пустынному футболу",
        "Иванов Й./Петров С. - Муаммар Кадаффи/Садам Хусейн",
        "Победа хотя бы в одном сете. Иванов И./Петров С.: нет",
        mainCoefficientState
    )

    /**
     * Combines the ONLY_INCREASED strategy with a DeleteUnavailable action button. The button is
     * enabled and not loading.
     */
    val coefficientChangedState = CoefficientChangedOnBetProcessUiState(
        strategy = StrategyOfChangedCoefficient.ONLY_INCREASED,
        actionButton = CoefficientChangedOnBetProcessUiState.ActionButton.DeleteUnavailable(
            isLoading = false,
            isEnabled = true
        )
    )

    /**
     * The label wraps a string resource id through the Int receiver of toTextWrapper, while the
     * amount wraps a literal string. Both parts are marked visible.
     */
    val possibleWinState = PossibleWinUiState(
        label = TextWithVisibility(R.string.poss_winnings.toTextWrapper(), true),
        amount = TextWithVisibility("1 000 000 $".toTextWrapper(), true)
    )

    /**
     * The system list holds the same value five times, and selectedVariant is that value too, so all
     * entries are equal to the current one.
     */
    val basketState = BasketUiState(
        title = "Система",
        error = "",
        isError = false,
        subtitle = TextWithVisibility("12 исходов".toTextWrapper(), true),
        expressBonus = TextWithVisibility("+50% бонус".toTextWrapper(), false),
        systemContent = BasketUiState.SystemContent(
            listOf(Defaults.systemVariant, Defaults.systemVariant, Defaults.systemVariant, Defaults.systemVariant, Defaults.systemVariant),
            isAvailable = true,
            selectedVariant = Defaults.systemVariant
        ),
        mainCoefficientUiState = mainCoefficientState
    )

    /**
     * The Exists variant carries only the formatted value text.
     */
    val selectedBonusExists = SelectedBonusUiState.Exists(valueText = "1 000 000 $")

    /**
     * An amount-hint error in the LEFT_UNLIMITED format. stateViewId is "test", the same id used
     * by mainCoefficientState and amountState.
     */
    val amountHintsError = AmountHintsUiState.Error(
        errorText = "Мимо тёщиного дома, я без шуток не хожу".toTextWrapper(),
        format = AmountHintsUiState.Error.Format.LEFT_UNLIMITED,
        stateViewId = "test"
    )

    /**
     * The title is EmptyTextWrapper, so any title shown comes from elsewhere. The content is the
     * Url variant of WebContent with a fixed address.
     */
    val webVb = WebViewBundle(
        title = EmptyTextWrapper,
        screen = Screen.WEB_VIEW,
        webContent = WebContent.Url("https://google.com")
    )

    /**
     * Each entry copies Defaults.lockedStakeModel and replaces only its stake. That stake is
     * itself a copy of Defaults.stake with a new name value, a coefficient parsed from "1" and
     * betting disabled. The first and third entries carry the same name value. The list is used on
     * its own by the second match row and combined with secondStakes in the first row.
     */
    val firstStakes = listOf(
        Defaults.lockedStakeModel.copy(
            stake = Defaults.stake.copy(
                name = Defaults.stake.name.copy(value = "П1"),
                coefficient = "1".toCoefficient(),
                isAvailableBetting = false
            )
        ),
        Defaults.lockedStakeModel.copy(
            stake = Defaults.stake.copy(
                name = Defaults.stake.name.copy(value = "X"),
                coefficient = "1".toCoefficient(),
                isAvailableBetting = false
            )
        ),
        Defaults.lockedStakeModel.copy(
            stake = Defaults.stake.copy(
                name = Defaults.stake.name.copy(value = "П1"),
                coefficient = "1".toCoefficient(),
                isAvailableBetting = false
            )
        )
    )

    /**
     * Unlike firstStakes, the coefficient is not overridden, so each stake keeps the coefficient
     * of Defaults.stake. Only the name value changes, and betting is disabled. This list appears
     * only in the first match row, after the three firstStakes entries, giving six in total.
     */
    val secondStakes = listOf(
        Defaults.lockedStakeModel.copy(
            stake = Defaults.stake.copy(
                name = Defaults.stake.name.copy(value = "1Х"),
                isAvailableBetting = false
            )
        ),
        Defaults.lockedStakeModel.copy(
            stake = Defaults.stake.copy(
                name = Defaults.stake.name.copy(value = "12"),
                isAvailableBetting = false
            )
        ),
        Defaults.lockedStakeModel.copy(
            stake = Defaults.stake.copy(
                name = Defaults.stake.name.copy(value = "Х2"),
                isAvailableBetting = false
            )
        )
    )

    /**
     * Two matches that differ only in id (1 and 2). Both are LIVE and SUSPENDED with the same
     * teams, score, comment and championship. flexibleItems turns each one into a ResultItem.
     */
    val matches = listOf(
        Defaults.match.run {
            // Inside run the receiver is Defaults.match, so this copy builds the same result as
            // the direct Defaults.match.copy used for the second entry.
            copy(
                id = 1L,
                name = "Манчестер Юнайтед 04 - Ливерпуль Classic Storm",
                type = MatchType.LIVE,
                team1 = Team(
                    id = 0L,
                    "Манчестер Юнайтед 04"
                ),
                team2 = Team(
                    id = 1L,
                    "Ливерпуль Classic Storm Длинное название команды номер два"
                ),
                status = MatchStatus.SUSPENDED,
                matchInfo = MatchInfo(
                    time = "17",
                    score = "18" to "5",
                    comment = "(6:4, 1:0, 3:1, 11:5) #1",
                    ballOwner = BallOwner.TEAM1
                ),
                championship = Championship(
                    id = 1L,
                    name = "Россия. Командный чемпионат ФНТР",
                    "",
                    null
                )
            )
        },
        Defaults.match.copy(
            id = 2L,
            name = "Манчестер Юнайтед 04 - Ливерпуль Classic Storm",
            type = MatchType.LIVE,
            team1 = Team(
                id = 0L,
                "Манчестер Юнайтед 04"
            ),
            team2 = Team(
                id = 1L,
                "Ливерпуль Classic Storm Длинное название команды номер два"
            ),
            status = MatchStatus.SUSPENDED,
            matchInfo = MatchInfo(
                time = "17",
                score = "18" to "5",
                comment = "(6:4, 1:0, 3:1, 11:5) #1",
                ballOwner = BallOwner.TEAM1
            ),
            championship = Championship(
                id = 1L,
                name = "Россия. Командный чемпионат ФНТР",
                "",
                null
            )
        )
    )

    /**
     * The explicit type argument fixes the element type to FlexibleComposeItem for both item
     * kinds. The spread operator expands the mapped array into listOf's varargs, so the result has
     * three items in order: one ChampHeaderItem, then a ResultItem for match 1 and one for match
     * 2. The header uses a championship copied from fakeMatch with id 10, which matches neither
     * match's championship id.
     */
    val flexibleItems = listOf<FlexibleComposeItem>(
        ChampHeaderItem(sportAll.copy(1), UISpace.NONE, true, fakeMatch.championship.copy(id = 10, name = "Abc"), false, "test"),
        *matches.map { ResultItem(it) }.toTypedArray()
    )

    /**
     * Four rows. The first is LIVE and SUSPENDED with six predictions (3 + 3). The second is LINE
     * with three predictions. The third has no predictions. The last has hasVideo,
     * hasTimeline and hasStatistics all false, and MatchInfoParams set
     * explicitly instead of defaultParams.
     */
    val matchItems = listOf(
        MatchItemData(
            isTop = true,
            match = Defaults.match.copy(
                id = 1L,
                name = "Манчестер Юнайтед 04 - Ливерпуль Classic Storm",
                type = MatchType.LIVE,
                team1 = Team(
                    id = 0L,
                    "Манчестер Юнайтед 04"
                ),
                team2 = Team(
                    id = 1L,
                    "Ливерпуль Classic Storm Длинное название команды номер два"
                ),
                status = MatchStatus.SUSPENDED,
                matchInfo = MatchInfo(
                    time = "17",
                    score = "18" to "5",
                    comment = "(6:4, 1:0, 3:1, 11:5) #1",
                    ballOwner = BallOwner.TEAM1
                ),
                championship = Championship(
                    id = 1L,
                    name = "Россия. Командный чемпионат ФНТР",
                    "",
                    null
                )
            ),
            stakes = firstStakes + secondStakes,
            hasVideo = true,
            timeText = "17 мин",
            hasLinked = true,
            hasTimeline = true,
            matchesFrom = MatchesFrom.LIVE_SCREEN,
            hasStatistics = true,
            allStakesCount = 569,
            matchInfoParams = defaultParams,
            needsLottieAnimation = false,
            favouriteMatchUIModel = FavouriteMatchUIModel(
                id = 0L,
                isAdded = true,
                isClickable = true
            )
        ),
        MatchItemData(
            isTop = true,
            match = Defaults.match.copy(
                id = 2L,
                name = "Манчестер Юнайтед 04 - Ливерпуль Classic Storm",
                type = MatchType.LINE,
                team1 = Team(
                    id = 0L,
                    "Манчестер Юнайтед 04"
                ),
                team2 = Team(
                    id = 1L,
                    "Ливерпуль Classic Storm Длинное название команды номер два"
                ),
                status = MatchStatus.NORMAL,
                matchInfo = MatchInfo(
                    time = "",
                    score = null,
                    comment = "Счет в серии 0:0",
                    ballOwner = BallOwner.UNKNOWN
                ),
                championship = Championship(
                    id = 2L,
                    name = "Россия. Командный чемпионат ФНТР",
                    "",
                    null
                )
            ),
            stakes = firstStakes,
            hasVideo = true,
            timeText = "",
            hasLinked = true,
            hasTimeline = true,
            matchesFrom = MatchesFrom.LIVE_SCREEN,
            hasStatistics = true,
            allStakesCount = 569,
            matchInfoParams = defaultParams,
            needsLottieAnimation = false,
            favouriteMatchUIModel = FavouriteMatchUIModel(
                id = 0L,
                isAdded = true,
                isClickable = true
            )
        ),
        MatchItemData(
            isTop = false,
            match = Defaults.match.copy(
                id = 3L,
                name = "Манчестер Юнайтед 04 - Ливерпуль Classic Storm",
                type = MatchType.LINE,
                team1 = Team(
                    id = 0L,
                    "Манчестер Юнайтед 04"
                ),
                team2 = Team(
                    id = 1L,
                    "Ливерпуль Classic Storm Длинное название команды номер два"
                ),
                status = MatchStatus.NORMAL,
                matchInfo = MatchInfo(
                    time = "",
                    score = null,
                    comment = "Счет в серии 0:0",
                    ballOwner = BallOwner.UNKNOWN
                ),
                championship = Championship(
                    id = 3L,
                    name = "Россия. Командный чемпионат ФНТР",
                    "",
                    null
                )
            ),
            stakes = emptyList(),
            hasVideo = true,
            timeText = "",
            hasLinked = false,
            hasTimeline = true,
            matchesFrom = MatchesFrom.LIVE_SCREEN,
            hasStatistics = true,
            allStakesCount = 561,
            matchInfoParams = defaultParams,
            needsLottieAnimation = false,
            favouriteMatchUIModel = FavouriteMatchUIModel(
                id = 0L,
                isAdded = true,
                isClickable = true
            )
        ),
        MatchItemData(
            isTop = false,
            match = Defaults.match.copy(
                id = 4L,
                name = "Итоги 2024/2025",
                type = MatchType.LINE,
                team1 = Team(
                    id = 0L,
                    "Итоги 2024/2025"
                ),
                team2 = Team(
                    id = 1L,
                    ""
                ),
                status = MatchStatus.NORMAL,
                matchInfo = MatchInfo(
                    time = "",
                    score = null,
                    comment = "Результат 31.12.2025",
                    ballOwner = BallOwner.UNKNOWN
                ),
                championship = Championship(
                    id = 4L,
                    name = "Евролига. Итоги",
                    "",
                    null
                )
            ),
            stakes = emptyList(),
            hasVideo = false,
            timeText = "14.12.2025 22:30",
            hasLinked = false,
            hasTimeline = false,
            matchesFrom = MatchesFrom.CHAMP_MATCHES_SCREEN,
            hasStatistics = false,
            allStakesCount = 0,
            matchInfoParams = MatchInfoParams(
                variant1 = MatchInfoParams.Variant.SHOW_CHAMP_NAME,
                variant2 = MatchInfoParams.Variant.SHOW_COMMENT
            ),
            needsLottieAnimation = false,
            favouriteMatchUIModel = FavouriteMatchUIModel(
                id = 0L,
                isAdded = false,
                isClickable = true
            )
        ),
    )

    /**
     * Four URL variants are defined. In each, HighlightedText pairs the full text with the
     * substrings to color, and the first variant has no highlighted elements. The Green and Red
     * colors on the highlighted values match the colors of the sportID and goo entries in
     * allParameters, while the Blue "true" value has no matching parameter. Every variant's own
     * parameter list is empty. The two parameters in allParameters are QUERY format and Optional
     * with a null argument. There are ten keywords.
     */
    val deepLinkExample = DeepLinkExample(
        "",
        variants = listOf(
            DeepLinkExample.Item(
                highlightedText = HighlightedText("scheme://google", emptyList()),
                parameters = emptyList()
            ),
            DeepLinkExample.Item(
                highlightedText = HighlightedText(
                    allText = "scheme://google?sportID=123",
                    elements = listOf(HighlightedText.Element("123", Color.Green))
                ),
                parameters = emptyList()
            ),
            DeepLinkExample.Item(
                highlightedText = HighlightedText(
                    allText = "scheme://google?filter=true",
                    elements = listOf(HighlightedText.Element("true", Color.Blue))
                ),
                parameters = emptyList()
            ),
            DeepLinkExample.Item(
                highlightedText = HighlightedText(
                    allText = "scheme://google?goo=zzz,vvv",
                    elements = listOf(HighlightedText.Element("zzz,vvv", Color.Red))
                ),
                parameters = emptyList()
            )
        ),
        keyWords = listOf("test1", "test2", "test3", "test4", "test5", "test6", "test7", "test8", "test9", "test10"),
        direction = "google",
        description = "Открывает экран с Google",
        isTechnical = true,
        allParameters = listOf(
            DeepLinkParameter(
                type = DeepLinkParameter.Type.Number,
                item = DeepLinkParameters.Item("goo", Color.Red),
                value = "zzz,vvv",
                format = DeepLinkParameter.Format.QUERY,
                mandatory = DeepLinkParameter.Mandatory.Optional(null)
            ),
            DeepLinkParameter(
                type = DeepLinkParameter.Type.String,
                item = DeepLinkParameters.Item("sportID", Color.Green),
                value = "123",
                format = DeepLinkParameter.Format.QUERY,
                mandatory = DeepLinkParameter.Mandatory.Optional(null)
            )
        ),
        availableSinceVersion = "999.9"
    )
}
