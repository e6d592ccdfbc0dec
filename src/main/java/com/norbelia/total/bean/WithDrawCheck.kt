package com.norbelia.total.bean

/**
 * Reply of the withdrawal check. No field is read yet.
 */
class WithDrawCheck
