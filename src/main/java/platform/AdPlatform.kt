package platform

/**
 * Ad platforms whose app id AdConfig.getAdId gives.
 */
enum class AdPlatform { GroMore }
