/*
 * Declares an abstract class with no fields or methods, so subclasses inherit nothing.
 */
package com.norbelia.account;

public abstract class AccountCache {
}
