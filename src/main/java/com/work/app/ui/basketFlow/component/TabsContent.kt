/*
 * Lays out three coupon tabs, ordinar, express and system, each as a 48-high clickable box holding
 * one text. Each entry's text color follows pagerState.j() through SingleValueAnimationKt.b. A
 * click passes the entry's list position to onTabSelected. Because positions are list indexes, the
 * list order must match the pager's page order.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.olimp.app.R
import com.work.app.model.CouponType
import com.work.app.uiCoreCompose.components.click.ClicksKt
import com.work.app.uiCoreCompose.theme.TypeKt
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import io.sentry.android.core.h

internal class TabsContent(
    val pagerState: PagerState,
    val onTabSelected: (Int) -> Unit,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When (changed and 3) is 2 and composer.h() is true, only composer.E() runs. For example,
        // changed = 6 gives 2 and can skip, while changed = 3 gives 3 and always draws.
        if ((changed and 3) == 2 && composer.h()) {
            composer.E()
        } else {
            composer.M(1849434622)

            var tabs = composer.x()
            // The list is built only when composer.x() returns Composer.Companion.b. Any other
            // returned value is used as the list, so it must be a List or the cast below throws.
            if (tabs === Composer.Companion.b) {
                // The coupon type supplies the test tag and the resource id supplies the title.
                // Each entry's position is its tab index: ORDINAR 0, EXPRESS 1, SYSTEM 2.
                tabs = listOf(
                    Pair(CouponType.ORDINAR, R.string.ordinar),
                    Pair(
                        CouponType.EXPRESS,
                        R.string.express
                    ),
                    Pair(
                        CouponType.SYSTEM,
                        R.string.system
                    )
                )
                composer.p(tabs)
            }

            @Suppress("UNCHECKED_CAST")
            val tabList = tabs as List<Pair<CouponType, Int>>

            composer.G()

            tabList.forEachIndexed { index, pair ->

                val textColor: Long
                // With pagerState.j() = 1, EXPRESS gets textPrimary while ORDINAR and SYSTEM get
                // textSecondary. A value outside 0..2 leaves every tab secondary.
                if (index == pagerState.j()) {
                    composer.M(-171364642)
                    textColor = AppTheme.getAppColorScheme(composer).textPrimary
                    composer.G()
                } else {
                    composer.M(-171268418)
                    textColor = AppTheme.getAppColorScheme(composer).textSecondary
                    composer.G()
                }

                // The text below reads this returned State, not textColor directly. The call uses
                // the label "Tab text color" and AnimationSpecKt.d(250, 0, null, 6).
                val animateColorAsState: State<Color> = SingleValueAnimationKt.b(
                    textColor,
                    AnimationSpecKt.d(
                        250,
                        0,
                        null,
                        6
                    ),
                    "Tab text color",
                    null,
                    composer,
                    432,
                    8
                )

                val modifier: Modifier = Modifier

                val height = 48f
                val sizedModifier = SizeKt.d(modifier, height)

                composer.M(-1633490746)

                // Since or does not short-circuit, composer.L and composer.c are both always
                // called. The click lambda is rebuilt and passed to composer.p when either returns
                // true or when composer.x() gives Composer.Companion.b.
                val invalid = composer.L(onTabSelected) or composer.c(index)

                var onClick = composer.x()

                if (invalid || onClick === Composer.Companion.b) {
                    onClick = { onTabSelected(index) }
                    composer.p(onClick)
                }

                composer.G()

                @Suppress("UNCHECKED_CAST")
                val clickableModifier = ClicksKt.clickable(
                    sizedModifier,
                    false,
                    onClick as Function0<Unit>,
                    composer,
                    6,
                    63
                )

                val measurePolicy = BoxKt.d(
                    Alignment.Companion.f,
                    false
                )

                val compositeKeyHash = composer.H()
                val localMap = composer.m()

                val materializedModifier = ComposedModifierKt.c(
                    composer,
                    clickableModifier
                )

                val nodeConstructor = ComposeUiNode.Companion.b

                // If composer.i() returns null, ComposablesKt.a() runs and a NullPointerException
                // is thrown, so nothing more is emitted for this or later tabs.
                if (composer.i() == null) {
                    ComposablesKt.a()
                    throw NullPointerException()
                }

                composer.C()

                if (composer.e()) {
                    composer.D(nodeConstructor)
                } else {
                    composer.n()
                }

                Updater.b(
                    composer,
                    measurePolicy,
                    ComposeUiNode.Companion.f
                )

                Updater.b(
                    composer,
                    localMap,
                    ComposeUiNode.Companion.e
                )

                val setCompositeKeyHash = ComposeUiNode.Companion.g

                if (composer.e() || composer.x() != compositeKeyHash) {
                    h.u(
                        compositeKeyHash,
                        composer,
                        compositeKeyHash,
                        setCompositeKeyHash
                    )
                }

                Updater.b(
                    composer,
                    materializedModifier,
                    ComposeUiNode.Companion.d
                )

                val title = StringResources_androidKt.b(
                    composer,
                    pair.second
                )

                val color = animateColorAsState.value.a

                val style = TextStyle.a(
                    TypeKt.bodyTextStyle, 0L, 0L, null, null, null, 0L, null, TextAlign.e, 0L, null, null, 0,
                    16744447
                )

                val overflow = TextOverflow.c

                // The text's modifier starts from the plain Modifier, not the clickable one. It
                // carries pair.first.testTagValue as its test tag and paddingMedium through
                // PaddingKt.h.
                TextKt.b(
                    title,
                    PaddingKt.h(
                        TestTagKt.a(modifier, pair.first.testTagValue),
                        com.work.app.uiCoreCompose.theme.SizeKt.paddingMedium, 0.0f, 2
                    ),
                    color, null, 0L, null, null, null, 0L, null,
                    null, 0L, overflow, false, 1, 0, null, style, composer, 0, 24960, 110584
                )

                // This runs once per entry after its text, pairing with the single composer.C()
                // call made for that entry.
                composer.q()
            }
        }
    }
}
