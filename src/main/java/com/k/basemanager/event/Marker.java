/*
 * Empty class with no fields or methods beyond the default constructor.
 */
package com.k.basemanager.event;

public class Marker {
}
