/*
 * DeferredSupplier is a zero-argument function object that holds one captured `source` value and,
 * when invoked, runs the branch picked by `kind`. Each branch casts `source` to the type it
 * expects, then either calls a method for its side effect and returns `Unit`, or returns a
 * computed value. Kinds 0 to 17 have their own branches, and any other value falls through to the
 * last one. The longest branch builds a `NavHostController` for a `NavHostFragment`. It adds the
 * navigators first, then restores the saved controller state, registers providers for the next
 * save, and only then sets a graph.
 */
package app.ui.deferred

import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.internal.NavControllerImpl
import app.compat.NavSavedStateProvider
import app.dialogs.ContentDrawAction
import app.ui.interaction.NavActionFunction
import com.sellanor.chatsdk.LiveChat
import com.olimp.app.R
import com.work.app.model.PaymentListLayout
import com.work.app.other.CommonUpdateEvent
import com.work.app.other.SegmenterSegmentsProvider
import com.work.app.other.initializer.KoinInstanceInitializer
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.ui.authorization.flows.sign_in.phone.RealPhoneMessageSignInComponent
import com.work.app.ui.betFlow.success.BetSuccessDialogContract
import com.work.app.ui.deepLinksExampleFlow.DeepLinksExamplesContract
import com.work.app.ui.helpOfUserFlow.model.HelpOfUserCDR
import com.work.app.ui.liveFlow.impl.LiveViewModel
import com.work.app.ui.liveFlow.model.ContentUiState
import com.work.app.ui.matchFlow.ui.stakes_page.StakesPageViewModel
import com.work.app.ui.searchMatchesFlow.impl.SearchMatchesViewModel
import com.work.app.ui.searchMatchesFlow.model.SearchMatchesState
import com.work.app.ui.setPasswordDialogFlow.model.SetPasswordDialogCDR
import com.work.app.ui.updateFlow.descriptionDialog.model.UpdateDescriptionCDR
import com.work.app.util.passwordRegex
import io.ktor.client.plugins.observer.DelegatedCall
import io.ktor.utils.io.ByteReadChannel
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.b as contextAwareDescriptor
import kotlinx.serialization.descriptors.c as serialDescriptorOf
import kotlinx.serialization.internal.a as pluginGeneratedDescriptor
import org.koin.core.parameter.a as parametersHolderOf

