/*
 * Declares an empty interface with no methods or constants.
 */
package com.brilador.starterpackappfree;

public interface Marker
{
}
