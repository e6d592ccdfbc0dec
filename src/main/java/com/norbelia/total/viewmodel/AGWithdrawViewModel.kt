package com.norbelia.total.viewmodel

import com.norbelia.total.viewmodel.base.BaseNetViewModel
import repository.IntegralRepository
import repository.WithdrawRepository

/**
 * The withdrawal screen's view model, built by the DI graph; that screen, still to come, adds the
 * calls it makes.
 */
class AGWithdrawViewModel(
    val mIntegralRepository: IntegralRepository,
    val mWithdrawRepository: WithdrawRepository,
) : BaseNetViewModel()
