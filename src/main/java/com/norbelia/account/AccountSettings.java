/*
 * Declares an empty abstract class; it has no fields and no methods.
 */
package com.norbelia.account;

public abstract class AccountSettings {
}
