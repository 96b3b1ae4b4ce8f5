// createSimpleEnumSerializer is published but internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.defaults

import androidx.compose.runtime.mutableStateOf
import com.work.api.model.BonusCalcLogic
import com.work.api.model.CasinoPage
import com.work.api.model.Match
import com.work.api.model.MatchInfo
import com.work.api.model.Message
import com.work.api.model.PlacedBet
import com.work.api.model.Transaction
import com.work.api.model.UserInfo
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.other.resolveContextString
import java.util.Calendar
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Supplies a value chosen by kind. Kinds 0 to 17 and 25 return serializers for API or app models.
 * The other kinds return a label string, a year number, the result of a scroll call, true, a new
 * mutable state or Unit.
 */
class DefaultValueProvider(
    val kind: Int,
) : () -> Any? {
    /**
     * The chosen branch runs again on every call and nothing is cached, so kinds 19, 20, 21 and 24
     * give a new result or repeat their effect each time.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> BonusCalcLogic.createSealedSerializer()
            1 -> CasinoPage.typeSerializer()
            2 -> Match.matchTypeSerializer()
            3 -> Match.matchStatusSerializer()
            4 -> Match.additionalPropertiesSerializer()
            5 -> MatchInfo.stringPairSerializer()
            6 -> MatchInfo.ballOwnerSerializer()
            7 -> Message.typeSerializer()
            8 -> PlacedBet.sealedSerializer()
            9 -> PlacedBet.Event.betResultSerializer()
            10 -> PlacedBet.Express.eventsSerializer()
            11 -> PlacedBet.Express.betResultSerializer()
            12 -> PlacedBet.Ordinar.betResultSerializer()
            13 -> PlacedBet.System.eventsSerializer()
            14 -> PlacedBet.System.betResultSerializer()
            15 -> Transaction.getCancelSerializer()
            16 -> UserInfo.bonusesSerializer()
            17 -> UserInfo.verificationSerializer()
            18 -> resolveContextString(com.olimp.app.R.string.bet_controller_min_label_part, null)
            // Last two digits of the current year
            19 -> Calendar.getInstance().get(Calendar.YEAR).toString().substring(2, 4).toInt()
            // Kinds 20 and 21 are used for their side effect. They pass a route pattern to
            // GlobalEventsHolder.scrollContent with its braced placeholders left as literal text,
            // then return Unit.
            20 -> {
                GlobalEventsHolder.scrollContent("/network_viewer_domain/{screen_bundle}/{no_anim}")
                Unit
            }
            21 -> {
                GlobalEventsHolder.scrollContent("/match_results/{screen_bundle}/{no_anim}")
                Unit
            }
            // Kinds 22, 26, 27 and 28 return Unit and do nothing else, and so does any unknown
            // kind, including negative ones.
            22 -> Unit
            23 -> true
            // Each call makes a new MutableState that starts at false, so no two callers share
            // one.
            24 -> mutableStateOf(value = false)
            // Builds the enum serializer from the given serial name and all
            // ChampMatchesFilterStrategy constants in declaration order.
            25 -> createSimpleEnumSerializer("com.work.app.model.ChampMatchesFilterStrategy", ChampMatchesFilterStrategy.values())
            26 -> Unit
            27 -> Unit
            28 -> Unit
            else -> Unit
        }
}
