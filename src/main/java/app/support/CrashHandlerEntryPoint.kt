package app.support

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import net.ellazo.LogApi

/** What CrashHandler takes from the app's DI graph: the log upload API. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CrashHandlerEntryPoint {
    fun agApi(): LogApi
}
