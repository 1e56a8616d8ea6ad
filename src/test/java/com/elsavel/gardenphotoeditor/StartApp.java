/*
 * Runs the real activities by hand. The launcher's picker request is answered with a file URI,
 * then the activity the launcher starts is built from its own intent, the main looper is drained,
 * and the window's decor view is drawn into a bitmap. Native graphics mode makes drawing produce
 * real pixels, and the qualifiers fix a 360 by 640 dp screen at xhdpi density.
 */
package com.elsavel.gardenphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.elsavel.gardenphotoeditor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, which stands in for the phone: the launcher asks for a photo
 * and is given the file named by -Dphoto (a small sample picture when none is named), and the
 * activity it starts, the editor, is opened and its screen written to target/editor.png.
 * Not part of the test run; start it with: mvn -B test -Dtest=StartApp -Dphoto=my-photo.jpg
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // An unset or empty property falls back to the generated sample.
        String photo = System.getProperty("photo", "");
        File file = photo.isEmpty() ? samplePhoto() : new File(photo);
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first intent started is the picker request sent from onCreate; receiveResult
        // delivers the answer to onActivityResult as the platform would.
        Intent request = shadowOf(launcher).getNextStartedActivity();
        shadowOf(launcher).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The second intent is the one onActivityResult started after storing the photo.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // The class is looked up from the intent, and the intent is passed on, so the editor is
        // built exactly as requested.
        Activity editor = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started)
                .setup().get();
        // Runs the posted work, such as layout, so the decor view has a size before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = editor.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // Written into the build's target directory, which must already exist.
        File out = new File("target", "editor.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Opened " + file + " in " + editor.getClass().getSimpleName()
                + "; its screen is in " + out.getAbsolutePath());
    }

    /** A small garden picture: sky, lawn and a red flower. */
    private static File samplePhoto() throws Exception {
        // The sky fills 300 by 400 pixels, the lawn covers rows 250 to 400, and the flower, of
        // radius 60 centred at (150, 220), overlaps the lawn's top edge.
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.rgb(135, 206, 235));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(60, 160, 60));
        canvas.drawRect(0, 250, 300, 400, paint);
        paint.setColor(Color.rgb(220, 30, 60));
        canvas.drawCircle(150, 220, 60, paint);
        // A temporary file, so no photo on the machine is needed.
        File file = File.createTempFile("sample", ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }
}
