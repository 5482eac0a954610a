package com.google.firebase.components;

import java.util.List;

/** Stands in for Firebase's ComponentRegistrar: a source of components for the container. */
public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
