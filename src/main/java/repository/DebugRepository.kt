package repository

/**
 * The debug screen has no API: the DI graph builds this with none.
 */
class DebugRepository(val api: Any?)
