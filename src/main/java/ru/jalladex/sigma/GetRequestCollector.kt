/*
 * Performs one HTTP GET on the network's base URL joined with the path, sends the given headers as
 * request properties, and emits the response text to a flow collector. The body is read before the
 * status is checked, and it is emitted only for codes 200 to 299. Any other code raises an
 * IOException with the response message. The connection is closed in every case.
 */
package ru.jalladex.sigma

import android.util.Log

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.flow.FlowCollector

import kotlin.text.Charsets

internal class GetRequestCollector(private val network: SigmaNetwork, private val path: String, private val headers: Map<String, String>) {

    suspend operator fun invoke(collector: FlowCollector<String?>) {
        Log.d("----- SIGMA - ${network.tag} -----", "executeGetRequest ${path}")
        val myURL = URL("${network.apiUrl}/${path}")
        var resultJson: String? = null
        with(myURL.openConnection() as HttpURLConnection) {
            try {
                // optional default is GET
                requestMethod = "GET"
                headers.forEach {
                    setRequestProperty(it.key, it.value)
                }

                // readLine keeps only the first line of the body, so a multi-line body is cut
                // short and an empty body yields null.
                inputStream.bufferedReader(Charsets.UTF_8).use {
                    resultJson = it.readLine()
                    Log.d("----- SIGMA - ${network.tag} -----", "executeGetRequest ${path} result: #${resultJson}")
                }

                val responseCode = this.responseCode
                if (responseCode in 200..299) {
                    collector.emit(resultJson)
                } else throw IOException(this.responseMessage)
            } finally {
                disconnect()
            }
        }
    }
}
