/*
 * Creates an Android DelegateLastClassLoader, which looks up classes in its own dex path before
 * asking the parent loader.
 */
package compat.classloader;

import dalvik.system.DelegateLastClassLoader;

public final class ClassLoaderHelper {

    public static void ensureInitialized() {
    }

    public static DelegateLastClassLoader createDelegateLastClassLoader(
            ClassLoader parent,
            String dexPath) {
        DelegateLastClassLoader clazz = new DelegateLastClassLoader(dexPath, parent);
        return clazz;
    }
}
