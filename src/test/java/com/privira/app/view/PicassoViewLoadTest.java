/*
 * Loads a small PNG, written to a temporary folder, into a 40 x 30 PicassoView through
 * ImageLoader, and checks the result under Robolectric. Each test writes the picture and puts the
 * view on screen inside a FrameLayout at a fixed size. It starts the load with a file URI, then
 * polls: it sleeps so the background decode can progress, and idles the main looper so results
 * posted there are delivered. One test checks the size of the drawable the view ends up with. The
 * other checks that the callback reports start, then loaded, and nothing else.
 */
package com.privira.app.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.FrameLayout;

import com.privira.app.util.ImageLoader;
import com.privira.app.util.LoadCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicassoViewLoadTest {

    /**
     * The rule creates a fresh folder per test and deletes it afterwards, so both tests can write
     * pictures without clashing.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadsALocalPictureIntoTheView() throws Exception {
        // The source is 12 x 8, smaller than the view and of a different aspect ratio (3:2 against
        // 4:3), so the asserted 40 x 30 can only come from scaling and cropping to the view.
        File file = picture("cover.png");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PicassoView view = viewOnScreen(activity);

        ImageLoader.loadImage(activity, view, "file://" + file.getAbsolutePath());

        // Picasso waits for the view's size, decodes on its own thread and hands the picture back
        // on the main looper
        Drawable drawable = null;
        // At most 250 rounds of 20 ms, about 5 s in all; the loop ends as soon as the view holds a
        // drawable, and assertNotNull reports a timeout.
        for (int i = 0; i < 250 && drawable == null; i++) {
            // The real sleep gives the decoding thread wall-clock time; idleFor alone would only
            // advance the paused main looper's clock.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawable = view.getDrawable();
        }
        assertNotNull(drawable);
        // the picture is fitted and cropped to the 40 x 30 view
        assertEquals(40, drawable.getIntrinsicWidth());
        assertEquals(30, drawable.getIntrinsicHeight());
    }

    @Test
    public void aLoadedPictureIsReportedAsLoaded() throws Exception {
        File file = picture("preview.png");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PicassoView view = viewOnScreen(activity);

        final List<String> calls = new ArrayList<>();
        ImageLoader.loadImageWithCallback(activity, view, "file://" + file.getAbsolutePath(), 0, new LoadCallback() {
            @Override
            public void onLoadStart() {
                calls.add("start");
            }

            @Override
            public void onLoadSuccess() {
                calls.add("loaded");
            }

            @Override
            public void onLoadFailed() {
                calls.add("failed");
            }
        });
        // Stops once two callbacks are recorded or after about 5 s; a failure after a success
        // would only show if it arrived in the same round.
        for (int i = 0; i < 250 && calls.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(view.getDrawable());
        // Comparing the whole list checks both the order, start before loaded, and that
        // onLoadFailed was never called.
        assertEquals(Arrays.asList("start", "loaded"), calls);
    }

    private File picture(String name) throws Exception {
        File file = folder.newFile(name);
        // The pixels are all black and only the 12 x 8 size matters to the assertions.
        ImageIO.write(new BufferedImage(12, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** A 40 x 30 PicassoView as the activity's content. */
    private static PicassoView viewOnScreen(Activity activity) {
        PicassoView view = new PicassoView(activity);
        FrameLayout root = new FrameLayout(activity);
        // Fixed layout params in pixels give the view a known size, which the loader needs before
        // it decodes.
        root.addView(view, new FrameLayout.LayoutParams(40, 30));
        activity.setContentView(root);
        return view;
    }
}
