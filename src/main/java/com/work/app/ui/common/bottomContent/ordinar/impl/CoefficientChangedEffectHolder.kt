/*
 * Turns coefficient changes on the selected stake into one-shot up or down effects for the UI. The
 * holder remembers the last CurrentOrdinar and the fractional display flag. proceed finds a change
 * by comparing a new ordinar with the remembered one, while set takes a change that was already
 * computed. All three suspend methods take the same mutex, so state updates and emissions never
 * interleave.
 */
package com.work.app.ui.common.bottomContent.ordinar.impl

import com.work.app.model.ChangeDirection
import com.work.app.model.CoefficientsChanges
import com.work.app.model.isDefault
import com.work.app.model.uiValue
import com.work.app.ui.common.bottomContent.ordinar.model.CurrentOrdinar
import com.work.app.uiCoreCompose.components.betting.coefficients.model.CoefficientChangedEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.CoroutineContext

class CoefficientChangedEffectHolder(
	private val baseViewModel: OrdinarViewModel,
	currentOrdinar: CurrentOrdinar,
	isFractionalCoefficients: Boolean,
) : CoroutineScope {

	/**
	 * Reads the view model's context on each access instead of owning a scope of its own.
	 */
	override val coroutineContext: CoroutineContext get() = baseViewModel.coroutineContext

	private val mutex = Mutex()

	private var currentOrdinar = currentOrdinar

	private var isFractionalCoefficients = isFractionalCoefficients

	/**
	 * Has no replay and no buffer. With no collector, emit returns at once and the effect is lost.
	 * Otherwise emit waits for every collector, and because it runs under the mutex, it holds up
	 * other calls meanwhile.
	 */
	private val effectsFlow = MutableSharedFlow<List<CoefficientChangedEffect>>()

	val publicEffects: SharedFlow<List<CoefficientChangedEffect>> = effectsFlow

	suspend fun proceed(newOrdinar: CurrentOrdinar) {
		mutex.withLock {
			// A default item means no real selection, so the new state is stored and no effect is
			// made.
			val newItem = newOrdinar.item.takeIf { !it.isDefault() }
				?: run {
					currentOrdinar = newOrdinar
					return@withLock
				}

			val oldItem = currentOrdinar.item.takeIf { !it.isDefault() }
				?: run {
					currentOrdinar = newOrdinar
					return@withLock
				}

			// A different apid means another stake, whose coefficient cannot be compared with the
			// old one.
			if (oldItem.stake.apid != newItem.stake.apid) {
				currentOrdinar = newOrdinar
				return@withLock
			}

			// Example: old 1.80 and new 1.95 make compareTo negative, which gives UP with the old
			// value formatted for display. Equal values give null.
			val effect = when {
				oldItem.stake.coefficient.value.compareTo(newItem.stake.coefficient.value) < 0 ->
					CoefficientChangedEffect(
						newItem.stake.apid,
						CoefficientChangedEffect.Direction.UP,
						oldItem.stake.coefficient.uiValue(isFractionalCoefficients),
					)

				oldItem.stake.coefficient.value.compareTo(newItem.stake.coefficient.value) > 0 ->
					CoefficientChangedEffect(
						newItem.stake.apid,
						CoefficientChangedEffect.Direction.DOWN,
						oldItem.stake.coefficient.uiValue(isFractionalCoefficients),
					)

				else -> null
			}

			// The state is stored before emitting, so it is current even when no effect follows.
			currentOrdinar = newOrdinar

			if (effect != null) {
				effectsFlow.emit(listOf(effect))
			}
		}
	}

	/**
	 * Returns true only when an effect was emitted. The ordinar is replaced even when the change
	 * is null or NOTHING.
	 */
	suspend fun set(newOrdinar: CurrentOrdinar, coefficientsChanges: CoefficientsChanges?): Boolean {
		return mutex.withLock {
			currentOrdinar = newOrdinar

			if (coefficientsChanges == null) return@withLock false

			val effect = when (coefficientsChanges.changeDirection) {
				ChangeDirection.UP -> CoefficientChangedEffect(
					newOrdinar.item.stake.apid,
					CoefficientChangedEffect.Direction.UP,
					coefficientsChanges.previousCoefficient.uiValue(isFractionalCoefficients),
				)
				ChangeDirection.DOWN -> CoefficientChangedEffect(
					newOrdinar.item.stake.apid,
					CoefficientChangedEffect.Direction.DOWN,
					coefficientsChanges.previousCoefficient.uiValue(isFractionalCoefficients),
				)

				ChangeDirection.NOTHING -> null
			}

			return@withLock effect?.let {
				effectsFlow.emit(listOf(it))
				true
			} ?: false
		}
	}

	suspend fun setIsFractionalCoefficients(isFractionalCoefficients: Boolean) {
		mutex.withLock {
			// The flag only changes how later effects format the previous coefficient. Effects
			// already emitted keep their text.
			if (this.isFractionalCoefficients == isFractionalCoefficients) return@withLock
			this.isFractionalCoefficients = isFractionalCoefficients
		}
	}
}
