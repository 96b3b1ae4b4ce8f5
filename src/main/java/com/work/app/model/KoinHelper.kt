package com.work.app.model

import com.work.app.other.StakeExecutor
import com.work.app.other.StoriesCache
import com.work.app.other.StoriesDeepLinkExecutor
import com.work.app.other.UrlTransformer
import com.work.app.repository.SupportRepository
import com.work.app.repository.UpdateRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.StoriesStatisticsStorage
import com.work.app.storage.UISettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Resolves dependencies from Koin: the component's own scope if it has one, the root scope otherwise.
public object KoinHelper : KoinComponent {

    public fun getStakeExecutor(): StakeExecutor {
        // inject returns a new Lazy on each call and .value resolves it at once, so every getter
        // does a fresh Koin lookup. Whether the same instance comes back depends on how the type
        // is declared in the module. Fails if Koin isn't started or the type isn't declared.
        return inject<StakeExecutor>().value
    }

    public fun getStoriesCache(): StoriesCache {
        return inject<StoriesCache>().value
    }

    public fun getStoriesDeepLinkExecutor(): StoriesDeepLinkExecutor {
        return inject<StoriesDeepLinkExecutor>().value
    }

    public fun getStoriesStatisticsStorage(): StoriesStatisticsStorage {
        return inject<StoriesStatisticsStorage>().value
    }

    public fun getSupportRepository(): SupportRepository {
        return inject<SupportRepository>().value
    }

    public fun getUISettings(): UISettings {
        return inject<UISettings>().value
    }

    public fun getUpdateRepository(): UpdateRepository {
        return inject<UpdateRepository>().value
    }

    public fun getUrlTransformer(): UrlTransformer {
        return inject<UrlTransformer>().value
    }

    public fun getUserRepository(): UserRepository {
        return inject<UserRepository>().value
    }
}
