package recommendationservice

/**
 * The service that recommends recipes in place of another. The recommended recipes come with the
 * recipe itself (its customisation's recommended recipes), so nothing is asked of it.
 */
class RecommendationService
