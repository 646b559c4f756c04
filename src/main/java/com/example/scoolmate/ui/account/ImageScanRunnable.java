/*
 * Scans the external image store for JPEG and PNG files and builds one ImageFloder per parent
 * directory, with its path, first image and file count. It writes owner.dirSet, floders,
 * imageCount, largestFolderSize and currentDir. It then clears dirSet and sends a message to
 * owner.scanHandler, so the follow-up work runs on that handler's thread.
 */
package com.example.scoolmate.ui.account;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

import com.example.scoolmate.bean.ImageFloder;

import java.io.File;

class ImageScanRunnable implements Runnable {

    final ImageChooseActivity owner;

    ImageScanRunnable(ImageChooseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Uri imageUri = Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = owner.getContentResolver();
        // Rows are ordered by modification date, ascending by SQL default, so a folder's recorded
        // first image is its earliest-modified match.
        Cursor cursor = contentResolver.query(imageUri, null,
                Media.MIME_TYPE + "=? or "
                        + Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, Media.DATE_MODIFIED);
        Log.e("TAG", cursor.getCount() + "");
        String firstImage = null;

        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(Media.DATA));
            Log.e("TAG", path);
            if (firstImage == null)
                firstImage = path;
            File parentFile = new File(path).getParentFile();
            // An image whose parent is missing or cannot be listed is skipped before its folder is
            // registered.
            if (parentFile == null || parentFile.list() == null) {
                continue;
            }
            String dirPath = parentFile.getAbsolutePath();
            ImageFloder imageFloder = null;
            // dirSet makes each folder count once: for a/1.jpg, b/2.jpg, a/3.jpg, folders a and b
            // are added and a/3.jpg is skipped.
            if (owner.dirSet.contains(dirPath)) {
                continue;
            } else {
                owner.dirSet.add(dirPath);
                imageFloder = new ImageFloder();
                imageFloder.setDir(dirPath);
                imageFloder.setFirstImagePath(path);
            }
            // picSize counts the folder's entries that ImageFileFilter accepts, not the query
            // rows, and imageCount sums these per-folder counts.
            int picSize = parentFile.list(new ImageFileFilter(this)).length;
            owner.imageCount += picSize;
            imageFloder.setCount(picSize);
            owner.floders.add(imageFloder);

            // largestFolderSize holds the largest folder size seen so far. currentDir ends as the
            // folder with the most images, and the earlier folder wins ties.
            if (picSize > owner.largestFolderSize) {
                owner.largestFolderSize = picSize;
                owner.currentDir = parentFile;
            }
        }
        cursor.close();
        // 扫描完成，辅助的集合也就可以释放内存了
        owner.dirSet = null;
        owner.scanHandler.sendEmptyMessage(0x110);
    }
}
