package com.example.valon.puzzlegame;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test-side shadow: a device drops a leading '@' from a name given to getIdentifier, and
 * Robolectric's own lookup keeps it. This answers as a device does.
 */
@Implements(Resources.class)
public class DeviceResources extends ShadowResources {

    /**
     * The Resources instance this shadow stands for.
     */
    @RealObject Resources resources;

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        // For example, "@drawable/x" is looked up as "drawable/x". The @Direct call reaches the
        // real method, not this shadow, so it never recurses.
        return reflector(ResourcesReflector.class, resources)
                .getIdentifier(name.startsWith("@") ? name.substring(1) : name, defType, defPackage);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);
    }
}
