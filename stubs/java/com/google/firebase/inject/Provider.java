package com.google.firebase.inject;

/** Stands in for Firebase's Provider: hands out an instance. */
public interface Provider<T> {
    T get();
}
