/*
 * Declares a class with no fields or methods.
 */
package com.fenvania.tunine.common.view;

public class CustomScrollView {
}
