/*
 * Starts the real app through StartRunner against the per-test BackendStub and checks what it
 * shows: the main screen's texts, a deep link's screen, and the forced update when the stub's
 * settings demand a newer version. AppStartTest ends the app after each test.
 */
package com.work.app

import com.google.gson.JsonParser
import com.work.app.ui.monoColoredFlow.MonoColoredActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The start: the real application and launcher activity against the back end on loopback (StartRunner). */
class StartTest : AppStartTest() {
    @Test
    fun theAppStartsToTheMainScreenWithTheServersLiveMatches() {
        val texts = StartRunner.startApp(backend, null).texts
        assertTrue(texts.toString(), texts.containsAll(listOf("East United - West City", "A. Player - B. Player", "Premier League")))
    }

    @Test
    fun aDeepLinkOpensItsScreen() {
        val texts = StartRunner.startApp(backend, "samplecom://line?sportID=1").texts
        // The line screen, over the main one: its title and its time filters
        assertTrue(texts.toString(), texts.take(4) == listOf("Filter for today", "Filter for 2h", "Filter for 6h", "Line"))
    }

    @Test
    fun aVersionUnderTheMinimalOneForcesTheUpdateScreen() {
        // The setting goes into the stub's data before the app starts, so the start reads it.
        backend.data.getAsJsonObject("settings").add("VersionSettings",
            JsonParser.parseString("""{"minimal_app_version_code": 2000, "force_description": {"en": "Please update"}}"""))
        val activity = StartRunner.startApp(backend, null).activity
        // Pops every activity the launcher started until none is left, collecting their class
        // names.
        val started = generateSequence { shadowOf(activity).nextStartedActivity?.component?.className }.toList()
        assertTrue(started.toString(), MonoColoredActivity::class.java.name in started)
        assertTrue(activity.isFinishing)
    }
}
