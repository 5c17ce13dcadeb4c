package torbenor.logomaker;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picture the way a device does (Robolectric's own MediaStore answer is a blank 100 x 100
 * image), so cropped pictures reach the app as they are. Set for all tests in
 * robolectric.properties.
 */
@Implements(MediaStore.Images.Media.class)
public class DeviceMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
