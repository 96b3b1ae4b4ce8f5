/*
 * One Function3 dispatches on caseIndex to one of several unrelated three-argument bodies. Each
 * body casts the captured target and whichever arguments it uses to the types it expects. Most
 * branches forward to a mapper or repository owned by the target and return its result. Two
 * perform a side effect and return Unit, one returns a new function object, and one works with the
 * Compose measure scope, measurable and constraints it receives. The casts are unchecked until
 * runtime, so a caller must pair caseIndex with a matching target and argument order, or a
 * ClassCastException is thrown.
 */
package app.factories2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.ConstraintsKt
import androidx.compose.ui.unit.Dp
import com.work.app.model.Language
import com.work.app.model.LivechatWebCustomerInfo
import com.work.app.model.NetworkTraffic
import com.work.app.model.Resource2
import com.work.app.model.TechInfo
import com.work.app.model.User
import com.work.app.model.createChatGroup
import com.work.app.model.livechat.ChatType
import com.work.app.remote.model.InfoSettings
import com.work.app.repository.impl.LivechatWebRepositoryImpl
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel
import com.work.app.ui.linksFlow.impl.LinksViewModel
import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsViewModel
import com.work.app.ui.networkViewerFlow.domains.model.SelectionState
import com.work.app.ui.resultsFlow.nested.resultsPage.impl.ResultsPageViewModel
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldUIState
import app.backhandler2.GestureTransformFunction
import app.composeui.placement.PlacementLambda
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import kotlinx.coroutines.sync.b_2

// Shared three-argument lambda body; caseIndex selects which merged lambda runs on target.
class ScopedFunction3(val target: Any?, val caseIndex: Int) :
    Function3<Any?, Any?, Any?, Any> {
    /**
     * The result type is Any, so callers must cast each branch's value back, Unit included.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        // caseIndex 0 through 7 have their own branches. Any other value, negatives included,
        // falls to the bottom-menu mapper at the end.
        return when (caseIndex) {
            0 -> {
                val info = first as TechInfo
                val user = second as User?
                val language = third as Language
                val repo = target as LivechatWebRepositoryImpl
                // Session fields for the WEB chat type are read on every call, so the result
                // reflects the repository's current values.
                val sessionFields = repo.techInfoRepository.getSessionFields(ChatType.WEB)
                // createChatGroup is called on the possibly null user, with the repository's
                // language settings. Its string comes first, then the visitor name, email and
                // extra fields.
                LivechatWebCustomerInfo(
                    user.createChatGroup(repo.languageSettings).toString(),
                    sessionFields.visitorName,
                    sessionFields.visitorEmail,
                    sessionFields.fields
                )
            }
            1 -> {
                val resource = first as Resource2
                // Only the field state's text reaches the mapper; the swipe flag is forwarded
                // unchanged.
                val query = second as TextFieldUIState
                val isSwipeCircle = third as Boolean
                (target as ResultsPageViewModel).contentMapper.map(
                    resource,
                    query.text,
                    isSwipeCircle
                )
            }
            2 -> {
                val selectionState = first as SelectionState
                val traffic = second as NetworkTraffic
                // The mapper takes the arguments in reverse order: query, traffic, then selection
                // state.
                val query = third as String
                (target as NVDomainsViewModel).domainsMapper.map(query, traffic, selectionState)
            }
            3 -> {
                // The second argument is not read here; the branch invokes the target with the
                // cause and yields Unit.
                val cause = first as Throwable
                val contextName = third as CoroutineContext
                (target as b_2).invoke(cause)
                Unit
            }
            // No work happens yet. The branch only builds a GestureTransformFunction from the
            // third argument, the channel target, the select instance and 0.
            4 ->
                GestureTransformFunction(
                    third,
                    target as BufferedChannel<*>,
                    first as SelectInstance<*>,
                    0
                )
            // Arguments are reordered for the mapper: the list from the second slot, testLinks
            // from the settings, the string from the first slot, then the model's tag.
            5 -> {
                val settings = third as InfoSettings
                val model = target as LinksViewModel
                model.contentMapper.map(
                    second as List<*>,
                    settings.testLinks,
                    first as String,
                    model.tag
                )
            }
            // All three arguments are ignored; every invocation releases the target once.
            6 -> {
                (target as SemaphoreAndMutexImpl).release()
                Unit
            }
            7 -> {
                val measureScope = first as MeasureScope
                val measurable = second as Measurable
                val constraint = third as Constraints
                // The target is a Dp supplier invoked on each measure pass, so a changed value
                // applies at the next layout.
                val minWidth = ((target as Function0<Dp>).invoke()).a
                val constraintWidth = constraint.a
                // The first input is 0 when the Dp comparison holds; otherwise it is the measure
                // scope's G0 of minWidth.
                val computedWidth = ConstraintsKt.f(
                    if (Dp.f(minWidth, Dp.d)) {
                        0
                    } else {
                        measureScope.G0(minWidth)
                    }, constraintWidth
                )
                var newWidth = constraint.a
                // The child is measured exactly once per pass, as Compose requires, with
                // constraints built from newWidth and computedWidth.
                val placeable = measurable.T(
                    Constraints.b(
                        newWidth, 0, 0, computedWidth, 0, 11
                    )
                )
                // The result comes from MeasureScope.B1, given two of the placeable's fields and a
                // PlacementLambda holding the placeable with case 5.
                MeasureScope.B1(
                    measureScope,
                    placeable.a_4,
                    placeable.b,
                    PlacementLambda(placeable, 5)
                )
            }
            else -> {
                (target as BottomMenuViewModel).bottomMenuContentMapper.map(
                    first as User,
                    second as String,
                    third as Boolean
                )
            }
        }
    }
}
