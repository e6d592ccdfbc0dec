/*
 * Declares an empty abstract class with no members, state or behaviour.
 */
package com.norbelia.account;

public abstract class AccountMarker {}
