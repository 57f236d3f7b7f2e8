/*
 * Declares a class with no fields, methods or behaviour.
 */
package com.ixlerel.dev922353.app1087796;

public final class EmptyPlaceholder { }
