/*
 * Lays out the line-state header inside a ConstraintLayout scope. The status chip (component3) is
 * the anchor for the two team logos and the two auto-sized team names. Each placement lambda is
 * remembered and rebuilt only when its keys change. A pass writes the shared state, resets the
 * scope, creates five references and emits the children in order. It then compares the scope's
 * helpers hash with the value read before the reset and queues the supplied function when they
 * differ.
 */
package com.work.app.ui.matchFlow.ui.info_top_bar

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState
import com.work.app.uiCoreCompose.composables.AutoSizeTextKt
import com.work.app.uiCoreCompose.theme.TypeKt

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Composable body handed to a ConstraintLayout: lineState supplies every text and logo, content is
 * passed on to each TeamLogoImage, and function is the callback queued when the scope's helpers
 * change.
 */
private class InfoContentWithLineConstraintContent(
    val state: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val function: Function0<Unit>,
    val lineState: HeaderTabInfoViewState.LineState,
    val content: @Composable () -> Unit
) : Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the change flags report unchanged inputs and the composer allows
        // skipping; otherwise the whole layout is composed again.
        if ((changed and 0b0011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            state.value = Unit
            // The hash is read before reset() clears the scope, so the check at the end can tell
            // whether this pass registered different helpers.
            val previousHelpersHashCode = scope.helpersHashCode
            scope.reset()
            composer.startReplaceGroup(1945682548)
            // References come from the freshly reset scope: 1 and 2 are team 1's logo and name, 3
            // the status chip, 4 and 5 team 2's logo and name.
            val references = scope.createRefs()
            val component1 = references.component1()
            val component2 = references.component2()
            val component3 = references.component3()
            val component4 = references.component4()
            val component5 = references.component5()
            // Team logos
            composer.startReplaceGroup(-1633490746)
            // `or` instead of `||` keeps both changed() calls running on every pass, so the slots
            // they read stay in the same order each time.
            val team1Changed = composer.changed(component3) or composer.changed(lineState)
            var team1Constraint = composer.rememberedValue()
            // Composer.Empty means nothing is remembered yet, as on the first composition, so the
            // lambda is built then and again whenever a key changes.
            if (team1Changed || team1Constraint === Composer.Empty) {
                team1Constraint = InfoContentWithLineTeamConstraint(component3, lineState)
                composer.updateRememberedValue(team1Constraint)
            }
            composer.endReplaceGroup()
            // rememberedValue() is untyped, hence the cast back to the constraint function type.
            val modifierTeam1 = with(scope) {
                Modifier.constrainAs(component1, team1Constraint as Function1<ConstrainScope, Unit>)
            }
            val logoTeam1 = lineState.teamsLogoUI.team1
            TeamLogoImage(
                logo = logoTeam1,
                content = content,
                modifier = modifierTeam1,
                composer = composer,
                changed = 0
            )
            // Team names
            composer.startReplaceGroup(-1633490746)
            // Team 1's name is placed against its logo and the status chip, so both references are
            // its keys.
            val name1Changed = composer.changed(component1) or composer.changed(component3)
            var name1Constraint = composer.rememberedValue()
            if (name1Changed || name1Constraint === Composer.Empty) {
                name1Constraint = InfoContentWithLineLogoConstraint(component1, component3)
                composer.updateRememberedValue(name1Constraint)
            }
            composer.endReplaceGroup()
            val modifierTeamName1 = with(scope) {
                Modifier.constrainAs(component2, name1Constraint as Function1<ConstrainScope, Unit>)
            }
            // Both team names share this style, white text, centred alignment and clipping, and
            // the style's font size is also passed into AutoSizeText.
            val style = TypeKt.display20Bold
            val textColor = Color.White
            val textAlign = TextAlign.Center
            val alignment = Alignment.Center
            val overflow = TextOverflow.Clip
            // team 1
            AutoSizeTextKt.AutoSizeText(
                lineState.team1NameText, modifierTeamName1, textColor, null, null, TextUnitKt.c(0.1),
                TextUnitKt.d(9), style.fontSize, null, null, null, 0L, null, alignment, overflow, false, 3, 0,
                null, style, textAlign, 0f, null, false, composer, 1769856, 806906880, 0, 15114008
            )
            // Status Chip
            val status = lineState.statusText.unwrap()
            // Keyed on lineState alone, since the chip's constraint uses no other reference.
            composer.startReplaceGroup(5004770)
            val statusChanged = composer.changed(lineState)
            var statusConstraint = composer.rememberedValue()
            if (statusChanged || statusConstraint === Composer.Empty) {
                statusConstraint = InfoContentWithLineStatusConstraint(lineState)
                composer.updateRememberedValue(statusConstraint)
            }
            composer.endReplaceGroup()
            val modifierStatus = with(scope) {
                Modifier.constrainAs(component3, statusConstraint as Function1<ConstrainScope, Unit>)
            }
            // Padding is last in the modifier chain, so the background also covers the 8.dp
            // horizontal and 2.dp vertical padding around the status text.
            TextKt.Text(
                status,
                PaddingKt.padding(
                    SizeKt.t(
                        BackgroundKt.background(
                            SizeKt.b(modifierStatus, 0.dp, 16.dp, 1),
                            Color.b(0.15f, textColor),
                            RoundedCornerShapeKt.b(4.dp)
                        )
                    ),
                    8.dp,
                    2.dp
                ),
                textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                TypeKt.body14Medium, composer, 384, 12582912, 131064
            )
            val logoTeam2 = lineState.teamsLogoUI.team2
            composer.startReplaceGroup(-1633490746)
            // Mirrors team 1's logo: keyed on the status chip and lineState.
            val team2Changed = composer.changed(component3) or composer.changed(lineState)
            var team2Constraint = composer.rememberedValue()
            if (team2Changed || team2Constraint === Composer.Empty) {
                team2Constraint = InfoContentWithLineTeam2Constraint(component3, lineState)
                composer.updateRememberedValue(team2Constraint)
            }
            composer.endReplaceGroup()
            val modifierTeam2 = with(scope) {
                Modifier.constrainAs(component4, team2Constraint as Function1<ConstrainScope, Unit>)
            }
            TeamLogoImage(
                logo = logoTeam2,
                content = content,
                modifier = modifierTeam2,
                composer = composer,
                changed = 0
            )

            composer.startReplaceGroup(-1633490746)
            // Mirrors team 1's name: keyed on the chip and team 2's logo.
            val name2Changed = composer.changed(component3) or composer.changed(component4)
            var name2Constraint = composer.rememberedValue()
            if (name2Changed || name2Constraint === Composer.Empty) {
                name2Constraint = InfoContentWithLineNameConstraint(component3, component4)
                composer.updateRememberedValue(name2Constraint)
            }
            composer.endReplaceGroup()
            val modifierTeamName2 = with(scope) {
                Modifier.constrainAs(component5, name2Constraint as Function1<ConstrainScope, Unit>)
            }
            AutoSizeTextKt.AutoSizeText(
                lineState.team2NameText, modifierTeamName2, textColor, null, null, TextUnitKt.c(0.1),
                TextUnitKt.d(9), style.fontSize, null, null, null, 0L, null, alignment, overflow, false, 3, 0,
                null, style, textAlign, 0f, null, false, composer, 1769856, 806906880, 0, 15114008
            )
            // Closes the replace group opened before createRefs(), after all five children are
            // emitted.
            composer.endReplaceGroup()
            // Notify the layout when its helpers changed during this composition
            if (scope.helpersHashCode != previousHelpersHashCode) {
                // recordSideEffect defers function until the composition is applied, so it runs
                // after this pass; an unchanged hash queues nothing.
                composer.recordSideEffect(function)
            }
        }
    }
}
