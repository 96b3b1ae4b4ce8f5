/*
 * Holds unrelated zero-argument function bodies chosen by kind, each casting the captured first
 * and second values to what its branch needs. Kind 0 removes a match from favourites, kind 1
 * forwards a link click, kind 2 creates the main coroutine dispatcher, and kind 3 checks a payment
 * tiles segment. Every other kind builds a sealed-class serial descriptor.
 */
package app.favourites

import com.appsflyer.internal.q_2
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.InteractionType
import com.work.app.model.forMatch
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.other.SegmenterSegmentsProvider
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.ui.common.other.FavoriteEventResult
import com.work.app.ui.matchFlow.MatchConstants
import com.work.app.ui.matchFlow.ui.dialog_subscribe.SubscribeToMatchViewModel
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogContract
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.internal.isMissing
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import serialization.descriptors.SealedDescriptorBuilder

// Lambda bodies selected by [kind], working on the two captured values.
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, InternalCoroutinesApi::class)
class ActionDispatchFunction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : () -> Any? {
    /**
     * Always builds a kind-2 instance, with the factory as first and the list as second.
     */
    constructor(factory: MainDispatcherFactory, factories: ArrayList<MainDispatcherFactory>, testFactory: TestMainDispatcherFactory) : this(2, factory, factories)
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val viewModel = first as SubscribeToMatchViewModel
            val type = second as () -> Unit
            val interactionType = InteractionType.CLICK
            // A missing user, user info or login all count as logged out.
            val userInfo = viewModel.userRepository.getUser()?.info?.login
            if (userInfo == null) {
                viewModel.navigate(navCmd = LoginNavCmd())
                FavoriteEventResult.ResultJustVibrate
            } else {
                val repository = viewModel.favouriteMatchesRepository
                val favouriteEntries = repository.getFavouriteEntries()
                // When there is no favourites list, or no entry for this match, nothing is
                // removed.
                if (favouriteEntries != null) {
                    val entry = favouriteEntries.forMatch(viewModel.match)
                    if (entry != null) {
                        // An entry that exists but is not in the REAL state is left alone and only
                        // vibrates.
                        if (entry.state != FavouriteMatches.State.REAL) {
                            FavoriteEventResult.ResultJustVibrate
                        } else {
                            val favType = entry.type
                            val screen = MatchConstants.matchScreen
                            // Deletes the favourite of the entry's own type for this user and
                            // match, tagged with the match screen and a click interaction.
                            repository.removeFavourite(FavouriteMatchesAction.Delete(favType, userInfo, viewModel.match, screen, true, interactionType = interactionType))
                        }
                    } else {
                        FavoriteEventResult.ResultNothing
                    }
                } else {
                    FavoriteEventResult.ResultNothing
                }
            }
            // The if/else value above is not the result. Kind 0 returns what the captured callback
            // returns, and the callback runs on every path, including the login redirect.
            type()
        }

        1 -> {
            val dialog = first as UpdateDescriptionDialogContract
            dialog.onLinkClick(second as String)
        }

        2 -> {
            val factory = first as MainDispatcherFactory
            val triples = second as ArrayList<MainDispatcherFactory>
            // If creation throws, a is called and the original error is rethrown into the inner
            // catch. The caller always gets an IllegalStateException whose cause is either that
            // error or whatever a threw.
            val cap = try {
                factory.createDispatcher(triples)
            } catch (e: Throwable) {
                try {
                    factory.a()
                    throw e
                } catch (fallback: Throwable) {
                    throw IllegalStateException(
                        MISSING_DISPATCHER_ERROR,
                        fallback
                    )
                }
            }
            // A real dispatcher is returned directly. A missing one becomes the exception below.
            if (!cap.isMissing()) return cap
            // Dispatching to the missing dispatcher surfaces its failure as the cause.
            throw IllegalStateException(
                MISSING_DISPATCHER_ERROR,
                runCatching { cap.q0(cap, q_2(4)) }.exceptionOrNull()
            )
        }

        3 -> {
            val koin = (first as RemoteSettingsGetter)
            val segmentsProvider = (second as SegmenterSegmentsProvider)
            // Returns whether the payment tile settings apply to the cached user segments.
            val paymentsSettings = koin.getPaymentsSettings()
            paymentsSettings.paymentListTiles.isTilesSegment(segmentsProvider.readCachedSegments())
        }

        else -> {
            val structure = second as SealedClassSerializer<*>
            val subtypes = first as String

            val descriptors = emptyArray<SerialDescriptor>()
            val builder = SealedDescriptorBuilder(structure, 0)
            // The descriptor is named by first, has sealed polymorphic kind and no type
            // parameters, and takes SealedDescriptorBuilder, built from the serializer in second,
            // as its builder block.
            val descritor = buildSerialDescriptor(subtypes,
                PolymorphicKind.SEALED,
                *descriptors,
                builder = builder as ClassSerialDescriptorBuilder.() -> Unit
            )
            descritor
        }
    }


}
/**
 * Shared by both kind-2 failures: a dispatcher creation that threw, and one that returned a
 * missing dispatcher.
 */
private const val MISSING_DISPATCHER_ERROR =
    "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset." +
        " Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that" +
        " Dispatchers.Main is not accessed after Dispatchers.resetMain()."
