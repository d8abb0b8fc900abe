package com.privira.app.activity;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.privira.app.util.ScreenMetrics;
import com.privira.app.view.CropView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The crop rectangle written by MediaPickerActivity.saveCropViewAsJpeg: a picture that covers the
 * square crop view is saved as the whole square; a picture scaled down inside it is cut to the
 * picture's own scaled rectangle, centred in the square.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCropRectTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private int side;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ScreenMetrics.INSTANCE.context = app;
        side = ScreenMetrics.INSTANCE.getScreenWidth();
    }

    /** Decoded from the bytes: decodeFile's descriptor handling needs java.io opened on Java 17. */
    private static Bitmap decode(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private CropView layOut(Bitmap picture) {
        CropView view = new CropView(app, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, side, side);
        view.setBackgroundBitmap(picture);
        return view;
    }

    @Test
    public void coveringPictureIsSavedAsTheWholeSquare() throws Exception {
        CropView view = layOut(Bitmap.createBitmap(side * 2, side, Bitmap.Config.ARGB_8888));
        assertTrue(view.isTooSmall());
        // The covering fit scales the short side to the view: the picture is side*2 x side.
        assertEquals(side, view.getRealHeight(), 0.5f);
        assertEquals(side * 2, view.getRealWidth(), 0.5f);

        File out = new File(folder.getRoot(), "crop.jpg");
        MediaPickerActivity.saveCropViewAsJpeg(out.getPath(), view);
        Bitmap saved = decode(out);
        assertEquals(side, saved.getWidth());
        assertEquals(side, saved.getHeight());
    }

    @Test
    public void smallPictureIsCutToItsCentredRectangle() throws Exception {
        CropView view = layOut(Bitmap.createBitmap(side * 2, side, Bitmap.Config.ARGB_8888));
        // fitImage fits the long side but keeps the short side at 3/4 of the screen: the
        // side*2 x side picture becomes side*1.5 x side*0.75.
        view.fitImage();
        float realHeight = view.getRealHeight();
        assertEquals(side * 1.5f, view.getRealWidth(), 0.5f);
        assertEquals(side * 0.75f, realHeight, 0.5f);
        assertTrue(view.isTooSmall());

        File out = new File(folder.getRoot(), "small.jpg");
        MediaPickerActivity.saveCropViewAsJpeg(out.getPath(), view);
        Bitmap saved = decode(out);
        // Width: the full square (the picture is wider); height: only the picture's own rows.
        assertEquals(side, saved.getWidth());
        assertEquals((int) realHeight, saved.getHeight());
    }
}
