package com.telrenia.store.activities.complaints.interfaces;

/**
 * Callbacks reporting whether to take a new photo or to pick one from the gallery.
 */
public interface ImageSelectDialogInterface {
    void onTakePhoto();
    void onSelectFromGallery();
}
