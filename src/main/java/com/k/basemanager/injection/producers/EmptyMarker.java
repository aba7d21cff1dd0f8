/*
 * Stateless class with only an empty public constructor, and SummaryProducer null-checks an
 * instance of it.
 */
package com.k.basemanager.injection.producers;

public class EmptyMarker {


    public EmptyMarker() {
    }

}
