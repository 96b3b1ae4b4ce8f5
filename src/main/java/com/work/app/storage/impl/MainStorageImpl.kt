/*
 * Implements MainStorage with no members of its own.
 */
package com.work.app.storage.impl

import com.work.app.storage.MainStorage

class MainStorageImpl() : MainStorage {
}
