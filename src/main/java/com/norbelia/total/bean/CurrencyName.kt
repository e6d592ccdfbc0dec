package com.norbelia.total.bean

/**
 * A currency name the server gives. No field is read yet.
 */
class CurrencyName
