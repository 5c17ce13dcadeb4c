package galnovan;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.File;

public class App extends Application {

    private d.d.a.b.d_2 imageLoader;
    private d.d.a.b.c_2 displayOptions;

    public d.d.a.b.d_2 getImageLoader() {
        return imageLoader;
    }

    public d.d.a.b.c_2 getDisplayOptions() {
        return displayOptions;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        File cacheDir = d.d.a.c.e.a(getApplicationContext());
        d.d.a.b.c_2.b_2 http = new d.d.a.b.c_2.b_2();
        http.v(true);
        http.w(true);
        http.y(true);
        http.A(true);
        http.t(Bitmap.Config.RGB_565);
        // The options built here are kept for getDisplayOptions and are also passed to the
        // builder.
        displayOptions = http.u();
        d.d.a.b.e.b_2 builder = new d.d.a.b.e.b_2(getApplicationContext());
        builder.H(10);
        builder.I(4);
        builder.G(d.d.a.b.j.g.FIFO);
        builder.v();
        // 2 * 1024 * 1024 is 2,097,152; the same value goes to D and E.
        builder.D(new d.d.a.a.b.b.b_2(2 * 1024 * 1024));
        builder.E(2 * 1024 * 1024);
        builder.F(13);
        builder.w(new d.d.a.a.a.b.b_2(cacheDir));
        // 50 * 1024 * 1024 is 52,428,800.
        builder.z(50 * 1024 * 1024);
        builder.x(500);
        builder.y(new d.d.a.a.a.c.b_2());
        builder.B(new d.d.a.b.m.a_2(getApplicationContext()));
        builder.A(new d.d.a.b.k.a_2(true));
        builder.u(displayOptions);
        builder.J();
        d.d.a.b.e config = builder.t();
        // imageLoader is null until onCreate reaches this line.
        imageLoader = d.d.a.b.d_2.f();
        imageLoader.g(config);
    }

}
