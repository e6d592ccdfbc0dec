package com.norbelia.total.bean

/**
 * One entry of the points history. No field is read yet.
 */
class IntegralHistory
