package com.google.firebase.events;

/** Stands in for Firebase's Subscriber; zzf names only the interface, as a key of its event bus. */
public interface Subscriber {
}
