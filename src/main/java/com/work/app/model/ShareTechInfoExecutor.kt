/*
 * Fetches tech info on the IO dispatcher, passes it through AndroidAlgorithms.encryptRc4 and
 * dispatches the result as a share-text command titled with the tech_information string. Any
 * exception is swallowed by runCatching, so a failure dispatches nothing.
 */
package com.work.app.model

import com.olimp.app.R
import com.work.app.model.navCmd.ShareTextNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.AndroidAlgorithms
import com.work.app.other.NavCmdPipeline
import com.work.app.repository.TechInfoRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShareTechInfoExecutor(
    private val navCmdPipeline: NavCmdPipeline,
    private val techInfoRepository: TechInfoRepository
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    fun execute() {
        launch {
            runCatching {
                // The share command is dispatched no sooner than 500 ms after start
                val minTimeDeferred = CoroutineScope(Job()).async {
                    delay(500L)
                }

                // The safe cast gives null for a non-String fetch result, and a null from
                // encryptRc4 returns without dispatching.
                val encryptedTechInfo = AndroidAlgorithms.encryptRc4(techInfoRepository.fetchTechInfo() as? String) ?: return@runCatching
                val navCmd = ShareTextNavCmd(encryptedTechInfo, R.string.tech_information.toTextWrapper())

                // Waits only for what is left of the delay: a 200 ms fetch waits 300 ms more,
                // while an 800 ms fetch waits none.
                minTimeDeferred.await()
                navCmdPipeline.dispatch(navCmd)
            }
        }
    }

    companion object
}
