/*
 * Exposes the A/B test group number; implementations decide its range.
 */
package com.work.app.storage

interface ABTestStorage {
    fun getTestGroup(): Int
}
