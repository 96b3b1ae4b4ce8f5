/*
 * Holds an Express's plain and rare coefficients, each with and without bonus, along with its
 * bonus strategy, as a Java-serializable value. Equality, hashing and toString cover all five
 * constructor values, including the three private ones.
 */
package com.work.app.model

import com.work.api.model.Coefficient
import java.io.Serializable
import java.math.BigDecimal

class Express(
	private val coefficient: Coefficient,
	val bonusStrategy: ExpressBonusStrategy,
	private val rareCoefficient: Coefficient,
	val coefficientWithBonus: Coefficient,
	private val rareCoefficientWithBonus: Coefficient,
) : Serializable {

	/**
	 * Read once when the object is built and derived from bonusStrategy, so equals and hashCode
	 * leave it out.
	 */
	val hasBonus: Boolean = bonusStrategy.hasBonus

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Express) return false

		if (coefficient != other.coefficient) return false
		if (bonusStrategy != other.bonusStrategy) return false
		if (rareCoefficient != other.rareCoefficient) return false
		if (coefficientWithBonus != other.coefficientWithBonus) return false
		if (rareCoefficientWithBonus != other.rareCoefficientWithBonus) return false

		return true
	}

	override fun hashCode(): Int {
		var result = coefficient.hashCode()
		result = 31 * result + bonusStrategy.hashCode()
		result = 31 * result + rareCoefficient.hashCode()
		result = 31 * result + coefficientWithBonus.hashCode()
		result = 31 * result + rareCoefficientWithBonus.hashCode()
		return result
	}

	override fun toString(): String {
		return "Express(" +
				"coefficient=$coefficient" +
				", bonusStrategy=$bonusStrategy" +
				", rareCoefficient=$rareCoefficient" +
				", coefficientWithBonus=$coefficientWithBonus" +
				", rareCoefficientWithBonus=$rareCoefficientWithBonus" +
				")"
	}

	/**
	 * These thresholds are built from strings, so each holds an exact decimal of scale 1.
	 * BigDecimal.equals also checks scale, so BigDecimal("2.50") matches MIN_BONUS_COEFFICIENT
	 * only through compareTo.
	 */
	companion object {
		/** 2.5. */
		val MIN_BONUS_COEFFICIENT = BigDecimal("2.5")

		/** 1.3. */
		val MIN_COEFFICIENT_FOR_EXTRA = BigDecimal("1.3")
	}
}
