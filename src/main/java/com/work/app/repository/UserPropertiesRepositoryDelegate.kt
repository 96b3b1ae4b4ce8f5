/*
 * Adds no members; it is a separate type extending UserPropertiesRepository.
 */
package com.work.app.repository

interface UserPropertiesRepositoryDelegate : UserPropertiesRepository
