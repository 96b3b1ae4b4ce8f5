/*
 * Implements one Function1 whose behaviour is chosen by kind, with each branch casting the
 * argument p1 and the three stored slots first, second and third to the types it expects. A caller
 * must pair each kind with matching slot and argument types, since a mismatch fails with
 * ClassCastException. The branches set drawer semantics, draw content clipped around an outlined
 * text field label, register a dialog back stack entry, track a scaled label size, build three
 * sign-in child components, attach a fragment lifecycle observer, track reorder auto-scroll
 * offsets and create an ExoPlayer on start. The class keeps no state of its own beyond the three
 * slots, and branches change outside state only through objects held in them.
 */
package app.lambdas3

import android.content.Context
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DrawerState
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.OutlinedTextFieldKt
import androidx.compose.material3.TextFieldLabelPosition
import androidx.compose.material3.internal.TextFieldImplKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.media3.common.AudioAttributes
import androidx.media3.common.BasePlayer
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.Assertions
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.util.EventLogger
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.`DialogHostKt$DialogHost$1$2$invoke$lambda$2$lambda$1$$inlined$onDispose$1`
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.arkivanov.decompose.ComponentContext
import com.google.common.collect.ImmutableList
import app.callbacks2.FactorySupplier
import com.work.app.handler.impl.LoginErrorMessageHandler
import com.work.app.model.KoinHelper
import com.work.app.other.AuthErrorHandler
import com.work.app.other.impl.EventsImpl
import com.work.app.repository.impl.AuthPhoneInfoRepositoryImpl
import com.work.app.repository.impl.LoginRepositoryImpl
import com.work.app.ui.authorization.flows.sign_in.RealSignInFlowComponent
import com.work.app.ui.authorization.flows.sign_in.credentials.RealCredentialsSignInComponent
import com.work.app.ui.authorization.flows.sign_in.phone.RealPhoneMessageSignInComponent
import com.work.app.ui.authorization.flows.sign_in.verification.RealVerificationMessageSignInComponent
import com.work.app.ui.authorization.utils.KoinComponentFactory
import com.work.app.ui.liveVideosFlow.player.BaseLoadErrorHandlingPolicy
import com.work.app.ui.liveVideosFlow.player.MediaSourceFactoryOptions
import com.work.app.ui.liveVideosFlow.player.PlayerUtil
import app.ui.signinflow.ComponentDeferredAction
import app.ui.signinflow.SignInFlowActions
import com.work.app.uiCoreCompose.components.dragDrop.ReorderableState
import com.work.app.uiCoreCompose.components.player.ExoPlayerState
import com.work.app.uiCoreCompose.components.player.ExoPlayerStopOrDispose
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Ref
import kotlin.math.MathKt
import kotlin.ranges.RangesKt
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.error.ClosedScopeException
import org.koin.core.error.NoDefinitionFoundException
import org.koin.core.scope.Scope

