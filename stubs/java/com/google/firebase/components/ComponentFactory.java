package com.google.firebase.components;

import unnamed.AbstractComponentContainer;

/**
 * Stands in for the factory type Firebase's Component.zzc() returns: makes the component's instance,
 * reaching its dependencies through the container it is given.
 */
public interface ComponentFactory<T> {
    T create(AbstractComponentContainer container);
}
