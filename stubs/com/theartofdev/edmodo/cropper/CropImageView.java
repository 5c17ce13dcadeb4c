// Stand-in for the cropper library (com.theartofdev.edmodo.cropper), which is not served here:
// only the nested types the app names (the crop result and the guidelines setting).
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines {
        ON
    }

    /** What CropImageActivity returns: the Uri of the cropped PNG. */
    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
