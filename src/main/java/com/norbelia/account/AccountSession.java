/*
 * Declares an abstract class with no body, so it adds nothing to subclasses.
 */
package com.norbelia.account;

public abstract class AccountSession {
}
