/*
 * Declares an empty abstract class, holding no fields and defining no methods.
 */
package com.norbelia.account;

public abstract class AccountRepository {
}
