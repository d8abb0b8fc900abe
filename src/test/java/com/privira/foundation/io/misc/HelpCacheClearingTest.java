package com.privira.foundation.io.misc;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The settings screen's cache clearing: every file under the cache directory goes, the bytes freed
 * are reported, and the directory itself stays for the app to use again.
 */
public class HelpCacheClearingTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
        return file;
    }

    @Test
    public void clearingFreesEveryFileAndReportsTheBytes() throws Exception {
        File cache = temp.newFolder("cache");
        File image = write(new File(cache, "image.jpg"), 300);
        File video = write(new File(cache, "video/clip.mp4"), 700);

        assertEquals(Long.valueOf(1000), new FileSizeRequest(cache).loadDataFromNetwork());
        assertEquals(Long.valueOf(1000), new FileFreeRequest(cache).loadDataFromNetwork());

        assertFalse(image.exists());
        assertFalse(video.exists());
        assertTrue(cache.isDirectory());
        assertEquals(Long.valueOf(0), new FileSizeRequest(cache).loadDataFromNetwork());
    }
}
