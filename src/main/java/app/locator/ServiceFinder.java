/*
 * Returns the first ServiceLoader provider for the given class, or null when there is none.
 */
package app.locator;

import java.util.ServiceLoader;

public final class ServiceFinder {

    public static final <S> S loadService(Class<S> param) {
        S s = null;
        try {
            // With no provider, next() throws NoSuchElementException, which is caught here,
            // whereas a ServiceConfigurationError is not an Exception and propagates.
            s = ServiceLoader.load(param).iterator().next();
        } catch (Exception ignored) {
            // no provider available
        }
        return s;
    }

}
