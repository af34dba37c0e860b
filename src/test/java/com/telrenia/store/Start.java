/*
 * Captures the app's first screen with no device. The local server starts and providers are
 * installed, then the launcher activity is built and shown. The main looper is pumped until the
 * home list has items, and the window is laid out at a fixed pixel size. Finally its visible texts
 * go to standard output and the window is drawn into a PNG.
 */
package com.telrenia.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): does the host's part. It starts the local server, lets
 * Robolectric create the application and the launcher activity from the manifest, waits for the
 * network, prints the screen's visible texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // Runs before the activity is built, so the server is up and the content providers are
        // installed when the app first reaches them.
        TestServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is read from the intent by name, so this keeps working if a different
        // activity becomes the launcher.
        Activity a = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().visible().get();
        RecyclerView home = a.findViewById(R.id.recycler_view);
        // Network answers arrive on other threads, so waitUntil keeps idling the main looper until
        // the home list's adapter reports at least one item.
        TestServer.waitUntil("the home screen", () -> home.getAdapter() != null && home.getAdapter().getItemCount() > 0);
        // Gives calls still in flight and their callbacks another 1.5 seconds to land before
        // capturing.
        TestServer.settle(1500);
        View root = a.getWindow().getDecorView();
        // At xhdpi (2x), the configured 360x640 dp screen is 720x1280 px, so the root is measured
        // and laid out at exactly that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("== " + a.getClass().getSimpleName() + " ==");
        printTexts(root);
        // A bitmap of the same 720x1280 size receives the drawn window.
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory; try-with-resources closes the stream even
        // if compressing fails.
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void printTexts(View v) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so its children are
        // skipped even if they are marked visible.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts print depth-first, each parent before its children, and empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i));
            }
        }
    }
}
