package com.melmebex;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the folders it resolved in a static cache that outlives Robolectric's folders
 * of each test: tests that share files through it start with the cache cleared.
 */
public final class FileProviderCache {

    public static void clear() throws ReflectiveOperationException {
        // Reads the private field by reflection; if the field is renamed, this throws
        // NoSuchFieldException instead of clearing.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
