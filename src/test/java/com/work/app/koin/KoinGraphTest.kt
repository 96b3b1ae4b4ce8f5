/*
 * Starts the same four Koin modules BaseApplication loads, under a plain Application with Firebase
 * initialised, and resolves every root-scope definition once by its primary type and qualifier. A
 * failure counts only when a NoDefinitionFoundException in its cause chain names a type other than
 * those a caller passes as parameters. The assertion then lists each real gap with its type.
 */
package com.work.app.koin

import android.app.Application
import com.work.app.startFirebase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.error.NoDefinitionFoundException
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Koin graph that BaseApplication loads: every definition it holds finds what it asks for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinGraphTest {
    /**
     * Matches error texts naming primitive, java.lang or kotlin types, TimeFilter or MatchesIds.
     */
    private val parameterType = Regex("type '(int|long|boolean|java\\.lang\\.\\w+|kotlin\\.\\w+|com\\.work\\.app\\.model\\.(TimeFilter|MatchesIds))'")

    @After
    fun stop() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        startFirebase(RuntimeEnvironment.getApplication())
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(sourceRepositoryModule, networkModule, screensModule, viewModelsModule)
        }.koin
        // The distinct call resolves each definition once, even where the registry lists it under
        // several keys.
        val unresolved = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
            .mapNotNull { definition ->
                val error = runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }.exceptionOrNull()
                // A missing Int, Long, time filter or match ids is a parameter the caller passes (parametersOf), not a gap of the graph.
                generateSequence(error) { it.cause }.firstOrNull { it is NoDefinitionFoundException && !it.message.orEmpty().contains(parameterType) }
                    ?.let { "${definition.primaryType.qualifiedName}: ${it.message}" }
            }
        // An empty list means every definition resolved; otherwise each entry names the type and
        // Koin's message.
        assertEquals(emptyList<String>(), unresolved.distinct())
    }
}
