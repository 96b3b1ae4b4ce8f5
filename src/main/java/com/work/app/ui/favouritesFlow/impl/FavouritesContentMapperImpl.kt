/*
 * Turns login status, a loading flag and the favourite-matches result into UI state for the
 * favourites app bar and content area. Both full mappers check login first, then the loading flag,
 * then the FavouriteMatches variant, and both build their sport list through buildSportsList,
 * which puts sportAll first. The app bar also picks a selected sport, falling back to
 * selectDefaultSport, and passes both to horizontalSportsContentMapper. Loading states share the
 * placeholders from createLoadingState.
 */
package com.work.app.ui.favouritesFlow.impl

import androidx.compose.ui.unit.dp
import com.work.api.model.MatchWithStakes
import com.work.api.model.Sport
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.FavouriteMatches
import com.work.app.model.UIMatchCardType
import com.work.app.model.allAvailableMatches
import com.work.app.model.sportAll
import com.work.app.other.SportsSorting
import com.work.app.storage.StatisticStorage
import com.work.app.ui.common.item.MatchClassicLoadItem
import com.work.app.ui.common.item.MatchCompactLoadItem
import com.work.app.ui.common.item.MatchModernLoadItem
import com.work.app.ui.favouritesFlow.FavouritesContentMapper
import com.work.app.ui.favouritesFlow.model.AppBarUiState
import com.work.app.ui.favouritesFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipLoadItem
import com.work.app.uiCoreCompose.components.horizontalSports.HorizontalSportsContentMapper
import com.work.app.util.buildErrorUiState

class FavouritesContentMapperImpl(
    val sportsSorting: SportsSorting,
    val sportId: Int,
    val statisticStorage: StatisticStorage,
    val errorMessageHandler: ErrorMessageHandler,
    val horizontalSportsContentMapper: HorizontalSportsContentMapper
) : FavouritesContentMapper {

    /**
     * Matches sport ids against sportId, or against statisticStorage.getOpenCount() when sportId
     * is -1; with no match it takes the first sport, which throws on an empty list, though lists
     * from buildSportsList always hold sportAll.
     */
    override fun selectDefaultSport(sports: List<Sport>): Sport {
        return sports.find { it.id == (if (sportId == -1) statisticStorage.getOpenCount() else sportId) } ?: sports.first()
    }

    override fun mapAppBarState(
        isLoggedIn: Boolean,
        sport: Sport?,
        isLoading: Boolean,
        favouriteMatches: FavouriteMatches,
        sportsIdsSorting: List<Int>
    ): AppBarUiState {
        // Order matters: a logged-out user gets Nothing even while loading, and the loading flag
        // outranks whatever favouriteMatches holds.
        return when {
            !isLoggedIn -> AppBarUiState.Nothing
            isLoading -> AppBarUiState.Loading
            else -> when (favouriteMatches) {
                is FavouriteMatches.Loading -> AppBarUiState.Loading
                is FavouriteMatches.Error -> AppBarUiState.Nothing
                is FavouriteMatches.Success -> {
                    val allAvailableMatches = favouriteMatches.entries.allAvailableMatches
                    if (allAvailableMatches.isEmpty()) {
                        AppBarUiState.Nothing
                    } else {
                        val sports = buildSportsList(allAvailableMatches, sportsIdsSorting)
                        // An explicitly passed sport wins and is not checked against the built
                        // list.
                        val selectedSport = sport ?: selectDefaultSport(sports)
                        AppBarUiState.Success(horizontalSportsContentMapper.mapToItems(selectedSport, sports))
                    }
                }
            }
        }
    }

    override fun mapContentState(
        isLoggedIn: Boolean,
        uiMatchCardType: UIMatchCardType
    ): ContentUiState {
        // Matches are never inspected here, so a logged-in user always gets the loading
        // placeholders.
        return if (!isLoggedIn) {
            ContentUiState.Unauthorized
        } else {
            createLoadingState(uiMatchCardType)
        }
    }

    override fun mapEmptyAppBarState(isLoggedIn: Boolean): AppBarUiState {
        return if (isLoggedIn) AppBarUiState.Loading
        else AppBarUiState.Nothing
    }

    override fun mapFullContentState(
        isLoggedIn: Boolean,
        isLoading: Boolean,
        uiMatchCardType: UIMatchCardType,
        favouriteMatches: FavouriteMatches,
        sportsIdsSorting: List<Int>
    ): ContentUiState {
        // Same precedence as mapAppBarState; an Error result becomes an error state built from its
        // throwable through errorMessageHandler, while the app bar shows Nothing for that case.
        return when {
            !isLoggedIn -> ContentUiState.Unauthorized
            isLoading -> createLoadingState(uiMatchCardType)
            else -> when (favouriteMatches) {
                is FavouriteMatches.Error -> ContentUiState.Error(
                    buildErrorUiState(
                        4100,
                        favouriteMatches.throwable,
                        errorMessageHandler,
                    )
                )
                is FavouriteMatches.Loading -> createLoadingState(uiMatchCardType)
                is FavouriteMatches.Success -> {
                    val allAvailableMatches = favouriteMatches.entries.allAvailableMatches
                    if (allAvailableMatches.isEmpty()) {
                        ContentUiState.Empty
                    } else {
                        // Success carries the sport list with sportAll first, not the matches
                        // themselves.
                        ContentUiState.Success(buildSportsList(allAvailableMatches, sportsIdsSorting))
                    }
                }
            }
        }
    }

    /**
     * Four fixed-width chip placeholders, shared by every Loading state this mapper creates.
     */
    val filterItems = listOf(
        FilterChipLoadItem(93.dp),
        FilterChipLoadItem(63.dp),
        FilterChipLoadItem(87.dp),
        FilterChipLoadItem(130.dp),
    )

    /**
     * The when is an expression over UIMatchCardType, so each new card type needs a branch; every
     * branch yields one placeholder card.
     */
    fun createLoadingState(uiMatchCardType: UIMatchCardType): ContentUiState.Loading = ContentUiState.Loading(
        filterItems = filterItems,
        contentItems = when (uiMatchCardType) {
            UIMatchCardType.MODERN -> listOf(MatchModernLoadItem(false))
            UIMatchCardType.CLASSIC -> listOf(MatchClassicLoadItem(false))
            UIMatchCardType.COMPACT -> listOf(MatchCompactLoadItem)
        }
    )

    fun buildSportsList(
        allAvailableMatches: List<MatchWithStakes>,
        sportsIdsSorting: List<Int>
    ): List<Sport> {
        // Keeps the first sport per id before sorting: matches in football, football, tennis give
        // football and tennis, ordered by sportsSorting with sportsIdsSorting.
        val sports = sportsSorting.sortSports(
            allAvailableMatches
                .map { it.match.sport }
                .distinctBy { it.id },
            sportsIdsSorting
        )

        // One sport or none yields only sportAll, so no per-sport choice appears; otherwise
        // sportAll precedes the sorted sports, e.g. sportAll, football, tennis.
        return if (sports.size <= 1) {
            listOf(sportAll)
        } else {
            listOf(sportAll) + sports
        }
    }
}
