/*
 * Maps sport ids to their icon and color palette through one fixed, ordered table. sportUIModel
 * looks up an id and builds a model with the default icon and default colors when the id is
 * absent. rememberSportUIModel keeps that lookup across recompositions. findSportUIModelPosition
 * turns an id into its index in the same table, so the table's order also defines an ordering of
 * sports. Editing the list therefore changes both how a sport looks and where it ranks.
 */
package com.work.app.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.colors.basketballColor
import com.work.app.uiCoreCompose.theme.colors.combatSportsColor
import com.work.app.uiCoreCompose.theme.colors.footballColor
import com.work.app.uiCoreCompose.theme.colors.hockeyColor
import com.work.app.uiCoreCompose.theme.colors.tableTennisColor
import com.work.app.uiCoreCompose.theme.colors.tennisColor
import com.work.app.uiCoreCompose.theme.colors.virtualSportsColor
import com.work.app.uiCoreCompose.theme.colors.volleyballColor

/**
 * Order matters, because an entry's index is what findSportUIModelPosition returns. The all-sports
 * entry (id -20199, the same id sportAll uses in SportExt) comes first, and id 0 comes last.
 * Entries without a sportColor get SportColorDefault from the SportUIModel constructor. Many ids
 * share an icon or a palette: 32, 46, 85 and 101 all use the rugby icon, and the virtual sports
 * from 100 to 108 all use virtualSportsColor. If an id were listed twice, both lookups would only
 * ever see its first entry.
 */
