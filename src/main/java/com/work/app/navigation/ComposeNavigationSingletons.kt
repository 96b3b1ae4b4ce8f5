/*
 * Holds one ComposableLambda per navigation destination, each built through
 * composableLambdaInstance with a fixed group key, tracked set to false, and the destination's
 * content as its block. The entries are vals of an object, so each is created on the object's
 * first access and the same instance is returned afterwards, which gives callers a stable
 * reference across recompositions. Four blocks are the screen lambdas defined alongside this
 * object, and each of them decodes a screen bundle and resolves a view model before drawing.
 */
package com.work.app.navigation

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of the navigation graph's destinations, keyed by their group keys.
object ComposeNavigationSingletons {
    /**
     * The nineteen keys are all distinct from one another, and a new entry needs its own key as
     * well, because the runtime uses the key as the identity of the lambda's group.
     */
    val `lambda-1`: ComposableLambda = composableLambdaInstance(
        key = -1368244714,
        tracked = false,
        block = ComposeNavigationLambda1,
    )

    val `lambda-2`: ComposableLambda = composableLambdaInstance(
        key = -1604862539,
        tracked = false,
        block = ComposeNavigationLambda2,
    )

    val `lambda-3`: ComposableLambda = composableLambdaInstance(
        key = -1841480364,
        tracked = false,
        block = ComposeNavigationLambda3,
    )

    val `lambda-4`: ComposableLambda = composableLambdaInstance(
        key = -2078098189,
        tracked = false,
        block = ComposeNavigationLambda4,
    )

    val `lambda-5`: ComposableLambda = composableLambdaInstance(
        key = 1980251282,
        tracked = false,
        block = ComposeNavigationLambda5,
    )

    val `lambda-6`: ComposableLambda = composableLambdaInstance(
        key = 1743633457,
        tracked = false,
        block = ComposeNavigationLambda6,
    )

    val `lambda-7`: ComposableLambda = composableLambdaInstance(
        key = 1507015632,
        tracked = false,
        block = ComposeNavigationLambda7,
    )

    val `lambda-8`: ComposableLambda = composableLambdaInstance(
        key = 1270397807,
        tracked = false,
        block = ComposeNavigationLambda8,
    )

    val `lambda-9`: ComposableLambda = composableLambdaInstance(
        key = 1033779982,
        tracked = false,
        block = ComposeNavigationLambda9,
    )

    val `lambda-10`: ComposableLambda = composableLambdaInstance(
        key = -2028100958,
        tracked = false,
        block = ComposeNavigationLambda10,
    )

    /**
     * This block is NotificationsScreen, which throws unless the back stack entry carries a
     * decodable screen_bundle argument, so the route tied to this entry has to supply one.
     */
    val `lambda-11`: ComposableLambda = composableLambdaInstance(
        key = 2030248513,
        tracked = false,
        block = NotificationsScreen,
    )

    val `lambda-12`: ComposableLambda = composableLambdaInstance(
        key = 1793630688,
        tracked = false,
        block = ComposeNavigationLambda12,
    )

    val `lambda-13`: ComposableLambda = composableLambdaInstance(
        key = 1557012863,
        tracked = false,
        block = ComposeNavigationLambda13,
    )

    val `lambda-14`: ComposableLambda = composableLambdaInstance(
        key = 1320395038,
        tracked = false,
        block = ComposeNavigationLambda14,
    )

    val `lambda-15`: ComposableLambda = composableLambdaInstance(
        key = 1083777213,
        tracked = false,
        block = ComposeNavigationLambda15,
    )

    /**
     * EmailNewScreen resolves its view model with no parameters, unlike the Matches and
     * UpdateDescription blocks below, which both pass a remembered BundleParamsProvider to Koin.
     */
    val `lambda-16`: ComposableLambda = composableLambdaInstance(
        key = 847159388,
        tracked = false,
        block = EmailNewScreen,
    )

    val `lambda-17`: ComposableLambda = composableLambdaInstance(
        key = 610541563,
        tracked = false,
        block = MatchesScreen,
    )

    val `lambda-18`: ComposableLambda = composableLambdaInstance(
        key = 373923738,
        tracked = false,
        block = UpdateDescriptionScreen,
    )

    val `lambda-19`: ComposableLambda = composableLambdaInstance(
        key = 137305913,
        tracked = false,
        block = ComposeNavigationLambda19,
    )
}
