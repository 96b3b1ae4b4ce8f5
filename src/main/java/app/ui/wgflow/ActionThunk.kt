/*
 * Holds one callable object that dispatches on an integer case to one of many unrelated actions on
 * the held target. Those actions refresh view models, find or close Koin scopes, enqueue and
 * reschedule WorkManager work, build Koin parameter sets, and read sizes or text. Each case casts
 * the target to the type it expects, so pairing a case with the wrong target throws
 * ClassCastException when invoked. Side-effect cases return Unit and the others return a value.
 * Only the two constructor values persist between calls.
 */
package app.ui.wgflow

import android.app.job.JobScheduler
import android.content.Context
import android.os.Build
import androidx.activity.viewModels
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.background.systemjob.wmJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.checkContentUriTriggerWorkerLimits
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.olimp.app.R
import com.work.app.deepLink.DirectionHandler
import com.work.app.deepLink.impl.AbstractDeepLinkAnalyzer
import com.work.app.model.AllStories
import com.work.app.model.TimerDiff
import com.work.app.ui.basketFlow.impl.BasketUiStateHolder
import com.work.app.ui.basketFlow.model.BasketCDR
import com.work.app.ui.champMatchesFlow.impl.ChampMatchesViewModel
import com.work.app.ui.configureSportsFlow.impl.ConfigureSportsViewModel
import com.work.app.ui.guideMatchTypeFlow.model.GuideMatchTypeCDR
import com.work.app.ui.linkEditFlow.LinkEditDialogContract
import com.work.app.ui.linkEditFlow.model.LinkEditCDR
import com.work.app.ui.matchFlow.composables.ToolbarScrollState
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState
import com.work.app.ui.santevaDialogFlow.SantevaDialogContract
import com.work.app.ui.selectCountryFlow.model.SelectCountryCDR
import com.work.app.ui.storiesFlow.StoriesViewModelCompose
import com.work.app.ui.storiesFlow.model.StoriesUiBundle
import com.work.app.ui.storiesFlow.model.StoryImageViewState
import com.work.app.ui.storiesFlow.model.StoryVideoViewState
import com.work.app.ui.storiesFlow.utils.withLoadingStatus
import com.work.app.ui.storiesFlow.viewModel.StoriesImageElementViewModel
import com.work.app.ui.storiesFlow.viewModel.StoriesVideoElementViewModel
import com.work.app.ui.wgFlow.WGViewModel
import com.work.app.uiCore.widget.ShareBetView
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextFieldContractImpl
import com.work.app.uiCoreCompose.components.inputNew.kit.phone.PhoneTextFieldContractImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.RetainedScopeActivity
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.scope.ScopeHandlerViewModel
import org.koin.androidx.scope.createScopeForCurrentLifecycle
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Zero-argument callback; [caseIndex] selects the action performed on [target].
 */
