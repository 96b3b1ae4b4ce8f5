package com.work.app.model.executable

import com.work.app.model.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base class for executables running in [BaseExecutableScope]
 */
abstract class BaseExecutable : CoroutineScope by BaseExecutableScope, Executable {

    /**
     * Override this with you implementation
     */
    abstract suspend fun doExecute()

    /**
     * Call this method outside to execute implementation
     */
    override fun execute() {
        // Returns at once. doExecute runs on the IO dispatcher, and any throwable it raises is
        // logged here instead of propagating.
        launch {
            try {
                doExecute()
            } catch (e: Throwable) {
                logger.log("Необработанное исключение в методе doExecute()")
                logger.log(e)
            }
        }
    }
}
