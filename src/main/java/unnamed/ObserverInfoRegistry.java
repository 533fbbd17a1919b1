/*
 * Decides for each LifecycleObserver class between 1, when no adapter constructor list is
 * recorded, and 2, when such a list is stored in eventsCache, and caches the answer in typeCache.
 * A class first looks for a companion class named after it with a _LifecycleAdapter suffix. If
 * none exists, a class whose own methods carry @OnLifecycleEvent stays at 1. Otherwise it gathers
 * the constructor lists of its observer superclass and interfaces, which are resolved recursively.
 * Both caches are plain static HashMaps shared by all calls.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class ObserverInfoRegistry {
    /**
     * Maps each class to its resolved type, 1 or 2; it is checked first, so each class is resolved
     * once.
     */
    public static final HashMap typeCache = new HashMap();
    /**
     * Maps each class to its list of adapter constructors; entries are written only for classes
     * resolved to 2, so a result of 2 guarantees an entry here.
     */
    public static final HashMap eventsCache = new HashMap();

    /**
     * Builds one adapter instance around the observer to show that the constructor works; each
     * reflective failure is wrapped in a RuntimeException, and the instance is discarded.
     */
    public static void verifyAdapterConstructor(Constructor constructor, LifecycleObserver adapter) {
        try {
           constructor.newInstance(adapter);
        } catch (IllegalAccessException e) {
           throw new RuntimeException(e);
        } catch (InstantiationException e) {
           throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
           throw new RuntimeException(e);
        }
    }

    public static int resolveCallbackType(final Class klass) {
        Integer cached = (Integer)typeCache.get(klass);
        if (cached != null) return cached;

        int result = 1;

        // Anonymous and local classes have no canonical name and resolve to 1 at once.
        boolean hasGeneratedClass = klass.getCanonicalName() != null;

        if (hasGeneratedClass) {
            Constructor constructor = null;
            try {
                String packageName = klass.getPackage() != null ? klass.getPackage().getName() : "";
                String fullName = klass.getCanonicalName();
                String name = null;
                if (!packageName.isEmpty()) {
                    name = fullName.substring(packageName.length() + 1);
                } else {
                    name = fullName;
                }

                // The adapter name is the class name without its package, with dots turned into
                // underscores and _LifecycleAdapter appended; a nested class a.b.Outer.Inner looks
                // up a.b.Outer_Inner_LifecycleAdapter.
                name = name.replace(".", "_") + "_LifecycleAdapter";
                Class generatedClass = Class.forName(
                        packageName.isEmpty() ? name : (packageName + "." + name));

                // The adapter must declare a constructor that takes the observer class; an adapter
                // class found without one throws.
                constructor = generatedClass.getDeclaredConstructor(klass);
                if (!constructor.isAccessible()) {
                   constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
            } catch (NoSuchMethodException e) {
               throw new RuntimeException(e);
            }

            // A missing adapter class is caught silently and leaves constructor null, which sends
            // the class on to the method scan.
            if (constructor != null) {
                eventsCache.put(klass, CollectionsKt.listOf(constructor));
                result = 2;
            } else {
                ObserverMethodCache methodCache = ObserverMethodCache.shared;
                Boolean hasLifecycleMethods = methodCache.hasAnnotationCache.get(klass);
                // The annotation scan runs only when ObserverMethodCache has no cached answer for
                // this class.
                if (hasLifecycleMethods == null) {
                    Method[] methods = null;
                    try {
                        methods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException("The observer class has some methods that use newer " +
                                "APIs which are not available in the current OS version. Lifecycles " +
                                "cannot access even other methods so you should make sure that your " +
                                "observer classes only access framework classes that are available " +
                                "in your min API level OR use lifecycle:compiler annotation processor.", e);
                    }

                    // The scan stops at the first @OnLifecycleEvent method and passes all declared
                    // methods to createInfo; when none is found, false is cached.
                    for (Method method: methods) {
                       OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
                       if (annotation != null) {
                          methodCache.createInfo(klass, methods);
                          hasLifecycleMethods = true;
                          break;
                       }
                    }

                    if (hasLifecycleMethods == null) {
                       methodCache.hasAnnotationCache.put(klass, false);
                       hasLifecycleMethods = false;
                    }
                }

                // Classes with annotated methods of their own stay at 1.
                if (!hasLifecycleMethods) {
                    Class superclass = klass.getSuperclass();
                    List events = null;
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        // If the superclass or any observer interface resolves to 1, this class is
                        // cached as 1 at once.
                        if (resolveCallbackType(superclass) == 1) {
                            typeCache.put(klass, result);
                            return result;
                        }

                        // This lookup is non-null because the superclass resolved to 2, which
                        // happens only after its list has been stored.
                        List superclassGeneratedAdapterConstructors = (List)eventsCache.get(superclass);
                        events = new ArrayList(superclassGeneratedAdapterConstructors);
                    }

                    Class[] interfaces = klass.getInterfaces();

                    for (Class observerInterface : interfaces) {
                       if (observerInterface != null && LifecycleObserver.class.isAssignableFrom(observerInterface)) {
                          if (resolveCallbackType(observerInterface) == 1) {
                             typeCache.put(klass, result);
                             return result;
                          }

                          if (events == null) {
                             events = new ArrayList();
                          }

                          List interfaceGeneratedAdapterConstructors = (List)eventsCache.get(observerInterface);
                          events.addAll(interfaceGeneratedAdapterConstructors);
                       }
                    }

                    // The superclass constructors, followed by those from the interfaces, become
                    // this class's list; with no observer supertypes, events stays null and the
                    // class remains at 1.
                    if (events != null) {
                       eventsCache.put(klass, events);
                       result = 2;
                    }
                }
            }
        }

       // Every path that reaches this point caches its result, including the default of 1.
       typeCache.put(klass, result);
       return result;
    }
}
