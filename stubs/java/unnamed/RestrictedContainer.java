package unnamed;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.inject.Provider;

/**
 * Stands in for Firebase's restricted container: the view of the container a component's factory
 * gets, reaching only the interfaces the component declared as dependencies.
 */
public class RestrictedContainer extends AbstractComponentContainer {
    private final Component<?> component;
    private final AbstractComponentContainer delegate;

    public RestrictedContainer(Component<?> component, AbstractComponentContainer delegate) {
        this.component = component;
        this.delegate = delegate;
    }

    @Override
    public <T> Provider<T> getProvider(Class<T> cls) {
        for (Dependency dependency : component.zzb()) {
            if (dependency.zza() == cls) {
                return delegate.getProvider(cls);
            }
        }
        // Firebase throws DependencyException for an undeclared dependency; this stub throws
        // IllegalArgumentException.
        throw new IllegalArgumentException(component + " did not declare a dependency on " + cls);
    }
}