/** Deferred suppliers, selected by [kind]. */
class DeferredSupplier(
    val source: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * A `source` of the wrong type for the chosen kind makes the cast throw `ClassCastException`.
     * Negative kinds and kinds above 17 all reach the `SerialDescriptorImpl` branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val impl = source as DeepLinksExamplesContract
            impl.onBack()
            Unit
        }
        1 -> {
            val success = source as ContentUiState.Success
            // Returns the sport count boxed as `Any?`.
            success.sports.size
        }
        2 -> {
            val cdr = source as SetPasswordDialogCDR
            // Koin parameter holders are read by position, so consumers see the auth bundle first
            // and the dialog bundle second.
            parametersHolderOf(cdr.authBundle, cdr.setPasswordDialogBundle)
        }
        3 -> {
            val tag = NavHostFragment.e
            val fragment = source as NavHostFragment
            // Before the fragment is attached `context` is null, and the branch throws instead of
            // building a controller.
            val context = fragment.context
                ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
            val controller = NavHostController(context)
            controller.setLifecycleOwner(fragment)
            val viewModelStore = fragment.viewModelStore
            controller.setViewModelStore(viewModelStore)
            val navControllerImpl = controller.b
            val context1 = fragment.requireContext()
            val childFragmentManager = fragment.childFragmentManager
            val extensionManager = navControllerImpl.t
            // The dialog navigator is added before the fragment navigator, and both are added
            // before any state restore or graph inflation below.
            extensionManager.addNavigator(DialogFragmentNavigator(context1, childFragmentManager))
            val context2 = fragment.requireContext()
            val childFragmentManager1 = fragment.childFragmentManager
            val id = fragment.id
            // An id of 0 or -1 is treated as no id, so the navigator targets
            // `R.id.nav_host_fragment_container`. Any other fragment id is used directly as the
            // container.
            val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
            val navigator = FragmentNavigator(context2, childFragmentManager1, containerId)
            navControllerImpl.t.addNavigator(navigator)
            // Restore the controller state and graph id saved before recreation
            val navState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
            if (navState != null) {
                controller.restoreState(navState)
            }
            // Registering under the key just consumed means the next save writes the controller
            // state back where the next recreation reads it.
            fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", NavSavedStateProvider(controller, 3))
            val graphState = fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
            if (graphState != null) {
                // A restored graph id replaces whatever `fragment.c` held before.
                fragment.c = graphState.getInt("android-support-nav:fragment:graphId")
            }
            fragment.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", NavSavedStateProvider(fragment, 4))
            val savedGraphId = fragment.c
            val inflaterLazy = controller.h_2
            // A non-zero restored graph id wins over the arguments and is set with null start
            // arguments. The start arguments are only used when no id was restored.
            if (savedGraphId != 0) {
                navControllerImpl.t(inflaterLazy.value.inflate(savedGraphId), null)
            } else {
                val arguments = fragment.arguments
                // Missing arguments or a missing key yield 0, and then no graph is set at all.
                val graphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                val startArgs: Bundle? = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (graphId != 0) {
                    navControllerImpl.t(inflaterLazy.value.inflate(graphId), startArgs)
                }
            }
            // The controller is returned whether or not a graph was set.
            controller
        }
        4 -> {
            val liveChat = source as LiveChat
            liveChat.c.invoke()
        }
        5 -> {
            val initializer = KoinInstanceInitializer
            (source as SegmenterSegmentsProvider).readCachedSegments()
        }
        6 -> {
            val initializer = KoinInstanceInitializer
            (source as RemoteSettingsGetter).getPaymentsSettings().getPaymentListTiles().isForced()
        }
        7 -> {
            val initializer = KoinInstanceInitializer
            // The change notification is sent before the timestamp is updated.
            PaymentListLayout.notifyChanged()
            val lastUpdate = (source as CommonUpdateEvent).lastUpdate
            // Store the current time atomically
            while (true) {
                val current = lastUpdate.value
                val regex = passwordRegex
                if (lastUpdate.compareAndSet(current, System.currentTimeMillis())) break
            }
            Unit
        }
        8 -> {
            val repository = (source as LiveViewModel).liveSportsRepository
            repository.c()
            Unit
        }
        9 -> {
            val serializer = source as PolymorphicSerializer<*>
            // Builds an open polymorphic descriptor named `kotlinx.serialization.Polymorphic` with
            // no type-parameter descriptors and a `ContentDrawAction` builder over this
            // serializer. `contextAwareDescriptor` then pairs that descriptor with the
            // serializer's base class.
            contextAwareDescriptor(
                serialDescriptorOf("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, emptyArray<SerialDescriptor>(), ContentDrawAction(serializer, 11)),
                serializer.baseClass,
            )
        }
        10 -> {
            val constant = NavControllerImpl.B
            (source as NavActionFunction).invoke()
            Unit
        }
        11 -> {
            (source as RealPhoneMessageSignInComponent).state.value.a.c().b
        }
        12 -> {
            (source as BetSuccessDialogContract).onContinue()
            Unit
        }
        13 -> {
            // Wraps the single key as the only positional Koin parameter.
            parametersHolderOf((source as HelpOfUserCDR).key)
        }
        14 -> {
            val viewModel = source as StakesPageViewModel
            viewModel.filterState.value = null
            Unit
        }
        15 -> {
            val viewModel = source as SearchMatchesViewModel
            // Only an `Error` state is replaced. It becomes the last known matches, or an empty
            // `Matches` if `matches` is null, so an error with no earlier results shows an empty
            // list.
            if (viewModel.mutableState.value is SearchMatchesState.Error) {
                val list: SearchMatchesState.Matches? = viewModel.matches
                val matches = list ?: SearchMatchesState.Matches(emptyList())
                val mutableState = viewModel.mutableState
                // The loop exits only after `matches` is stored, so it overwrites any value
                // written between the read and the swap.
                while (true) {
                    val old = mutableState.value
                    if (mutableState.compareAndSet(old, matches)) break
                }
            }
            // The query runs on every invocation, whether or not the error state was reset.
            viewModel.handleQuery(viewModel.searchField.h())
            Unit
        }
        16 -> {
            parametersHolderOf((source as UpdateDescriptionCDR).parameter)
        }
        17 -> {
            val constant = DelegatedCall.f
            // Returns `source` itself, and throws if it is not a `ByteReadChannel`.
            source as ByteReadChannel
        }
        else -> {
            val impl = source as SerialDescriptorImpl
            // Passes the descriptor together with its own `k` field.
            pluginGeneratedDescriptor(impl, impl.k)
        }
    }
}
