package com.norbelia.total.viewmodel

import com.norbelia.total.viewmodel.base.BaseNetViewModel

/**
 * Built by the DI graph with no dependency; no screen calls anything on it.
 */
class AGPermissionViewModel : BaseNetViewModel()
