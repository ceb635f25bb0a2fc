/*
 * Collects the fresh-start flow, turning each Boolean into a splash destination and navigating to
 * it.
 */
package com.galdario.presentation.feature.splash

internal suspend fun SplashPresenter.selectForFreshStart() = freshStartRepository.freshStartFlow()
    .collect(SplashDestinationCollector(FreshStartCollector(this), this))
