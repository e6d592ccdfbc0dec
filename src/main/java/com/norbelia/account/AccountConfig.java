/*
 * Declares an empty abstract class; it carries no state and no behavior.
 */
package com.norbelia.account;

public abstract class AccountConfig {
}
