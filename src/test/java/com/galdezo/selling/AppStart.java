package com.galdezo.selling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: the backend stand-in on a free loopback port, the app's http:// URLs pointed at it by the
 * JVM's proxy settings, and the manifest's launcher activity run under Robolectric (the host) with the manifest's
 * Application. After the splash's 3 s it prints the screen that opened and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity launcher = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
            System.out.println("Application: " + app.getClass().getName() + ", launcher: " + launcher.getClass().getName());
            // Robolectric's main looper is paused, so its clock must be moved on before the
            // splash's delayed hand-off can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getNextStartedActivity consumes the recorded intent; if the launcher started nothing
            // it is null, and activityClass then throws a NullPointerException.
            Intent next = shadowOf(launcher).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen opened after the splash: " + screen.getClass().getName());
            screenshot(screen, "target/start.png");
            System.out.println("Screenshot: target/start.png");
        } finally {
            backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Works only for explicit intents, since the class name is read from the intent's
        // component.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Draws the activity's window and, on top, a dialog it shows. */
    static void screenshot(Activity activity, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, 480, 800, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View decor = dialog.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            // The 440 px dialog with inset 20 leaves 20 px on each side of the 480 px bitmap, and
            // draw centres it vertically: a 300 px high dialog starts (800 - 300) / 2 = 250 px
            // from the top.
            draw(decor, canvas, 440, decor.getMeasuredHeight(), 20);
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void draw(View view, Canvas canvas, int width, int height, int inset) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        canvas.save();
        // Math.min(inset, 1) is 0 for the window, drawn with inset 0, and 1 for the dialog, so
        // only the dialog is moved down.
        canvas.translate(inset, (800 - height) / 2f * Math.min(inset, 1));
        view.draw(canvas);
        canvas.restore();
    }
}