private val sportUIModels = listOf(
    SportUIModel(sportId = -20199, iconResId = R.drawable.ic_sport_all, sportColor = SportColorAll),
    SportUIModel(sportId = 1, iconResId = R.drawable.ic_sport_football, sportColor = SportColorCustom(footballColor)),
    SportUIModel(sportId = 2, iconResId = R.drawable.ic_sport_hockey, sportColor = SportColorCustom(hockeyColor)),
    SportUIModel(sportId = 3, iconResId = R.drawable.ic_sport_tennis, sportColor = SportColorCustom(tennisColor)),
    SportUIModel(sportId = 4, iconResId = R.drawable.ic_sport_snooker),
    SportUIModel(sportId = 5, iconResId = R.drawable.ic_sport_basketball, sportColor = SportColorCustom(basketballColor)),
    SportUIModel(sportId = 6, iconResId = R.drawable.ic_sport_american_football),
    SportUIModel(sportId = 7, iconResId = R.drawable.ic_sport_biathlon),
    SportUIModel(sportId = 8, iconResId = R.drawable.ic_sport_hockey_with_ball),
    SportUIModel(sportId = 9, iconResId = R.drawable.ic_sport_handball),
    SportUIModel(sportId = 10, iconResId = R.drawable.ic_sport_volleyball, sportColor = SportColorCustom(volleyballColor)),
    SportUIModel(sportId = 11, iconResId = R.drawable.ic_sport_football),
    SportUIModel(sportId = 12, iconResId = R.drawable.ic_sport_boxing, sportColor = SportColorCustom(combatSportsColor)),
    SportUIModel(sportId = 13, iconResId = R.drawable.ic_sport_olympic_games),
    SportUIModel(sportId = 29, iconResId = R.drawable.ic_sport_baseball),
    SportUIModel(sportId = 30, iconResId = R.drawable.ic_sport_chess),
    SportUIModel(sportId = 32, iconResId = R.drawable.ic_sport_rugby),
    SportUIModel(sportId = 33, iconResId = R.drawable.ic_sport_formula_1),
    SportUIModel(sportId = 35, iconResId = R.drawable.ic_sport_beach_football),
    SportUIModel(sportId = 37, iconResId = R.drawable.ic_sport_curling),
    SportUIModel(sportId = 38, iconResId = R.drawable.ic_sport_ski),
    SportUIModel(sportId = 39, iconResId = R.drawable.ic_sport_ski_jump),
    SportUIModel(sportId = 40, iconResId = R.drawable.ic_sport_table_tennis, sportColor = SportColorCustom(tableTennisColor)),
    SportUIModel(sportId = 41, iconResId = R.drawable.ic_sport_water_polo),
    SportUIModel(sportId = 44, iconResId = R.drawable.ic_sport_bicycling),
    SportUIModel(sportId = 45, iconResId = R.drawable.ic_sport_beach_handball),
    SportUIModel(sportId = 46, iconResId = R.drawable.ic_sport_rugby),
    SportUIModel(sportId = 47, iconResId = R.drawable.ic_sport_darts),
    SportUIModel(sportId = 48, iconResId = R.drawable.ic_sport_moto),
    SportUIModel(sportId = 49, iconResId = R.drawable.ic_sport_horse_racing),
    SportUIModel(sportId = 51, iconResId = R.drawable.ic_sport_badminton),
    SportUIModel(sportId = 52, iconResId = R.drawable.ic_sport_judo, sportColor = SportColorCustom(combatSportsColor)),
    SportUIModel(sportId = 53, iconResId = R.drawable.ic_sport_athletics),
    SportUIModel(sportId = 54, iconResId = R.drawable.ic_sport_sailing),
    SportUIModel(sportId = 55, iconResId = R.drawable.ic_sport_pistol_shooting),
    SportUIModel(sportId = 56, iconResId = R.drawable.ic_sport_archery),
    SportUIModel(sportId = 57, iconResId = R.drawable.ic_sport_pistol_shooting),
    SportUIModel(sportId = 58, iconResId = R.drawable.ic_sport_rowing_academic),
    SportUIModel(sportId = 59, iconResId = R.drawable.ic_sport_swimming),
    SportUIModel(sportId = 60, iconResId = R.drawable.ic_sport_beach_volleyball),
    SportUIModel(sportId = 61, iconResId = R.drawable.ic_sport_water_jump),
    SportUIModel(sportId = 62, iconResId = R.drawable.ic_sport_softball),
    SportUIModel(sportId = 63, iconResId = R.drawable.ic_sport_gymnastics),
    SportUIModel(sportId = 64, iconResId = R.drawable.ic_sport_pidgeon_shooting),
    SportUIModel(sportId = 65, iconResId = R.drawable.ic_sport_weightlifting),
    SportUIModel(sportId = 66, iconResId = R.drawable.ic_sport_greco_roman_wrestling, sportColor = SportColorCustom(combatSportsColor)),
    SportUIModel(sportId = 67, iconResId = R.drawable.ic_sport_field_hockey),
    SportUIModel(sportId = 68, iconResId = R.drawable.ic_sport_kayaking_and_canoeing),
    SportUIModel(sportId = 69, iconResId = R.drawable.ic_sport_freestyle_wrestling, sportColor = SportColorCustom(combatSportsColor)),
    SportUIModel(sportId = 70, iconResId = R.drawable.ic_sport_synchronized_swimming),
    SportUIModel(sportId = 72, iconResId = R.drawable.ic_sport_lacrosse),
    SportUIModel(sportId = 73, iconResId = R.drawable.ic_sport_cricket),
    SportUIModel(sportId = 74, iconResId = R.drawable.ic_sport_bobsleigh),
    SportUIModel(sportId = 75, iconResId = R.drawable.ic_sport_alpine_skiing),
    SportUIModel(sportId = 76, iconResId = R.drawable.ic_sport_skating),
    SportUIModel(sportId = 79, iconResId = R.drawable.ic_sport_sleigh),
    SportUIModel(sportId = 80, iconResId = R.drawable.ic_sport_skeleton),
    SportUIModel(sportId = 81, iconResId = R.drawable.ic_sport_snowboarding),
    SportUIModel(sportId = 82, iconResId = R.drawable.ic_sport_figure_skating),
    SportUIModel(sportId = 83, iconResId = R.drawable.ic_sport_ski),
    SportUIModel(sportId = 84, iconResId = R.drawable.ic_sport_short_track),
    SportUIModel(sportId = 85, iconResId = R.drawable.ic_sport_rugby),
    SportUIModel(sportId = 88, iconResId = R.drawable.ic_sport_politics),
    SportUIModel(sportId = 89, iconResId = R.drawable.ic_sport_football),
    SportUIModel(sportId = 90, iconResId = R.drawable.ic_sport_golf),
    SportUIModel(sportId = 91, iconResId = R.drawable.ic_sport_australian_football),
    SportUIModel(sportId = 93, iconResId = R.drawable.ic_sport_balls),
    SportUIModel(sportId = 94, iconResId = R.drawable.ic_sport_default),
    SportUIModel(sportId = 95, iconResId = R.drawable.ic_sport_football, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 96, iconResId = R.drawable.ic_sport_mma, sportColor = SportColorCustom(combatSportsColor)),
    SportUIModel(sportId = 98, iconResId = R.drawable.ic_sport_lottery),
    SportUIModel(sportId = 100, iconResId = R.drawable.ic_sport_virtual_horse_racing, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 101, iconResId = R.drawable.ic_sport_rugby),
    SportUIModel(sportId = 102, iconResId = R.drawable.ic_sport_virtual_cycling_races, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 103, iconResId = R.drawable.ic_sport_virtual_dog_racing, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 104, iconResId = R.drawable.ic_sport_horse_racing, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 105, iconResId = R.drawable.ic_sport_virtual_car_racing, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 106, iconResId = R.drawable.ic_sport_moto, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 107, iconResId = R.drawable.ic_sport_tennis, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 108, iconResId = R.drawable.ic_sport_virtual_dog_racing, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 109, iconResId = R.drawable.ic_sport_keno),
    SportUIModel(sportId = 110, iconResId = R.drawable.ic_sport_horse_racing),
    SportUIModel(sportId = 111, iconResId = R.drawable.ic_sport_fishing),
    SportUIModel(sportId = 112, iconResId = R.drawable.ic_sport_cyber_games, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 113, iconResId = R.drawable.ic_sport_floorball),
    SportUIModel(sportId = 114, iconResId = R.drawable.ic_sport_ski_nordic),
    SportUIModel(sportId = 115, iconResId = R.drawable.ic_sport_pesapallo),
    SportUIModel(sportId = 116, iconResId = R.drawable.ic_sport_speedway),
    SportUIModel(sportId = 117, iconResId = R.drawable.ic_sport_moto),
    SportUIModel(sportId = 118, iconResId = R.drawable.ic_sport_dtm),
    SportUIModel(sportId = 119, iconResId = R.drawable.ic_sport_rally),
    SportUIModel(sportId = 120, iconResId = R.drawable.ic_sport_nascar),
    SportUIModel(sportId = 121, iconResId = R.drawable.ic_sport_culture),
    SportUIModel(sportId = 122, iconResId = R.drawable.ic_sport_virtual_boxing, sportColor = SportColorCustom(combatSportsColor)),
    SportUIModel(sportId = 123, iconResId = R.drawable.ic_sport_squash),
    SportUIModel(sportId = 124, iconResId = R.drawable.ic_sport_virtual_basketball, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 125, iconResId = R.drawable.ic_sport_universiade),
    SportUIModel(sportId = 126, iconResId = R.drawable.ic_sport_pool),
    SportUIModel(sportId = 127, iconResId = R.drawable.ic_sport_netball),
    SportUIModel(sportId = 128, iconResId = R.drawable.ic_sport_bowling),
    SportUIModel(sportId = 129, iconResId = R.drawable.ic_sport_kabaddi),
    SportUIModel(sportId = 130, iconResId = R.drawable.ic_sport_horse_racing),
    SportUIModel(sportId = 131, iconResId = R.drawable.ic_sport_sepaktakrau),
    SportUIModel(sportId = 132, iconResId = R.drawable.ic_sport_skateboarding),
    SportUIModel(sportId = 133, iconResId = R.drawable.ic_sport_modern_pentathlon),
    SportUIModel(sportId = 134, iconResId = R.drawable.ic_sport_triathlon),
    SportUIModel(sportId = 135, iconResId = R.drawable.ic_sport_hockey),
    SportUIModel(sportId = 136, iconResId = R.drawable.ic_sport_streetball),
    SportUIModel(sportId = 137, iconResId = R.drawable.ic_sport_volleyball),
    SportUIModel(sportId = 138, iconResId = R.drawable.ic_sport_cyber_football, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 139, iconResId = R.drawable.ic_sport_cyber_tennis, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 140, iconResId = R.drawable.ic_sport_cyber_basketball, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 141, iconResId = R.drawable.ic_sport_cyber_hockey, sportColor = SportColorCustom(virtualSportsColor)),
    SportUIModel(sportId = 142, iconResId = R.drawable.ic_sport_wrestling, sportColor = SportColorCustom(combatSportsColor)),
    SportUIModel(sportId = 143, iconResId = R.drawable.ic_sport_fistfighting, sportColor = SportColorCustom(combatSportsColor)),
    SportUIModel(sportId = 144, iconResId = R.drawable.ic_sport_techball),
    SportUIModel(sportId = 145, iconResId = R.drawable.ic_sport_table_football),
    SportUIModel(sportId = 146, iconResId = R.drawable.ic_sport_baigue),
    SportUIModel(sportId = 147, iconResId = R.drawable.ic_sport_hardcore, sportColor = SportColorCustom(combatSportsColor)),
    SportUIModel(sportId = 0, iconResId = R.drawable.ic_sport_default),
)

