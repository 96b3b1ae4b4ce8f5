/*
 * Holds one ComposableLambda wrapper for each of several destination lambdas in this package. Each
 * wrapper is created once, when the object is first loaded, and then shared, so navigation code
 * reuses the same instance rather than wrapping the lambda again on every call.
 */
package com.work.app.navigation.subGraphs

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsSettingsDestinationsGroupKt {
  /**
   * Each field passes composableLambdaInstance a fixed integer key, false for tracked, and the
   * lambda to wrap. JvmField exposes the wrapper as a plain static field with no getter.
   */
  @JvmField
  val lambda1: ComposableLambda = composableLambdaInstance(-1289433095, false, SettingsDestinationsLambda1)

  @JvmField
  val lambda2: ComposableLambda = composableLambdaInstance(-1304540691, false, SettingsDestinationsLambda2)

  @JvmField
  val lambda3: ComposableLambda = composableLambdaInstance(-1615037568, false, SettingsDestinationsLambda3)

  @JvmField
  val lambda4: ComposableLambda = composableLambdaInstance(-1806996734, false, SettingsDestinationsLambda4)

  @JvmField
  val lambda5: ComposableLambda = composableLambdaInstance(-1996029701, false, SettingsDestinationsLambda5)

  @JvmField
  val lambda6: ComposableLambda = composableLambdaInstance(-201844356, false, SettingsDestinationsLambda6)

  @JvmField
  val lambda7: ComposableLambda = composableLambdaInstance(-908440962, false, SettingsDestinationsLambda7)

  @JvmField
  val lambda8: ComposableLambda = composableLambdaInstance(179147777, false, FastBetSettingsDestinationLambda)

  @JvmField
  val lambda9: ComposableLambda = composableLambdaInstance(1592340989, false, ProxySettingsDestinationLambda)

  @JvmField
  val lambda10: ComposableLambda = composableLambdaInstance(504752250, false, EmailSettingsDestinationLambda)

  /**
   * Wraps ChangePasswordDestinationLambda, which throws when its screen_bundle argument is missing
   * or decodes to null.
   */
  @JvmField
  val lambda11: ComposableLambda = composableLambdaInstance(885744383, false, ChangePasswordDestinationLambda)
}
