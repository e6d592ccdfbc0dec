package com.norbelia.total.bean

/**
 * One past withdrawal. No field is read yet.
 */
class WithdrawHistory
