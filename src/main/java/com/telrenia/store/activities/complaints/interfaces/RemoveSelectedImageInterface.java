package com.telrenia.store.activities.complaints.interfaces;

import java.util.ArrayList;

/**
 * Callback that passes a list of image strings back when an image is removed.
 */
public interface RemoveSelectedImageInterface {
    void onImageRemoved(ArrayList<String> images);
}
