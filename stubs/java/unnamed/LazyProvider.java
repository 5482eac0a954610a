package unnamed;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.inject.Provider;

/** Stands in for Firebase's lazy provider: makes the instance once, on the first get(). */
public class LazyProvider<T> implements Provider<T> {
    private final ComponentFactory<T> factory;
    private final AbstractComponentContainer container;
    private T instance;

    public LazyProvider(ComponentFactory<T> factory, AbstractComponentContainer container) {
        this.factory = factory;
        this.container = container;
    }

    @Override
    public T get() {
        // Unlike Firebase's lazy provider, which locks, two threads here may each create an
        // instance.
        if (instance == null) {
            instance = factory.create(container);
        }
        return instance;
    }
}
