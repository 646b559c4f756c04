package com.example.scoolmate.ui.account;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the picture files the album picker counts and lists: .jpg, .jpeg and .png.
 */
class ImageFileFilter implements FilenameFilter {

    /**
     * The scan or screen that lists the folder; the filter needs nothing from it.
     */
    ImageFileFilter(Object owner) {
    }

    @Override
    public boolean accept(File dir, String filename) {
        String name = filename.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
