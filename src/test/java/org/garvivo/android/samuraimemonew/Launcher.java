/*
 * Renders the app's opening screen off-device and saves it as a PNG. The single test builds the
 * intent a phone would send, starts whichever activity that intent names, draws the window's decor
 * view into a bitmap and writes it under target/. When the system property widget holds a number,
 * the intent instead opens MainActivity with that number appended to Config.CONTENT_URI. The file
 * name then carries the number too, so screenshots of different widgets don't overwrite each
 * other.
 */
package org.garvivo.android.samuraimemonew;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in Robolectric as a phone would, from the launcher intent, or with
 * -Dwidget=ID from that widget's intent, and writes a PNG of the whole window under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String widget = System.getProperty("widget");
        // The default is the package's launcher intent; the class lookup below reads its
        // component, so the manifest has to declare a launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (widget != null && !widget.isEmpty()) {
            intent = new Intent(context, MainActivity.class)
                    .setData(ContentUris.withAppendedId(Config.CONTENT_URI, Long.parseLong(widget)));
        }
        // The activity class comes from the intent's component, so one code path serves both the
        // launcher and the widget case.
        Class<?> activityClass = Class.forName(intent.getComponent().getClassName());
        View window = Robolectric.buildActivity(activityClass.asSubclass(android.app.Activity.class), intent)
                .setup().get().getWindow().getDecorView();

        // setup() has already run create, start and resume, so the decor view has a laid-out,
        // non-zero size for the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        File file = new File("target", widget == null || widget.isEmpty() ? "screen.png" : "screen-widget-" + widget + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
