/*
 * Declares an empty type with no fields or methods.
 */
package com.jg.spongeminds.spelling;

public class FontWhiteBlue {
}