/**
 * Returns the id's index in sportUIModels, or Int.MAX_VALUE when the id has no entry. For example,
 * -20199 gives 0, 3 gives 3 and 29 gives 14, because ids skip numbers and the index is not the id.
 * An unknown id such as 999 gives Int.MAX_VALUE. Used as an ascending sort key, this puts sports
 * in table order and places every unlisted id after all listed ones, tied with each other.
 */
internal fun findSportUIModelPosition(sportId: Int?): Int {
    // Id 0 is sent to Int.MAX_VALUE before the search, so it ties with the unlisted ids instead of
    // taking its own last index in the table.
    if (sportId == 0) return Int.MAX_VALUE
    // A null id gets past the check above but matches no entry, since every stored sportId is a
    // non-null Int. indexOfFirst then returns -1, so null also maps to Int.MAX_VALUE.
    return sportUIModels.indexOfFirst { it.sportId == sportId }.let { if (it == -1) Int.MAX_VALUE else it }
}

/**
 * remember, keyed on sportId, keeps the looked-up model across recompositions and repeats the
 * linear search only when the id changes. Like any remember call, it has to run inside
 * composition; code outside composition should call sportUIModel directly.
 */
internal @Composable fun rememberSportUIModel(sportId: Int) = remember(sportId) { sportUIModel(sportId) }

/**
 * Finds the first entry with the given id by scanning the list in order. When nothing matches, it
 * builds a new model with the generic default icon and, through the constructor default,
 * SportColorDefault. For example, id 999 gives SportUIModel(999, ic_sport_default,
 * SportColorDefault). Each call builds a new fallback object, but as data class instances with the
 * same fields, fallbacks for the same id compare equal. Callers always get a model back, never
 * null, so an unknown id still renders with the default icon and default colors.
 */
internal fun sportUIModel(sportId: Int): SportUIModel {
    return sportUIModels.find { it.sportId == sportId } ?: SportUIModel(sportId = sportId, iconResId = R.drawable.ic_sport_default)
}
