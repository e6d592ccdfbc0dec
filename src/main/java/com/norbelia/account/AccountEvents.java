/*
 * Declares an abstract class with no members; subclasses gain no state or methods.
 */
package com.norbelia.account;

public abstract class AccountEvents {
}
