package com.work.app.other

import com.work.api.model.ChampionshipMatches


import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Кэш для хранения данных о матчах чемпионатов.
 *
 * Хранит записи для каждого чемпионата (идентифицированного по [Long] ID) с указанием времени создания [timestamp] и связанными
 * матчами [ChampionshipMatches]. Записи удаляются, если их возраст превышает [ttlMillis]. Предоставляет методы для
 * сохранения, получения и очистки данных.
 * @property ttlMillis Время жизни записи в кэше в миллисекундах.
 */
class ChampMatchesCache(private val ttlMillis: Long) {
    /**
     * Запись в кэше, содержащая данные о матчах чемпионата.
     * @property id Идентификатор чемпионата.
     * @property timestamp Время создания записи (в миллисекундах).
     * @property matches Объект с данными о матчах чемпионата.
     */
    private class Entry(val id: Long, val timestamp: Long, val matches: ChampionshipMatches)

    /**
     * Every read and write of entries goes through this mutex, since the plain list is shared
     * between coroutines.
     */
    private val mutex = Mutex()
    private val entries = mutableListOf<Entry>()

    /**
     * Сохраняет данные о матчах для чемпионата в кэше.
     * @param champMatches Данные для сохранения, содержащие информацию о чемпионате и его матчах.
     */
    suspend fun store(champMatches: ChampionshipMatches) {
        mutex.withLock {
            val id = champMatches.championship.id
            // Dropping the old entry keeps at most one entry per championship id and resets its
            // timestamp on each store.
            entries.firstOrNull { it.id == id }?.let { entries.remove(it) }
            entries.add(Entry(id, System.currentTimeMillis(), champMatches))
        }
    }

    /**
     * Очищает весь кэш, удаляя все сохранённые записи.
     */
    suspend fun clear() {
        mutex.withLock { entries.clear() }
    }

    /**
     * Возвращает объект с данными о матчах для чемпионата по его ID, если он существует и не истёк.
     * @param id Идентификатор чемпионата.
     * @return [ChampionshipMatches] с данными о матчах или null, если записи нет или она удалена из-за истечения TTL.
     */
    suspend operator fun get(id: Long): ChampionshipMatches? {
        return mutex.withLock {
            // A return inside withLock leaves getEntry directly; withLock still releases the
            // mutex.
            val entry = entries.firstOrNull { it.id == id } ?: return null

            // Expiry is lazy: stale entries are removed only when read, otherwise they stay until
            // clear. With ttlMillis 60000, an entry stored 61000 ms ago is dropped; exactly 60000
            // ms still counts as valid.
            if (System.currentTimeMillis() - entry.timestamp > ttlMillis) {
                entries.remove(entry)
                return null
            }

            return entry.matches
        }
    }
}
