/*
 * Declares an abstract class with no members, contributing neither state nor behavior.
 */
package com.norbelia.account;

public abstract class AccountState {
}
