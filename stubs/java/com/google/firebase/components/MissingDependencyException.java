package com.google.firebase.components;

/** Stands in for Firebase's MissingDependencyException: a required dependency has no provider. */
public class MissingDependencyException extends RuntimeException {
    public MissingDependencyException(String message) {
        super(message);
    }
}
