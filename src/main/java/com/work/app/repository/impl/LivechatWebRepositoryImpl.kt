package com.work.app.repository.impl

import com.work.app.model.LivechatWebCustomerInfo
import com.work.app.repository.LivechatWebRepository
import com.work.app.repository.TechInfoRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.LanguageSettings
import com.work.app.util.combineStateFlow3Default
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

class LivechatWebRepositoryImpl(
    private val techInfoRepository: TechInfoRepository,
    private val userRepository: UserRepository,
    private val languageSettings: LanguageSettings
) : LivechatWebRepository, CoroutineScope {

    /**
     * SupervisorJob keeps one failing child from cancelling the rest of this scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * Rebuilt whenever tech info, user or language changes. appVersion joins version and build
     * with "_", using an empty string for a null part: "5.1" and 42 give "5.1_42", and both null
     * give "_". language keeps the first two characters of the tag, so "en-US" gives "en".
     */
    override val customerInfo: StateFlow<LivechatWebCustomerInfo> = combineStateFlow3Default(
        techInfoRepository.techInfo,
        userRepository.getUser(),
        languageSettings.languageFlow
    ) { techInfo, user, lang ->
        LivechatWebCustomerInfo(
            userId = user?.id,
            partnerSign = techInfo.uniqueCode,
            appVersion = "${techInfo.techInfoDevice.apkVersion ?: ""}_${techInfo.techInfoDevice.apkNumber ?: ""}",
            language = lang.tag().substring(0, 2)
        )
    }
}
