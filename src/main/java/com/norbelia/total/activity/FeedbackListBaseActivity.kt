package com.norbelia.total.activity

import androidx.lifecycle.ViewModelProvider
import com.norbelia.total.activity.base.AGBaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the feedback list: an AGBaseActivity whose view models come from the DI graph through
 * Hilt's activity factory, as the Hilt_ bases give them; it has nothing to inject.
 */
abstract class FeedbackListBaseActivity : AGBaseActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
