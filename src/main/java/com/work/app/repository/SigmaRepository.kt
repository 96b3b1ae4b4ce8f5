package com.work.app.repository

import com.work.app.model.SigmaExperimentInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * Sigma's A/B experiments that the app shows to the user (SigmaRepositoryImpl).
 */
interface SigmaRepository {
    val publicExperiments: StateFlow<List<SigmaExperimentInfo>>
}
