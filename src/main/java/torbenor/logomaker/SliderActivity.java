package torbenor.logomaker;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

/**
 * Pages through the saved files, starting at the "position" the gallery was tapped at.
 */
public class SliderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same directory and order as the gallery grid.
        File[] files = new File(Environment.getExternalStorageDirectory() + File.separator + "LogoPro_SaveData").listFiles();
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new GalleryPagerAdapter(this, files));
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(pager);
    }
}
