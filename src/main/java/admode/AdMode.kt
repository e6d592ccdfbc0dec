package admode

/**
 * Which ad network serves: GroMore (Pangle) in China, AdMob elsewhere.
 */
enum class AdMode { GroMore, Admob }
