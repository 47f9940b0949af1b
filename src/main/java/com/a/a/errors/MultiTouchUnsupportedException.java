package com.a.a.errors;

/**
 * Description:
 * <p>
 * Thrown when the Android version does not support multi-touch.
 * </p>
 *
 */
public class MultiTouchUnsupportedException extends Exception {
}
