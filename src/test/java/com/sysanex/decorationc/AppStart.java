package com.sysanex.decorationc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sysanex.decorationc.main.ui.MainTabActivityNew;
import com.sysanex.decorationc.splash.ui.MainSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.DecorationServer;

/**
 * The README's start command (mvn test -Dtest=AppStart): runs the app the way a phone starts it,
 * with the backend stand-in, and saves a picture of each screen it reaches under target/screens/.
 * Not named *Test, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private DecorationServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        System.out.println("backend stand-in at " + server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainSplashActivity splash = Robolectric.buildActivity(MainSplashActivity.class, launch).setup().get();

        // Give the splash's server calls (ad, lookup tables) time to answer, within its countdown.
        settle();
        save(splash);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", next: " + next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainTabActivityNew.class, next).setup().get();
        // The home tab's server calls and pictures answer on other threads, then on the main looper.
        settle();
        save(main);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
