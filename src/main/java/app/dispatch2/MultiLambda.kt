/*
 * Implements one two-argument function object whose constructor index picks among unrelated
 * bodies: digit extraction, equality, coroutine-context folds, saver snapshots of UI state,
 * serializer lookup and a player-state bundle. The index is fixed at construction, so each
 * instance always runs the same branch, and the arguments are cast to that branch's types on every
 * call. A wrong argument type fails with ClassCastException rather than falling through to another
 * branch.
 */
package app.dispatch2

import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SheetState
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.media3.common.TrackSelectionParameters
import androidx.navigation.NavHostController

import com.arkivanov.decompose.router.children.NavState
import com.olimp.app.R
import com.work.app.model.Screen
import com.work.app.model.TeamsLogoUI
import com.work.app.model.UINavigationStyle
import com.work.app.model.UITheme
import com.work.app.ui.guideThemeAndNavStyleFlow.impl.GuideThemeAndNavStyleDialogContractImpl
import com.work.app.ui.guideThemeAndNavStyleFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.button.fromResId
import com.work.app.uiCoreCompose.components.player.ExoPlayerState
import com.work.networkext.utils.extractDigits

import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder

import app.ui.effects.TypeListLambda

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule

// Shared two-argument lambda; the case index selects which body runs.
class MultiLambda(val caseIndex: Int) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
	override fun invoke(first: Any?, second: Any?): Any? {
		// Casts whose results are not kept still throw ClassCastException on a mismatch, so they
		// act as argument checks; casts to nullable types let null through.
		return when (this.caseIndex) {
			// The result comes only from extractDigits on second; first is checked but not read.
			0 -> {
				(first as CharSequence)
				(second as CharSequence).extractDigits()
			}
			1 -> {
				(first as HttpRetryModifyRequestContext)
				(second as HttpRequestBuilder)
				// Cases 1, 3 and 17 only cast their arguments and return Unit.
				Unit
			}
			// Uses equals on first, so two nulls compare true and a null first with a non-null
			// second gives false.
			2 -> {
				(first == second)
			}
			3 -> {
				(first as NavState<*>)
				(second as NavState<*>?)
				Unit
			}
			4 -> {
				(first as UITheme)
				(second as UINavigationStyle)
				var guideScreen: Screen = GuideThemeAndNavStyleDialogContractImpl.guideScreen
				// For DARK, LIGHT or SYSTEM exactly one theme flag is true; for example DARK with
				// BOTTOM_MENU gives true, false, false, false, true.
				ContentUiState(
					fromResId(R.string.save),
					first == UITheme.DARK,
					first == UITheme.LIGHT,
					first == UITheme.SYSTEM,
					second == UINavigationStyle.BURGER_MENU,
					second == UINavigationStyle.BOTTOM_MENU
				)
			}
			// Adds one per element whatever its value, so folding a context of three elements from
			// 0 yields 3.
			5 -> {
				(second as CoroutineContext.Element?)
				((first as Int) + 1)
			}
			6 -> {
				// Counts thread context elements in a coroutine context
				(second as CoroutineContext.Element?).let { val element: CoroutineContext.Element? = it
					// Elements that are not ThreadContextElement return the accumulator unchanged.
					var result: Any? = if (element is ThreadContextElement<*>) {
						// A non-Int accumulator, such as an element kept earlier, counts as 1, so
						// the next thread element turns it into 2.
						val count: Int = (first as? Int) ?: 1
						// Starting from 0, the first thread element is returned itself instead of
						// a number; starting from 2, one more element gives 3.
						if (count == 0) element else {
							count + 1
						}
					} else {
						first
					}
					result
				}
			}
			7 -> {
				// Keeps the first thread context element found
				val found: ThreadContextElement<*>? = first as ThreadContextElement<*>?
				(second as CoroutineContext.Element?).let { val element: CoroutineContext.Element? = it
					// Once found is non-null, later elements are ignored, so the fold keeps the
					// earliest ThreadContextElement.
					var result: ThreadContextElement<*>? = found ?: if (element is ThreadContextElement<*>) {
						element
					} else {
						null
					}
					result
				}
			}
			// Ignores the scope, which may be null, and returns the value read from the drawer
			// state as a DrawerValue.
			8 -> {
				(first as SaverScope?)
				(second as DrawerState).b.g.value as DrawerValue
			}
			// Cases 9 to 12 each pass the Int argument to a different method of the measurable and
			// return its result.
			9 -> {
				(first as IntrinsicMeasurable).J(second as Int)
			}
			10 -> {
				(first as IntrinsicMeasurable).P(second as Int)
			}
			11 -> {
				(first as IntrinsicMeasurable).v(second as Int)
			}
			12 -> {
				(first as IntrinsicMeasurable).O(second as Int)
			}
			// Cases 13 to 16 ignore the saver scope, which may be null, and return a value read
			// from the given state.
			13 -> {
				(first as SaverScope?)
				(second as SheetState).c()
			}
			14 -> {
				(first as SaverScope?)
				(second as TopAppBarState)
				// Packs three values into one list in this fixed order.
				listOf(
					second.a,
					second.b(),
					second.b.a()
				)
			}
			15 -> {
				(first as SaverScope?)
				(second as NavHostController).f()
			}
			// The cast to Float? lets a null value through.
			16 -> {
				(first as SaverScope?)
				(second as PullToRefreshStateImpl).a.d() as Float?
			}
			17 -> {
				(first as TeamsLogoUI.Team)
				(second as Throwable)
				Unit
			}
			18 -> {
				(first as KClass<Any>)
				(second as List<KType>)
				// The !! throws NullPointerException if no serializer list comes back for the type
				// arguments.
				val serializers: List<KSerializer<Any?>> = EmptySerializersModule.serializersForParameters(second, true)!!
				first.parametrizedSerializerOrNull(serializers, TypeListLambda(1, second))
			}
			19 -> {
				(first as KClass<Any>)
				(second as List<KType>)
				// Same lookup as case 18 with a different TypeListLambda index; the result is
				// wrapped to accept null and stays null if no serializer was found.
				val serializers: List<KSerializer<Any?>> = EmptySerializersModule.serializersForParameters(second, true)!!
				val serializer: KSerializer<Any>? =
					first.parametrizedSerializerOrNull(serializers, TypeListLambda(2, second)) as KSerializer<Any>?
				serializer?.nullable
			}
			20 -> {
				(first as SaverScope)
				(second as ExoPlayerState)
				run {
					// Each player field is stored under its own key; when trackParameters holds
					// null, a null bundle is stored under its key.
					val bundle: Bundle = Bundle(0)
					bundle.putBoolean(
                        "auto_play",
                        second.playWhenReady
                    )
					bundle.putFloat(
                        "player_volume",
                        second.volume
                    )
					bundle.putBoolean(
                        "is_playing",
                        second.isShowResolutionMenu()
                    )
					bundle.putBoolean(
                        "use_controller",
                        second.autoPlay
                    )
					bundle.putBundle(
                        "last_seen_tracks",
                        second.lastSeenTracks.value.toBundle()
                    )
					bundle.putBundle(
                        "media_item",
                        second.mediaItem.toBundle()
                    )
					bundle.putBundle(
                        "track_selection_parameters",
                        (second.trackParameters.value as TrackSelectionParameters?)?.toBundle()
                    )
					bundle
				}
			}
			else -> {
				(first as Int?)
				(second as Boolean)
				// Any index above 20 or below 0 lands here and returns Unit after the casts.
				Unit
			}
		}
	}
}
