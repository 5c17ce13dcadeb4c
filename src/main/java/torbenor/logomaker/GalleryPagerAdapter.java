/*
 * Supplies one image page per file to a ViewPager, in the array's index order.
 */
package torbenor.logomaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;

public class GalleryPagerAdapter extends PagerAdapter {

    private Context context;
    private File[] files;

    public GalleryPagerAdapter(Context context, File[] files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return files.length;
    }

    /**
     * Decodes the file at full size each time a page is created. The new ImageView is added to the
     * container and returned as the page key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = new ImageView(context);
        Bitmap image = BitmapFactory.decodeFile(files[position].getAbsolutePath());
        imageView.setImageBitmap(image);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
