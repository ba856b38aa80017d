/*
 * Replaces MediaStore.Images.Media in tests that list it as a shadow. Every image insert records
 * the source path and answers with a content address numbered by the list's size.
 */
package com.calverex.common.screens;

import android.content.ContentResolver;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The system gallery, which Robolectric lacks (its picture decoder can't read a file there): the
 * pictures the app copies into it are kept in a list.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowGallery {
    /**
     * Static and shared by every test in the run, so ShareCardTest reads only its last entry.
     */
    static final List<String> pictures = new ArrayList<>();

    @Implementation
    protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
        pictures.add(path);
        // The first insert gives an address ending in /1, the second one ending in /2.
        return "content://media/external/images/media/" + pictures.size();
    }
}
