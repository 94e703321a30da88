package com.ralsadex.host;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

import org.robolectric.annotation.Resetter;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

/**
 * Robolectric resets only the shadows that a provider names, not those listed in
 * robolectric.properties: this provider runs the @Resetter of every listed stand-in that was
 * loaded, so that each test starts with the chip as it is at power-on.
 */
@DoNotInstrument
public class ChipResetter implements ShadowProvider {
    @Override
    public void reset(ClassTracker tracker) {
        ClassLoader loader = getClass().getClassLoader();
        Properties properties = new Properties();
        try (InputStream in = loader.getResourceAsStream("robolectric.properties")) {
            properties.load(in);
            for (String name : properties.getProperty("shadows", "").split(",")) {
                name = name.trim();
                if (name.isEmpty() || !tracker.isClassLoaded(name)) {
                    continue;
                }
                for (Method method : Class.forName(name, false, loader).getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Resetter.class)) {
                        method.setAccessible(true);
                        method.invoke(null);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("chip stand-ins not reset", e);
        }
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
