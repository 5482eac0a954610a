package unnamed;

import com.google.firebase.inject.Provider;

/** Stands in for Firebase's container base class: get(Class) answers through getProvider. */
public abstract class AbstractComponentContainer {
    /** The instance of the class, or null when nothing provides it. */
    public <T> T get(Class<T> cls) {
        Provider<T> provider = getProvider(cls);
        return provider == null ? null : provider.get();
    }

    public abstract <T> Provider<T> getProvider(Class<T> cls);
}
