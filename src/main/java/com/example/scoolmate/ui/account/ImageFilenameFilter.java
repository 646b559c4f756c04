package com.example.scoolmate.ui.account;

/**
 * The album screen's name for the picture filter of the folder scan.
 */
class ImageFilenameFilter extends ImageFileFilter {

    ImageFilenameFilter(ImageChooseActivity owner) {
        super(owner);
    }
}