/** Shared callback whose behaviour is selected by [kind]. */
class ComposeCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Any kind other than 0 to 8, including negative values, falls to the player branch. Branches
     * 4 to 6 return the new component, branch 2 returns its dispose object, the last branch
     * returns what ExoPlayerStopOrDispose gives, and all others return Unit.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Semantics for a navigation drawer: first holds a String, second the DrawerState and
            // third the CoroutineScope used by the dismiss action.
            0 -> {
                p1 as SemanticsPropertyReceiver
                NavigationDrawerKt.a
                SemanticsPropertiesKt.o(
                    p1,
                    first as String,
                )
                val drawerState = second as DrawerState
                // The dismiss action is added only while drawerState.c() is true; otherwise the
                // receiver gets only the String set above.
                if (drawerState.c()) {
                    val scope = third as CoroutineScope
                    val dismissAction =
                        androidx.compose.material3.r(
                            0,
                            drawerState,
                            scope,
                        )
                    // The accessibility action has a null label and wraps the callable built from
                    // the drawer state and scope, registered under SemanticsActions.v.
                    p1.f(
                        SemanticsActions.v,
                        AccessibilityAction(null, dismissAction),
                    )
                }
                Unit
            }

            // Draws the outlined text field content, first holding a reference to the measured
            // label Size, second the content padding and third the label's horizontal alignment.
            1 -> {
                p1 as ContentDrawScope
                OutlinedTextFieldKt.a
                val labelSizeProperty = first as MutablePropertyReference0
                // A Compose Size packs width as float bits in the high 32 bits and height in the
                // low 32 bits, so the width is read by shifting and the height by masking below.
                val labelSize =
                    (labelSizeProperty.get() as Size).packedValue
                val labelWidth =
                    Float.fromBits(labelSize.shr(32).toInt())
                    // A label width of zero or less means no label has been measured, so the else
                    // branch draws the content with no cutout.
                    if (labelWidth > 0.0f) {
                        val innerPadding =
                            p1.C1(
                                OutlinedTextFieldKt.a,
                            )
                        val paddingVals = second as PaddingValues
                        val startPadding =
                            p1.C1(
                                paddingVals.b(
                                    p1.layoutDirection,
                                ),
                            )
                        val endPadding =
                            p1.C1(
                                paddingVals.c(p1.layoutDirection),
                            )
                        val roundedLabelWidth =
                            MathKt.b(labelWidth)
                        val alignment = third as Alignment.Horizontal
                        val drawWidth =
                            Float.fromBits(p1.l().shr(32).toInt())
                        // The width left for the label after both paddings, rounded. For example,
                        // a draw width of 200 with paddings of 16 and 16 gives 168.
                        val availableWidth =
                            MathKt.b(drawWidth - startPadding - endPadding)
                        val layoutDirection = p1.layoutDirection
                        // The alignment offset is measured inside the padded area, so startPadding
                        // is added back, and half the label width turns the left edge into a
                        // center. With offset 0, start padding 16 and label width 40 the center is
                        // 36.
                        val labelCenter =
                            alignment.a(
                                roundedLabelWidth,
                                availableWidth,
                                layoutDirection,
                            ) + startPadding + (labelWidth / 2f)
                        // The cutout's left edge is the center less half the label width and less
                        // innerPadding. For example, 36 - 20 - 4 = 12 if innerPadding were 4, then
                        // passed with 0 to RangesKt.b.
                        val cutoutStart =
                            RangesKt.b(labelCenter - labelWidth / 2f - innerPadding, 0.0f)
                        val maxWidth =
                            Float.fromBits(p1.l().shr(32).toInt())
                        // The right edge mirrors the left one, for example 36 + 20 + 4 = 60, and
                        // is then passed to RangesKt.d together with the full draw width.
                        val cutoutEnd =
                            RangesKt.d(
                                labelCenter + labelWidth / 2f + innerPadding,
                                maxWidth.toFloat(),
                            )
                        val labelHeight =
                            Float.fromBits(labelSize.and(0xFFFFFFFFL).toInt())
                        // The cutout is centered on y = 0 and spans half the label height on each
                        // side, so a height of 16 gives the range -8 to 8.
                        val cutoutTop = -labelHeight / 2f
                        val cutoutBottom = labelHeight / 2f
                        // Draws the content with a clip around the label area, then restores the canvas
                        val drawContext = p1.D1()
                        // The size is saved before drawContext.a().j() so that the finally block
                        // can restore the draw context with it.
                        val previousSize = drawContext.e()
                        drawContext.a().j()
                        try {
                            // The rectangle built above is passed to drawContext.a.b before the
                            // content draws, so the content is drawn under that call's effect.
                            drawContext.a.b(
                                cutoutStart,
                                cutoutTop,
                                cutoutEnd,
                                cutoutBottom,
                                0,
                            )
                            p1.R1()
                        } finally {
                            // Restoring in finally makes the draw context return to its saved size
                            // even when p1.R1() throws.
                            io.sentry.android.core.h.x(
                                drawContext,
                                previousSize,
                            )
                        }
                    } else {
                        // With no label there is nothing to cut out, so the content is drawn
                        // directly.
                        p1.R1()
                    }
                Unit
            }

            // Runs as a disposable effect for a dialog entry, with first holding the shared
            // SnapshotStateList, second the NavBackStackEntry and third the DialogNavigator.
            2 -> {
                p1 as DisposableEffectScope
                val navBackStackEntry =
                    second as NavBackStackEntry
                val list = first as SnapshotStateList<NavBackStackEntry>
                // The entry joins the snapshot list when the effect starts, and readers of that
                // list see the change through snapshot state. The add does not check for
                // duplicates.
                list.add(navBackStackEntry)
                val dialogNavigator = third as DialogNavigator
                // This object is the branch result, so it serves as the effect's dispose handle.
                // It receives the navigator, the entry and the same list that was just changed.
                `DialogHostKt$DialogHost$1$2$invoke$lambda$2$lambda$1$$inlined$onDispose$1`(
                    dialogNavigator,
                    navBackStackEntry,
                    list,
                )
            }

            // Keeps a MutableState in step with the measured label size, with p1 being that size,
            // first the label position, second an animation state and third the state to write.
            3 -> {
                p1 as Size
                TextFieldImplKt.a
                // When the position is Above, nothing is scaled or written.
                if ((first as TextFieldLabelPosition) !is TextFieldLabelPosition.Above) {
                    // The animated value scales both dimensions. For example, progress 0.5 on an
                    // 80 by 20 size gives 40 by 10.
                    val progress =
                        ((second as Transition<*>.TransitionAnimationState<*, *>).value as Number).toFloat()
                    val scaledWidth =
                        Float.fromBits(p1.packedValue.shr(32).toInt()) * progress
                    val scaledHeight =
                        Float.fromBits(p1.packedValue.and(0xFFFFFFFFL).toInt()) * progress
                    val sizeState = (third as MutableState<Size>)
                    val currentWidth =
                        Float.fromBits(
                            sizeState.value!!
                                .packedValue
                                .shr(
                                    32,
                                ).toInt(),
                        )
                    val currentHeight =
                        Float.fromBits(
                            sizeState.value!!
                                .packedValue
                                .and(
                                    0xFFFF_FFFFL,
                                ).toInt(),
                        )
                    // The state is written only when either dimension differs from what it already
                    // holds, so equal sizes cause no write.
                    if (currentWidth != scaledWidth || currentHeight != scaledHeight) {
                        // The height bits are masked after widening because toLong sign-extends an
                        // Int whose top bit is set, which would overwrite the width bits in the
                        // high half.
                        val packedSize =
                            (scaledWidth.toRawBits().toLong().shl(32)) or
                                (scaledHeight.toRawBits().toLong().and(0xFFFF_FFFFL))
                        sizeState.value = Size(packedSize)
                    }
                }
                Unit
            }

            // Builds the verification child, where first is the VerificationChild config, second
            // the sign-in flow component and third the child's ComponentContext.
            4 -> {
                p1 as KoinComponentFactory<*>
                val formattedPhone =
                    (first as RealSignInFlowComponent.ChildConfig.VerificationChild).formattedPhone
                val component =
                    second as RealSignInFlowComponent
                // verificationId is read from the flow state at this moment and passed by value,
                // so later flow state changes do not reach the new component.
                val verificationId =
                    component.flowState.value.verificationId
                // A factory that is a KoinScopeComponent supplies its own Scope through S(). Any
                // other factory uses the Scope reached through KoinComponent.DefaultImpls.
                val scope: Scope =
                    if (p1 is KoinScopeComponent) {
                        p1.S()
                    } else {
                        KoinComponent.DefaultImpls
                            .a()
                            .a_4.d
                    }
                // The scope call's result is cast to EventsImpl, so a result of any other type
                // throws ClassCastException here.
                val eventsImpl =
                    scope.a(
                        EventsImpl::class,
                        null,
                        null,
                    ) as EventsImpl
                val remoteSettingsGetter = KoinHelper.remoteSettingsGetter
                val context = (third as ComponentContext)
                // The new component is the branch result. Both callbacks hold the flow component,
                // so events from the child go back to it.
                RealVerificationMessageSignInComponent(
                    context,
                    remoteSettingsGetter,
                    verificationId,
                    formattedPhone,
                    eventsImpl,
                    ComponentDeferredAction(
                        component,
                        1,
                    ),
                    SignInFlowActions(component, 1),
                )
            }

            // Builds the phone child, with first being the PhoneChild config, second the flow
            // component and third the ComponentContext.
            5 -> {
                p1 as KoinComponentFactory<*>
                val childconfig =
                    first as RealSignInFlowComponent.ChildConfig.PhoneChild
                val component =
                    second as RealSignInFlowComponent
                // An empty phone falls back to the last login, then to the flow state
                val phone =
                    childconfig.phone.takeIf { it.isNotEmpty() }
                        ?: component.lastLoginStorage.getLastLogin()?.phone
                        ?: component.flowState.value.phone
                val authBundle = component.authBundle
                val scope: Scope =
                    if (p1 is KoinScopeComponent) {
                        p1.S()
                    } else {
                        KoinComponent.DefaultImpls
                            .a()
                            .a_4.d
                    }
                // The repository comes from the factory's own scope when it has one, chosen the
                // same way as in the verification branch.
                val authPhoneInfoRepositoryImpl =
                    scope.a(
                        AuthPhoneInfoRepositoryImpl::class,
                        null,
                        null,
                    ) as AuthPhoneInfoRepositoryImpl
                val context = third as ComponentContext
                // trySendSmsAtStart passes through from the config unchanged, and the same
                // lastLoginStorage used for the phone fallback is handed to the child.
                RealPhoneMessageSignInComponent(
                    phone,
                    childconfig.trySendSmsAtStart,
                    context,
                    component.lastLoginStorage,
                    authBundle,
                    authPhoneInfoRepositoryImpl,
                    androidx.media3.ui.compose.state.a_2(component, 26),
                    SignInFlowActions(component, 0),
                )
            }

            // Builds the credentials child, with first being the CredentialsChild config, second
            // the flow component and third the ComponentContext.
            6 -> {
                p1 as KoinComponentFactory<*>
                val phone = (first as RealSignInFlowComponent.ChildConfig.CredentialsChild).phone
                val component =
                    second as RealSignInFlowComponent
                val authBundle = component.authBundle
                // The scope test is computed once and reused, but a scope is chosen again for each
                // of the three required lookups.
                val isScopeComponent = p1 is KoinScopeComponent
                val repositoryScope: Scope =
                    if (isScopeComponent) {
                        (p1 as KoinScopeComponent).S()
                    } else {
                        KoinComponent.DefaultImpls
                            .a()
                            .a_4.d
                    }
                val authPhoneInfoRepositoryImpl =
                    repositoryScope.a(
                        AuthPhoneInfoRepositoryImpl::class,
                        null,
                        null,
                    ) as AuthPhoneInfoRepositoryImpl
                val loginScope: Scope =
                    if (isScopeComponent) {
                        (p1 as KoinScopeComponent).S()
                    } else {
                        KoinComponent.DefaultImpls
                            .a()
                            .a_4.d
                    }
                val loginRepositoryImpl =
                    loginScope.a(
                        LoginRepositoryImpl::class,
                        null,
                        null,
                    ) as LoginRepositoryImpl
                // The error handler is optional: a closed scope or a missing definition leaves it null
                val errorHandler =
                    (
                        try {
                            // This lookup uses KoinComponentFactory.instance rather than p1, so
                            // its scope can differ from the one used for the repositories and the
                            // message handler.
                            val defaultFactory = KoinComponentFactory.instance
                            val errorScope: Scope =
                                if (defaultFactory is KoinScopeComponent) {
                                    defaultFactory.S()
                                } else {
                                    KoinComponent.DefaultImpls
                                        .a()
                                        .a_4.d
                                }
                            errorScope.a(
                                AuthErrorHandler::class,
                                null,
                                null,
                            )
                        } catch (e: ClosedScopeException) {
                            // Only these two Koin exception types yield null, and any other
                            // failure propagates out of invoke.
                            null
                        } catch (e: NoDefinitionFoundException) {
                            null
                        }
                    ) as AuthErrorHandler?
                val handlerScope: Scope =
                    if (isScopeComponent) {
                        (p1 as KoinScopeComponent).S()
                    } else {
                        KoinComponent.DefaultImpls
                            .a()
                            .a_4.d
                    }
                // Unlike the error handler, this lookup has no try, so a missing definition or
                // closed scope fails the whole branch.
                val handler =
                    handlerScope.a(
                        LoginErrorMessageHandler::class,
                        null,
                        null,
                    ) as LoginErrorMessageHandler
                // The new component gets both loginStorage and lastLoginStorage from the flow
                // component, and it may receive a null errorHandler.
                RealCredentialsSignInComponent(
                    phone,
                    third as ComponentContext,
                    authBundle,
                    authPhoneInfoRepositoryImpl,
                    component.loginStorage,
                    loginRepositoryImpl,
                    component.lastLoginStorage,
                    errorHandler,
                    handler,
                    SignInFlowActions(component, 2),
                )
            }

            // Runs with an optional LifecycleOwner, where first is the FragmentNavigator, second
            // the Fragment and third the NavBackStackEntry. A null owner does nothing.
            7 -> {
                val owner = p1 as LifecycleOwner?
                val fragmentNavigator = first as FragmentNavigator
                val pendingEntries =
                    fragmentNavigator.g
                val fragment = second as Fragment
                // Each item in fragmentNavigator.g is cast to Pair and its first value is compared
                // with the fragment tag. Any match marks the fragment as pending, and then no
                // observer is added.
                val isPending =
                    pendingEntries.any { entry -> (entry as Pair<*, *>).first == fragment.tag }
                if (owner != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // The observer is added only when the check of the view lifecycle's b()
                    // against CREATED passes.
                    if (lifecycle.b().f(Lifecycle.State.CREATED)) {
                        // The observer is produced by invoking fragmentNavigator.i with the entry
                        // and must be a LifecycleObserver, or the cast throws.
                        val navObserver =
                            fragmentNavigator.i.invoke(third as NavBackStackEntry)
                        val lifecycleObserver = navObserver as LifecycleObserver
                        lifecycle.a(lifecycleObserver)
                    }
                }
                Unit
            }

            // Per-frame auto-scroll for a reorderable list, where p1 is the frame time, first
            // stores the start time, second receives the offset and third is the ReorderableState.
            8 -> {
                val longValue = p1 as Long
                val longRef = first as Ref.LongRef
                val longElement = longRef.element
                // The first frame stores the start time, later frames update the offset from the elapsed time
                if (longElement == 0L) longRef.element = longValue else {
                    // For example, a start of 1_000_000 and a frame at 1_016_000 give an elapsed
                    // 16_000, in whatever unit the caller passes. A true start time of 0 is
                    // indistinguishable from the unset marker.
                    val elapsed = longValue - longElement
                    val reorderState = third as ReorderableState
                    // The offset comes from the state's current autoScrollSpeed and the elapsed
                    // time, and it replaces the previous value in the FloatRef.
                    val offset = reorderState.autoScrollOffset(reorderState.autoScrollSpeed, elapsed)
                    (second as Ref.FloatRef).element = offset
                }
                Unit
            }

            else -> {
                // Runs when the lifecycle starts, where first is the Context, second the
                // ExoPlayerState and third the MutableState holding the player.
                p1 as LifecycleStartStopEffectScope
                val mutableState =
                    (third as MutableState<Player?>)
                val exoPlayerState =
                    second as ExoPlayerState
                // A player is built only when the holder is empty, so a later start with a player
                // still held skips straight to restoring the position.
                if (mutableState.value == null) {
                    // Tracks are reset before the new player exists, so no track data from an
                    // earlier player stays in the state.
                    exoPlayerState.tracks = Tracks.EMPTY
                    val context = first as Context
                    val builder = ExoPlayer.Builder(context)
                    // The data source factory is cached in PlayerUtil. The first player creates it
                    // from the application context, and later players reuse the same instance.
                    var defaultDataSourceFactory = PlayerUtil.dataSourceFactory
                    if (defaultDataSourceFactory == null) {
                        defaultDataSourceFactory =
                            DefaultDataSource
                                .Factory(
                                    context.applicationContext,
                                    PlayerUtil.httpDataSourceFactory(),
                                )
                        PlayerUtil.dataSourceFactory = defaultDataSourceFactory
                    }
                    val drmSessionManagerProvider = DefaultDrmSessionManagerProvider()
                    drmSessionManagerProvider.d =
                        PlayerUtil.httpDataSourceFactory()
                    // DRM and the load error policy are set on the media source factory before it
                    // is handed to the builder, so the player's media sources use them.
                    val defaultMediaSourceFactory =
                        DefaultMediaSourceFactory(defaultDataSourceFactory)
                    defaultMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
                    defaultMediaSourceFactory.setLoadErrorHandlingPolicy(
                        BaseLoadErrorHandlingPolicy(
                            MediaSourceFactoryOptions(),
                        ),
                    )
                    Assertions.g(!builder.v)
                    builder.d =
                        FactorySupplier(
                            defaultMediaSourceFactory,
                            1,
                        )
                    val defaultRenderersFactory =
                        DefaultRenderersFactory(
                            context.applicationContext,
                        )
                    defaultRenderersFactory.c = true
                    Assertions.g(!builder.v)
                    builder.c =
                        FactorySupplier(
                            defaultRenderersFactory,
                            2,
                        )
                    val createPlayer = builder.a()
                    // Default track selection parameters are created only when the state has none
                    // and are stored back, so they carry over to later players.
                    if (exoPlayerState.trackSelectionParameters == null) {
                        exoPlayerState.trackSelectionParameters =
                            TrackSelectionParameters(TrackSelectionParameters.Builder())
                    }
                    createPlayer.d0(
                        exoPlayerState
                            .trackSelectionParameters!!,
                    )
                    // An EventLogger is attached as a listener, which logs player events for
                    // debugging.
                    createPlayer.I(EventLogger())
                    createPlayer.g(
                        AudioAttributes.g,
                    )
                    (createPlayer as BasePlayer).k(
                        ImmutableList.A(
                            exoPlayerState.mediaItem,
                        ),
                        true,
                    )
                    createPlayer.o(exoPlayerState.playWhenReady)
                    createPlayer.e()
                    // The player is stored in exoPlayerState before onPlayerCreated runs, and the
                    // MutableState is set last, after setup is complete.
                    exoPlayerState.player = createPlayer
                    exoPlayerState.onPlayerCreated()
                    mutableState.value = createPlayer
                }
                // An index of -1 means no saved position. Otherwise mediaItemIndex and
                // playbackPosition go to E, and e() follows, for a new player and an existing one
                // alike.
                if (exoPlayerState.mediaItemIndex != -1) {
                    mutableState.value?.E(
                        exoPlayerState.mediaItemIndex,
                        exoPlayerState.playbackPosition,
                    )
                    mutableState.value?.e()
                }
                // The result of ExoPlayerStopOrDispose, called with the effect scope, the player
                // holder and the state, becomes the branch result.
                ExoPlayerStopOrDispose(
                    p1,
                    mutableState,
                    exoPlayerState,
                )
            }
        }
}
