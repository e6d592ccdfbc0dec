package com.norbelia.total.viewmodel

import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.DebugRepository

/**
 * The debug screen's view model: the screen calls nothing on it.
 */
class AGDebugViewModel(
    val mRepository: DebugRepository
) : BaseNetViewModel()
