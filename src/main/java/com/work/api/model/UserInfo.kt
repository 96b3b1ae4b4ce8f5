/*
 * An immutable record of one user's profile, session, bonuses and verification state, readable and
 * writable by kotlinx.serialization and also usable with Java serialization.
 */
package com.work.api.model

import kotlinx.serialization.Serializable

/**
 * The generated serializer treats every field as required, nullable ones included, because none
 * has a default value.
 */
@Serializable
data class UserInfo(
    val name: String,
    val login: String,
    val email: String,
    val phone: String,
    val isVip: Boolean,
    val session: Session,
    val bonuses: List<Bonus>,
    val fullName: String,
    val decimals: Int,
    val priority: String?,
    val timestamp: Long,
    val currencyId: Int,
    val secondName: String,
    val identLevel: String?,
    val countryCode: String?,
    val trimmingInfo: UserTrimmingInfo?,
    val verification: Verification,

    val canWatchVideo: Boolean,
    val isEmailApproved: Boolean,
    val isDriveActivated: Boolean,
    val registrationDateMs: Long?
) : java.io.Serializable
