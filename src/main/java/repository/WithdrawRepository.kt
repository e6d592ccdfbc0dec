package repository

import net.ellazo.WithdrawApi

/**
 * Only the withdrawal screens, still to come, call the withdraw API; they add their calls here.
 */
class WithdrawRepository(val api: WithdrawApi)
