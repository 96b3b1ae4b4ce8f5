/*
 * Builds the content of a developer screen that lists navigation command examples, Compose dialog
 * examples and Lottie animations. On construction it starts a background scan on `Dispatchers.IO`.
 * The scan reads Lottie raw resources (QA builds only), finds navigation command classes in the
 * app's dex by reflection, sorts and groups their examples, and publishes one `ScreensBundle` to a
 * state flow. `mapItems` then turns the latest bundle plus a search query into a flat list of UI
 * items. Until the scan publishes, the flow holds null, and `mapItems` maps that to a loading
 * state.
 */
package com.work.app.ui.screensFlow.impl

import android.app.Application
import com.work.app.R
import com.work.app.model.IS_QA
import com.work.app.model.SelectCountryBundle
import com.work.app.model.fullCountryInfoList
import com.work.app.model.navCmd.AbstractNavCmd
import com.work.app.model.navCmd.MainNavCmd
import com.work.app.model.navCmd.MonoColoredNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.common.item.ListSmallOffsetItem
import com.work.app.ui.guideMatchTypeFlow.model.GuideMatchTypeCDR
import com.work.app.ui.guideThemeAndNavStyleFlow.model.GuideThemeAndNavStyleCDR
import com.work.app.ui.passAgainFlow.model.PassAgainCDR
import com.work.app.ui.santevaDialogFlow.model.SantevaCDR
import com.work.app.ui.screensFlow.ScreensContentMapper
import com.work.app.ui.screensFlow.item.CDRItem
import com.work.app.ui.screensFlow.item.LottieItem
import com.work.app.ui.screensFlow.item.ScreensErrorsItem
import com.work.app.ui.screensFlow.item.ScreensGroupItem
import com.work.app.ui.screensFlow.item.ScreensItem
import com.work.app.ui.screensFlow.model.ScreensBundle
import com.work.app.ui.screensFlow.model.ScreensConstants
import com.work.app.ui.selectCountryFlow.model.SelectCountryCDR
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import com.work.networkext.utils.describeThrowable
import dalvik.system.DexFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class ScreensContentMapperImpl(
    private val application: Application,
) : ScreensContentMapper, CoroutineScope {
    /**
     * The scope's whole context is `Dispatchers.IO`, so the coroutine launched in `init` runs off
     * the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * A null value means the scan has not published yet. If the scan throws, it never publishes,
     * and the state stays null.
     */
    private val mutableState = MutableStateFlow<ScreensBundle?>(null)
    private val state: StateFlow<ScreensBundle?> = mutableState

    override val bundleFlow: StateFlow<ScreensBundle?> get() {
        return state
    }

    /**
     * The scan starts as soon as the mapper is constructed, so `bundleFlow` may already hold a
     * value by the time anyone collects it.
     */
    init {
        launch {
            // Any exception in the scan is caught and dropped here, which leaves the state at
            // null.
            runCatching {
                val start = System.currentTimeMillis()

                // Lottie resources are only listed in QA builds
                val lotties = mutableListOf<FlexibleComposeItem>()
                if (IS_QA) {
                    // Each public static field of the generated `R.raw` class holds a resource id.
                    // Only fields whose names start with "lottie_", in any case, are kept, and
                    // `get(null)` reads the static value.
                    val fields = R.raw::class.java.fields
                    for (field in fields) {
                        val fieldName = field.name
                        if (fieldName.startsWith("lottie_", ignoreCase = true)) {
                            val resId = field.get(null) as Int
                            val lottieItem = LottieItem(resId)
                            lotties.add(lottieItem)
                        }
                    }
                }

                val navCmdExamples = ArrayList<NavCmd>()
                val errors = ArrayList<Pair<String, String>>()

                // Each result either records a class-name and message pair as an error or
                // contributes all of its built commands.
                for (example in withContext(Dispatchers.IO) { getNavCmdExamples(application) }) {
                    when (example) {
                        is NavCmdExample.Error -> {
                            errors.add(example.className to example.message)
                        }

                        is NavCmdExample.Success -> {
                            navCmdExamples.addAll(example.list)
                        }
                    }
                }

                // Counts how many commands share each `uniqueLabel`.
                val dupes = HashMap<String, Int>()
                for (navCmdExample in navCmdExamples) {
                    val dupe = dupes[navCmdExample.uniqueLabel] ?: 0
                    dupes[navCmdExample.uniqueLabel] = dupe + 1
                }
                for ((label, count) in dupes) {
                    if (count > 1) {
                        "$label $count times"
                    }
                }

                // Sorts by the concatenated `flowLabel` and `uniqueLabel`, using ordinal,
                // case-sensitive comparison. For example, "Auth"+"Login" = "AuthLogin" sorts
                // before "AuthX"+"A" = "AuthXA" because 'L' < 'X'. This order carries into
                // `groupBy` below.
                if (navCmdExamples.size > 1) {
                    navCmdExamples.sortWith { o1, o2 ->
                        (o1.flowLabel + o1.uniqueLabel)
                            .compareTo(o2.flowLabel + o2.uniqueLabel)
                    }
                }
                // Errors are ordered by simple class name.
                if (errors.size > 1) {
                    errors.sortWith { o1, o2 -> o1.first.compareTo(o2.first) }
                }

                // Rebuilds the bundle and retries whenever the state changed between the read and
                // the `compareAndSet`.
                while (true) {
                    val prevValue = mutableState.value
                    // `errorMessage` is the fixed prefix line followed by one "SimpleName:
                    // message" line per error. For errors ("A","x") and ("B","y") it becomes the
                    // prefix plus "A: x\nB: y". With no errors it is just the prefix, and
                    // `hasError` is false.
                    val newValue = ScreensBundle(
                        lotties = lotties,
                        hasError = errors.isNotEmpty(),
                        errorMessage = errors.joinToString(
                            separator = "\n",
                            prefix = "Если вы увидели это, заставьте разработчиков ПОФИКСИТЬ это!\n",
                            transform = { "${it.first}: ${it.second}" },
                        ),
                        groupedExamples = navCmdExamples.groupBy { it.flowLabel },
                    )
                    if (mutableState.compareAndSet(prevValue, newValue)) {
                        break
                    }
                }

                val end = System.currentTimeMillis()
                "Creating nav cmd exampled took ${end - start} ms"
            }
        }
    }

    /**
     * Per-class outcome of `getNavCmdExamples`. `Success` carries that class's example commands,
     * and `Error` carries a message shown on the screen.
     */
    sealed class NavCmdExample {
        class Success(val list: ArrayList<NavCmd>) : NavCmdExample()
        class Error(val message: String, val className: String) : NavCmdExample()
    }

    // Scans the app's dex for NavCmd implementations and builds their examples via reflection
    private fun getNavCmdExamples(application: Application): List<NavCmdExample> {
        val classNames = ArrayList<String>()

        try {
            // `packageCodePath` points at the installed package file, and `DexFile` enumerates the
            // class names in it.
            val codePath = application.packageCodePath

            val dexFile = DexFile(codePath)
            try {
            val allClasses = dexFile.entries()
            while (allClasses.hasMoreElements()) {
                val className = allClasses.nextElement()
                // Keeps names containing the navCmd package, subpackages included. It drops the
                // four base types and any nested or inner class, such as companions or lambdas, by
                // rejecting names with '$'.
                if (
                    className.contains("com.work.app.model.navCmd")
                    && className != NavCmd::class.java.name
                    && className != MainNavCmd::class.java.name
                    && className != AbstractNavCmd::class.java.name
                    && className != MonoColoredNavCmd::class.java.name
                    && !className.contains("$")
                ) {
                    classNames.add(className)
                }
            }
            } finally {
                // Closed in `finally`, so the file is released even if enumeration throws.
                dexFile.close()
            }
        } catch (t: Throwable) {
            // In QA builds the failure propagates to the `runCatching` in `init`, and no bundle is
            // published. Otherwise the stack trace is printed and the screen simply gets no
            // commands and no error entry.
            if (IS_QA) {
                throw t
            }
            t.printStackTrace()
            return emptyList()
        }

        return classNames.mapNotNull { className ->
            runCatching {
                // `Class.forName` also initializes the class. Enums, interfaces, primitives,
                // synthetic classes and annotations are reduced to null. Every later step is
                // null-safe, so such a class yields null here and `mapNotNull` drops it.
                var c: Class<*>? = Class.forName(className)
                if (
                    c!!.isEnum ||
                    c.isInterface ||
                    c.isPrimitive ||
                    c.isSynthetic ||
                    c.isAnnotation
                ) {
                    c = null
                }

                // Instance lookup order: a static field named `EXAMPLE`, then `INSTANCE` (the
                // field a Kotlin object exposes), then the no-argument constructor. `isAccessible`
                // allows private fields, and `get(null)` requires the field to be static.
                var instance = c
                    ?.declaredFields
                    ?.firstOrNull { it.name == "EXAMPLE" }
                    ?.apply { isAccessible = true }
                    ?.get(null)

                if (instance == null) {
                    instance = c
                        ?.declaredFields
                        ?.firstOrNull { it.name == "INSTANCE" }
                        ?.apply { isAccessible = true }
                        ?.get(null)
                }

                if (instance == null) {
                    // This throws when the class has no no-argument constructor, and `getOrElse`
                    // below turns that into an error entry.
                    instance = c?.newInstance()
                }

                (instance as? NavCmd)?.let {
                    // Holds the additional examples followed by the main example. A class whose
                    // instance is not a `NavCmd` yields null and is dropped without an error.
                    val list = ArrayList<NavCmd>(
                        it.createAdditionalExamples() + it.createExample()
                    )
                    NavCmdExample.Success(list)
                }
            }.getOrElse {
                it.printStackTrace()
                val throwableMessage = it.describeThrowable()
                // A description mentioning "zero argument constructor" is replaced by a hint about
                // the missing static fields. Any other message is shown as is.
                val actualMessage = if ("zero argument constructor" in throwableMessage) {
                    "You forgot to create EXAMPLE or INSTANCE static field value"
                } else {
                    throwableMessage
                }
                NavCmdExample.Error(
                    message = actualMessage,
                    className = className.substring(className.lastIndexOf(".") + 1)
                )
            }
        }
    }

    /**
     * Fixed label-to-route pairs. The labels are what the search query is matched against.
     */
    private val composeDialogExamples: List<Pair<String, ComposeDialogRoute>> =
        listOf(
            "Appearance guide dialog" to GuideThemeAndNavStyleCDR(ScreensConstants.screens, true),
            "Match type guide dialog" to GuideMatchTypeCDR(ScreensConstants.screens),
            "Santeva dialog" to SantevaCDR,
            "Biometrics unavailable anymore" to PassAgainCDR,
            "Select county dialog" to SelectCountryCDR(
                SelectCountryBundle(onSelect = {}, countryInfoList = fullCountryInfoList)
            ),
        )

    /**
     * Bundle not yet published, so the screen shows loading.
     */
    override fun mapItems(query: String, bundle: ScreensBundle?): UiState<List<FlexibleComposeItem>> {
        if (bundle == null) {
            return UiState.Loading(null)
        }

        val itemList = ArrayList<FlexibleComposeItem>()
        // Always the first item, whatever the query.
        itemList.add(CrutchHorizontalItem)

        if (bundle.hasError) {
            itemList.add(ScreensErrorsItem(bundle.errorMessage))
        }

        var hasGroups = false
        val cdrItems = ArrayList<FlexibleComposeItem>()

        val queryIsNotEmpty = query.isNotEmpty()

        // An empty query, or "cdr" in any case, keeps every dialog. Otherwise only labels
        // containing the query are kept; for example, "guide" keeps the two guide dialogs.
        val cdrExamples = if (queryIsNotEmpty && !query.equals("cdr", ignoreCase = true)) {
            composeDialogExamples.filter { it.first.contains(query, ignoreCase = true) }
        } else {
            composeDialogExamples
        }

        if (cdrExamples.isNotEmpty()) {
            // The spacer goes into `itemList` now, but the dialog header and items are collected
            // in `cdrItems`. Those are appended only after all command groups, so the spacer sits
            // near the top.
            itemList.add(ListSmallOffsetItem("cdr group"))

            // When the query is "cdr", the header gets its own name as its query; otherwise it
            // gets the raw query.
            cdrItems.add(
                ScreensGroupItem(
                    name = "Compose dialogs examples",
                    query = if (query.equals("cdr", ignoreCase = true)) {
                        "Compose dialogs examples"
                    } else {
                        query
                    }
                )
            )

            for (item in cdrExamples) {
                cdrItems.add(
                    CDRItem(
                        name = item.first,
                        route = item.second,
                        query = query,
                    )
                )
            }
        }

        // With a query, a group whose flow label matches is shown in full. Any other group shows
        // only the commands that match by themselves.
        if (queryIsNotEmpty) {
            // The position counter is 1-based and continues across groups. Groups showing 2 and 3
            // commands get positions 1–5.
            var navCmdExampleIndex = 0
            for (entry in bundle.groupedExamples) {
                if (entry.key.contains(query, ignoreCase = true)) {
                    // A pair of spacers goes before every shown group except the first. Their keys
                    // are made from the group label.
                    if (hasGroups) {
                        itemList.add(ListSmallOffsetItem(entry.key + "1"))
                        itemList.add(ListSmallOffsetItem(entry.key + "2"))
                    } else {
                        hasGroups = true
                    }

                    itemList.add(
                        ScreensGroupItem(
                            name = entry.key,
                            query = query,
                        )
                    )

                    for (navCmd in entry.value) {
                        navCmdExampleIndex += 1
                        itemList.add(
                            ScreensItem(
                                query = query,
                                navCmd = navCmd,
                                position = navCmdExampleIndex,
                            )
                        )
                    }
                } else {
                    // A command matches if the query appears in its unique label, its description
                    // (null counts as empty), its show type label or its class's simple name.
                    val filtered = ArrayList<NavCmd>()
                    for (navCmd in entry.value) {
                        val uniqueLabel = navCmd.uniqueLabel
                        val description = navCmd.description().orEmpty()
                        val showType = navCmd.showType.label
                        val clazz = navCmd.javaClass.simpleName
                        if (
                            uniqueLabel.contains(query, ignoreCase = true) ||
                            description.contains(query, ignoreCase = true) ||
                            showType.contains(query, ignoreCase = true) ||
                            clazz.contains(query, ignoreCase = true)
                        ) {
                            filtered.add(navCmd)
                        }
                    }

                    if (filtered.isNotEmpty()) {
                        if (hasGroups) {
                            itemList.add(ListSmallOffsetItem(entry.key + "1"))
                            itemList.add(ListSmallOffsetItem(entry.key + "2"))
                        } else {
                            hasGroups = true
                        }

                        // Unlike a fully matched group, this header receives an empty query.
                        itemList.add(
                            ScreensGroupItem(
                                name = entry.key,
                                query = "",
                            )
                        )

                        for (navCmd in filtered) {
                            navCmdExampleIndex += 1
                            itemList.add(
                                ScreensItem(
                                    query = query,
                                    navCmd = navCmd,
                                    position = navCmdExampleIndex,
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // With no query, every group and every command is shown. Spacing and positions follow
            // the same rules as above.
            var navCmdExampleIndex = 0
            for (entry in bundle.groupedExamples) {
                if (hasGroups) {
                    itemList.add(ListSmallOffsetItem(entry.key + "1"))
                    itemList.add(ListSmallOffsetItem(entry.key + "2"))
                } else {
                    hasGroups = true
                }

                itemList.add(
                    ScreensGroupItem(
                        name = entry.key,
                        query = "",
                    )
                )

                for (navCmd in entry.value) {
                    navCmdExampleIndex += 1
                    itemList.add(
                        ScreensItem(
                            query = "",
                            navCmd = navCmd,
                            position = navCmdExampleIndex,
                        )
                    )
                }
            }
        }

        // The dialog examples come after all navigation command groups.
        itemList.addAll(cdrItems)

        // Lotties appear only when the query is empty, behind a spacer pair and their own header.
        if (!queryIsNotEmpty) {
            val lotties = bundle.lotties
            if (lotties.isNotEmpty()) {
                itemList.add(ListSmallOffsetItem("lottie_1"))
                itemList.add(ListSmallOffsetItem("lottie_2"))
                itemList.add(ScreensGroupItem(name = "Lotties", query = ""))
                itemList.addAll(lotties)
            }
        }

        // Once a bundle exists the result is always `Success`, even if it holds only the first
        // horizontal item.
        return UiState.Success(itemList)
    }
}
