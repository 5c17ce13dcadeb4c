package galnovan;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.File;

public class App extends Application {

    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

    public com.nostra13.universalimageloader.core.ImageLoader getImageLoader() {
        return imageLoader;
    }

    public com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(getApplicationContext());
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder http = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        http.cacheInMemory(true);
        http.cacheOnDisk(true);
        http.considerExifParams(true);
        http.resetViewBeforeLoading(true);
        http.bitmapConfig(Bitmap.Config.RGB_565);
        // The options built here are kept for getDisplayOptions and are also passed to the
        // builder.
        displayOptions = http.build();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder builder = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext());
        builder.threadPoolSize(10);
        builder.threadPriority(4);
        builder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO);
        builder.denyCacheImageMultipleSizesInMemory();
        // 2 * 1024 * 1024 is 2,097,152; the same value goes to memoryCache and memoryCacheSize.
        builder.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024));
        builder.memoryCacheSize(2 * 1024 * 1024);
        builder.memoryCacheSizePercentage(13);
        builder.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir));
        // 50 * 1024 * 1024 is 52,428,800.
        builder.diskCacheSize(50 * 1024 * 1024);
        builder.diskCacheFileCount(500);
        builder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        builder.imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(getApplicationContext()));
        builder.imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(true));
        builder.defaultDisplayImageOptions(displayOptions);
        builder.writeDebugLogs();
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = builder.build();
        // imageLoader is null until onCreate reaches this line.
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        imageLoader.init(config);
    }

}