class ActionThunk(
    private val target: Any?,
    private val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                (this.target as WGViewModel).refresh()
                return Unit
            }
            1 -> {
                // Reuses the Koin scope already registered under the activity's scope id, and only
                // creates one bound to the activity's lifecycle when none exists, so repeated
                // calls return the same scope.
                val activity = this.target as ScopeActivity
                val koin = activity.getKoin()
                val scopeId = activity.getScopeId()
                var scope = koin.getScopeOrNull(scopeId)
                if (scope == null) {
                    scope = activity.createScopeForCurrentLifecycle(activity)
                }
                return scope
            }
            2 -> {
                val activity = this.target as RetainedScopeActivity
                // The scope lives in a ScopeHandlerViewModel so it outlives activity recreation;
                // it is created only while that ViewModel holds none, which makes the non-null
                // assertion below hold.
                val scopeViewModel = activity.viewModels<ScopeHandlerViewModel>().value
                if (scopeViewModel.scope == null) {
                    scopeViewModel.scope = activity.getKoin()
                        .createScope(activity.getScopeId(), activity.getScopeName(), null)
                }
                return scopeViewModel.scope!!
            }
            3 -> {
                val continuation = this.target as WorkContinuationImpl
                // Flags a cycle when any of the continuation's own ids appears among its
                // prerequisite ids; the set is emptied again only on the no-cycle path.
                var hasCycles = false
                val visited = HashSet<String>()
                visited.addAll(continuation.ids)
                val prerequisiteIds = WorkContinuationImpl.prerequisitesFor(continuation)
                val iterator = visited.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        visited.removeAll(continuation.ids)
                        break
                    }
                    if (prerequisiteIds.contains(iterator.next())) {
                        hasCycles = true
                        break
                    }
                }
                if (hasCycles) {
                    throw IllegalStateException("WorkContinuation has cycles ($continuation)")
                }
                val workManagerImpl = continuation.workManagerImpl
                val workDatabase = workManagerImpl.workDatabase
                val configuration = workManagerImpl.configuration
                // The limit check and the insert share one transaction; if either throws,
                // endTransaction runs without setTransactionSuccessful, so nothing is committed.
                workDatabase.beginTransaction()
                val needsScheduling = try {
                    checkContentUriTriggerWorkerLimits(workDatabase, configuration, continuation)
                    val added = EnqueueRunnable.addToDatabase(continuation)
                    workDatabase.setTransactionSuccessful()
                    added
                } finally {
                    workDatabase.endTransaction()
                }
                // Scheduling happens after the transaction has ended and only when addToDatabase
                // reported that it is needed.
                if (needsScheduling) {
                    Schedulers.schedule(configuration, workManagerImpl.workDatabase, workManagerImpl.schedulers)
                }
                return Unit
            }
            4 -> {
                val workManager = this.target as WorkManagerImpl
                val context = workManager.applicationContext
                // On API 34 and above, everything on the scheduler from wmJobScheduler is
                // cancelled as well before the pending system jobs are cancelled.
                if (Build.VERSION.SDK_INT >= 34) {
                    context.wmJobScheduler.cancelAll()
                }
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                val pendingJobs = SystemJobScheduler.getPendingJobs(context, jobScheduler)
                // A null or empty pending list skips cancellation and goes straight to the
                // database reset.
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (jobInfo in pendingJobs) {
                        SystemJobScheduler.cancelJobById(jobScheduler, jobInfo.id)
                    }
                }
                val workDatabase = workManager.workDatabase
                // Resetting the scheduled state before calling the schedulers lets them pick the
                // stored work up again after the jobs were cancelled above.
                workDatabase.workSpecDao().resetScheduledState()
                Schedulers.schedule(workManager.configuration, workDatabase, workManager.schedulers)
                return Unit
            }
            5 -> {
                val analyzer = this.target as AbstractDeepLinkAnalyzer
                val additional: Collection<DirectionHandler> = analyzer.additionalHandlers()
                // Default handlers come first, then the additional ones; duplicates are kept.
                return analyzer.defaultHandlers + additional
            }
            6 -> {
                val viewModel = this.target as ChampMatchesViewModel
                // Clears the refreshing flag before starting loadAll.
                viewModel.isRefreshing.update { false }
                viewModel.champsLoader.loadAll()
                return Unit
            }
            7 -> {
                (this.target as ConfigureSportsViewModel).sportsLoader.refresh()
                return Unit
            }
            8 -> {
                val bundle = this.target as StoriesUiBundle
                // Koin hands these values to the definition by position, so stories must stay
                // first and position second.
                return parametersOf(bundle.stories, bundle.position)
            }
            9 -> return (this.target as StoriesViewModelCompose).storiesData.list.size
            10 -> return (this.target as AllStories.Stories).elements.size
            11 -> return (this.target as TextFieldContractImpl).state.text.toString()
            12 -> return this.target
            13 -> {
                (this.target as LinkEditDialogContract).dismiss()
                return Unit
            }
            // The toolbar scroll state starts with both values at 0f and runs on the given scope.
            14 -> return ToolbarScrollState(0f, 0f, this.target as CoroutineScope)
            15 -> {
                val viewModel = this.target as StoriesImageElementViewModel
                viewModel.viewState.update {
                    StoryImageViewState.Loading(viewModel.element.withLoadingStatus())
                }
                return Unit
            }
            16 -> {
                val viewModel = this.target as StoriesVideoElementViewModel
                // Progress is reset to 0 before the view state switches to Loading.
                viewModel.progress.update { 0L }
                viewModel.viewState.update {
                    StoryVideoViewState.Loading(viewModel.element.withLoadingStatus())
                }
                return Unit
            }
            // Symbols are joined with no separator, e.g. '1','2','3' give "123".
            17 -> return (this.target as CodeTextFieldContractImpl).codeHolder.symbols.value
                .joinToString("") { it.toString() }
            // True only for exactly one element; an empty set gives false.
            18 -> return ((this.target as HashSet<*>).size == 1)
            19 -> return (this.target as BasketUiStateHolder).inputFieldState.text.toString()
            20 -> {
                (this.target as SantevaDialogContract).close()
                return Unit
            }
            21 -> {
                val radius = (this.target as ShareBetView).context.resources
                    .getDimensionPixelSize(R.dimen.thinSpace).toFloat()
                // The corners use Glide's top-left, top-right, bottom-right, bottom-left order, so
                // only the top two are rounded, by the thinSpace size, after the center crop.
                return RequestOptions().transform(CenterCrop(), GranularRoundedCorners(radius, radius, 0f, 0f))
            }
            22 -> return (this.target as TimerDiff).getDiffSec()
            23 -> return parametersOf((this.target as GuideMatchTypeCDR).matchType)
            24 -> return parametersOf((this.target as LinkEditCDR).link)
            25 -> return (this.target as ContentUiState.Data).items.size
            26 -> return parametersOf((this.target as SelectCountryCDR).selectedCountry)
            27 -> return (this.target as PhoneTextFieldContractImpl).textFieldState().text.toString()
            28 -> {
                val scope = this.target as Scope
                val logger = scope._koin.logger
                val scopeId = scope.id
                logger.debug("|- (-) Scope - id:'$scopeId'")
                // Close callbacks run before the scope is marked closed and before its instances
                // are dropped, so they still see the live scope.
                val callbacks = scope._callbacks
                val iterator = callbacks.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onScopeClose(scope)
                }
                callbacks.clear()
                scope.sourceValue = null
                scope._closed = true
                val scopeRegistry = scope._koin.scopeRegistry
                val instances = scopeRegistry._koin.instanceRegistry._instances
                val scopedFactories = ArrayList<ScopedInstanceFactory<*>>()
                // Collects every scoped factory in the registry, not only those this scope used.
                for (factory in instances.values) {
                    if (factory is ScopedInstanceFactory<*>) {
                        scopedFactories.add(factory)
                    }
                }
                // Hand each scoped instance of this scope to its close callback and drop it
                for (factory in scopedFactories) {
                    @Suppress("UNCHECKED_CAST")
                    val onClose = factory.beanDefinition.callbacks.onClose as ((Any?) -> Unit)?
                    @Suppress("UNCHECKED_CAST")
                    val values = factory.values as HashMap<String, Any?>
                    if (onClose != null) {
                        // The close callback receives the instance stored under this scope's id.
                        onClose.invoke(values[scope.id])
                    }
                    values.remove(scope.id)
                }
                // The scope is removed from the registry last, after its instances have been
                // released.
                scopeRegistry._scopes.remove(scopeId)
                return Unit
            }
            else -> {
                // Every index not matched above, negative ones included, lands here.
                val cdr = this.target as BasketCDR
                return parametersOf(cdr.mode, cdr.items, cdr.source)
            }
        }
    }
}
