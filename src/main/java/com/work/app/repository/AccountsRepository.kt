/*
 * Declares an empty interface for accounts, with no members to implement.
 */
package com.work.app.repository

interface AccountsRepository
