package ru.jalladex.sigma.utils

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.jalladex.sigma.SigmaNetwork
import ru.jalladex.sigma.models.entities.ConfigResponse

/** Targeting as the client reads it from a stored config (version order, membership, platforms), and the config's fetch. */
class ExperimentProviderTest {

    private val config = Gson().fromJson(
        """
        {"experiments": [
          {"name": "exp", "salt": "s", "allocation": 1.0, "split_by": "user_id", "platform": "android",
           "groups": [{"name": "b", "label": "B", "weight": 1.0}],
           "targets": {"name": "t", "conditional_statement": "and", "conditions": [
             {"id": "1", "name": "appVersion", "condition_sign": "greater", "value": "1.9"},
             {"id": "2", "name": "country", "condition_sign": "any of", "value": ["RU", "KZ"]}]}},
          {"name": "ios-only", "salt": "s", "allocation": 1.0, "platforms": ["ios"]}
        ]}
        """.trimIndent(),
        ConfigResponse::class.java,
    ).copyDeep()

    private fun group(card: Map<String, String>) =
        ExperimentProvider.resolveGroup(config.experiments!!.single(), null, card, emptyMap())

    @Test
    fun targetsAllConditionsOnAndroidExperiments() {
        // "1.10" is a later version than "1.9", and membership ignores case
        assertEquals("b", group(mapOf("user_id" to "u1", "appVersion" to "1.10", "country" to "kz")))
        assertNull(group(mapOf("user_id" to "u1", "appVersion" to "1.8", "country" to "kz")))
        assertNull(group(mapOf("user_id" to "u1", "appVersion" to "1.10", "country" to "by")))
        // No split property: not in the experiment
        assertNull(group(mapOf("appVersion" to "1.10", "country" to "kz")))
    }

    @Test
    fun fetchesTheConfigUnderTheApiUrlsPath() = runBlocking {
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("{}")); start() }
        try {
            // The API URL is set without a trailing slash, as Sigma.initialize sets it.
            assertEquals("{}", SigmaNetwork(server.url("/api/v1").toString(), 0, "default").fetchConfig("u1", 0))
            assertEquals("/api/v1/config.json", server.takeRequest().path)
        } finally {
            server.shutdown()
        }
    }
}
