/*
 * Moves the saved API token, country ISO code and user id from the legacy store into the current
 * session and country repositories. It skips any value that is null or blank. After all three
 * reads it wipes the legacy preferences and emits one completion marker. Nothing runs until the
 * returned flow is collected.
 */
package com.galdario.domain.legacySession

import repository.LegacySessionRepository
import userSession.UserSessionRepository
import country.CountryRepository
import com.galdario.domain.appSession.entity.SupportedCountry
import kotlinx.coroutines.flow.flow

class MigrateLegacySessionInteractor(
  private val legacySessionRepository: LegacySessionRepository,
  private val userSessionRepository: UserSessionRepository,
  private val countryRepository: CountryRepository
) {

  operator fun invoke() = flow {
    val apiToken = legacySessionRepository.store.read(
      "local_storage_user_session",
      "api_token"
    )
    val countryIso = legacySessionRepository.store.read(
      "local_storage_country_info",
      "iso"
    )
    val userId = legacySessionRepository.store.read(
      "local_storage_user_session",
      "id"
    )

    if (!apiToken.isNullOrBlank()) {
      userSessionRepository.saveApiToken(apiToken)
    }

    if (!countryIso.isNullOrBlank()) {
      val country = SupportedCountry.fromIso(countryIso)
      countryRepository.saveCountry(country)
    }

    if (!userId.isNullOrBlank()) {
      userSessionRepository.setUserId(userId)
    }

    // done migrating
    legacySessionRepository.store.sharedPreferences.edit().clear().commit()

    emit(MigrationCompleted)
  }

  /**
   * Alias for invoke: each call returns a new cold flow that repeats the whole migration when
   * collected.
   */
  fun execute() = invoke()

  object MigrationCompleted
}
