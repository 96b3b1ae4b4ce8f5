/*
 * Restarts the repository's next-update job on every login value it receives, whether true or
 * false.
 */
package com.work.app.repository.impl

@Suppress("ClassName")
internal class FavouriteMatchesLoginObserver(
    private val repository: FavouriteMatchesRepositoryImpl,
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(value: Boolean) {
        repository.startNextUpdateJob()
    }
}
