/*
 * Configures the process-wide Universal Image Loader once, when the application starts, and keeps
 * the loader and its default display options for other code to read. The dialogs reach them by
 * casting the application context to App, so the app must run with App as its Application class.
 * Until onCreate has run, both getters return null.
 */
package galnovan;

import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class App extends Application {

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Disk cache files go to the directory that StorageUtils picks for this context.
        File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        options.considerExifParams(true);
        options.resetViewBeforeLoading(true);
        // RGB_565 stores two bytes per pixel and has no alpha, half of ARGB_8888, so cached
        // bitmaps use less memory but lose transparency.
        options.bitmapConfig(Bitmap.Config.RGB_565);
        displayOptions = options.build();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        builder.threadPoolSize(10);
        builder.threadPriority(4);
        builder.tasksProcessingOrder(QueueProcessingType.FIFO);
        builder.denyCacheImageMultipleSizesInMemory();
        // 2 * 1024 * 1024 is 2,097,152; the same value goes to memoryCache and memoryCacheSize.
        builder.memoryCache(new LruMemoryCache(2 * 1024 * 1024));
        builder.memoryCacheSize(2 * 1024 * 1024);
        builder.memoryCacheSizePercentage(13);
        builder.diskCache(new UnlimitedDiskCache(cacheDir));
        // 50 * 1024 * 1024 is 52,428,800 bytes; it is set alongside a limit of 500 files.
        builder.diskCacheSize(50 * 1024 * 1024);
        builder.diskCacheFileCount(500);
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.imageDownloader(new BaseImageDownloader(getApplicationContext()));
        builder.imageDecoder(new BaseImageDecoder(true));
        builder.defaultDisplayImageOptions(displayOptions);
        builder.writeDebugLogs();
        ImageLoaderConfiguration config = builder.build();
        // getInstance returns the library's singleton, and init applies this configuration before
        // any display call.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

}
