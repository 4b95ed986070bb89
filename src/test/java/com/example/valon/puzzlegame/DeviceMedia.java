package com.example.valon.puzzlegame;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.FileNotFoundException;

/**
 * Test-side shadow: a device finds no content provider for a URI with no scheme, so getBitmap
 * throws FileNotFoundException; Robolectric's own shadow hands back a blank bitmap for any URI.
 * This throws as a device does, and answers as Robolectric does for every other URI. The method
 * has its own name because the hidden getBitmap declares no checked exception.
 */
@Implements(MediaStore.Images.Media.class)
public class DeviceMedia extends ShadowMediaStore.ShadowImages.ShadowMedia {

    /**
     * Bound under the name getBitmap, so framework calls to getBitmap land here.
     */
    @Implementation(methodName = "getBitmap")
    protected static Bitmap getBitmapAsDevice(ContentResolver cr, Uri url) throws FileNotFoundException {
        if (url.getScheme() == null) throw new FileNotFoundException("No content provider: " + url);
        // Any other URI gets Robolectric's normal answer.
        return ShadowMediaStore.ShadowImages.ShadowMedia.getBitmap(cr, url);
    }
}
