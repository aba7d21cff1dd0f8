/*
 * Empty module class with no fields or methods of its own.
 */
package com.k.basemanager.di;

public class EventBusModule {
}
