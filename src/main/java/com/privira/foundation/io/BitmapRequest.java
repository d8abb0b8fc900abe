package com.privira.foundation.io;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import roboguice.util.temp.Ln;
import roboguice.util.temp.Strings;

import com.octo.android.robospice.persistence.CacheManager;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.CacheCreationException;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.request.SpiceRequest;
import com.privira.foundation.io.bitmap.ScaledBitmapRequest;
import com.privira.foundation.io.key.CacheKey;
import com.privira.foundation.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

public final class BitmapRequest extends SpiceRequest<Bitmap> implements CacheKey {

    protected Context context;
    CacheManager cacheManager;

    private String url;
    private String uri;
    private File cacheFile;

    private int width;
    private int height;

    /**
     * A width and height of 0 leave the size out of both the URL query and the cache key.
     */
    public BitmapRequest(String uri) {
        this(uri, 0, 0);
    }

    public BitmapRequest(String uri, int width, int height) {
        super(Bitmap.class);
        // url keeps the caller's string unchanged for getUrl, while uri holds the rewritten form
        // used for loading and for cache names.
        this.url = uri;
        this.uri = uri;

        if (this.uri.startsWith("drawable://")) {
            this.uri = "drawable-1://" + stripPrefix("drawable://", uri);
        } else if (this.uri.startsWith("assets://")) {
            this.uri = "assets-1://" + stripPrefix("assets://", uri);
        } else if (this.uri.startsWith("http://")) {
            // A URI without a query gets the imageView2 webp conversion, with the size when one
            // was given (width wins over height); a URI that has a query is left as it is.
            if (!this.uri.contains("?")) {
                this.uri = this.uri + "?imageView2/2";
                if (width > 0) {
                    this.uri = this.uri + "/w/" + width;
                } else if (height > 0) {
                    this.uri = this.uri + "/h/" + height;
                }
                this.uri = this.uri + "/format/webp";
            }
        }

        // The size is stored after the URI is built, so later calls to setWidth or setHeight
        // change the decode size and cache key but not the URL.
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap loadDataFromNetwork() throws Exception {
        Bitmap result;
        try {
            if (uri.startsWith("file://")) {
                // Local file
                File target = new File(stripPrefix("file://", uri));
                result = decodeFile(target);
            } else if (uri.startsWith("content://")) {
                // Content resolver file
                InputStream inputStream = null;
                File tempFile = null;
                try {
                    // The temporary copy is deleted in the finally block whether or not decoding
                    // succeeds.
                    tempFile = FileUtils.createTempCacheFile(context, "bitmap-", ".tmp");
                    inputStream = context.getContentResolver().openInputStream(Uri.parse(uri));
                    FileUtils.copyToFile(inputStream, tempFile);
                    result = decodeFile(tempFile);
                } finally {
                    IOUtils.closeQuietly(inputStream);
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                }
            } else {
                // Need to load file to cache if not exists
                if (!getCacheFile().exists() || getCacheFile().length() == 0) {
                    // Reached only when the cache file is missing or empty; each branch writes the
                    // whole source into it.
                    if (uri.startsWith("drawable-1://")) {
                        // An id that is not numeric throws NumberFormatException, which the
                        // general handler below logs before deleting the cache file and
                        // rethrowing.
                        int drawableId = Integer.valueOf(stripPrefix("drawable-1://", uri));
                        InputStream inputStream = null;
                        try {
                            inputStream =
                                context.getResources().openRawResource(drawableId);
                            FileUtils.copyToFile(inputStream, getCacheFile());
                        } finally {
                            IOUtils.closeQuietly(inputStream);
                        }
                    } else if (uri.startsWith("assets-1://")) {
                        String assetUri = stripPrefix("assets-1://", uri);
                        InputStream inputStream = null;
                        try {
                            inputStream =
                                context.getResources().getAssets().open(assetUri);
                            FileUtils.copyToFile(inputStream, getCacheFile());
                        } finally {
                            IOUtils.closeQuietly(inputStream);
                        }
                    } else {
                        // The download lands in a temporary file and is moved to the cache path
                        // only after it completes, because FileDownloadRequest deletes its own
                        // file when an IOException occurs.
                        File tempFile = FileUtils.createTempCacheFile(context, "bitmap-", ".tmp");

                        FileDownloadRequest fileRequest = new FileDownloadRequest(uri, tempFile);
                        File temp = new File(fileRequest.download());

                        FileInputStream fileInputStream = new FileInputStream(temp);
                        // Validate
                        try {
                            fileInputStream.available();
                        } finally {
                            IOUtils.closeQuietly(fileInputStream);
                        }
                        temp.renameTo(getCacheFile());
                    }
                }
                result = decodeFile(getCacheFile());
            }
        } catch (MalformedURLException e) {
            // This handler has to come before the Exception handler, which would otherwise catch
            // the subclass. It rethrows without deleting the cache file.
            Ln.e("Unable to create URL");
            throw e;
        } catch (Exception e) {
            Ln.e("Unable to download binary: " + uri);
            // Deleting here means a partially written or undecodable cache file triggers a fresh
            // fetch on the next run.
            getCacheFile().delete();
            throw e;
        } catch (OutOfMemoryError e) {
            Ln.e("Bitmap decoder run out of memory");
            // OutOfMemoryError is an Error, not an Exception, so it is wrapped to surface as an
            // ordinary request failure. The cache file is kept.
            throw new RuntimeException("Bitmap request execution error", e);
        }

        return result;
    }

    private Bitmap decodeFile(File file) throws Exception {
        return new ScaledBitmapRequest(file, getWidth(), getHeight()).decodeBitmap();
    }

    private static String stripPrefix(String prefix, String url) {
        return url.substring(prefix.length());
    }

    /**
     * The cache file is resolved once per request and then reused. Its name depends only on uri,
     * so the same source requested at different sizes shares one cached file.
     */
    private File getCacheFile() {
        if (cacheFile == null) {
            try {
                // A failed cache lookup is reported to callers together with its cause.
                cacheFile = cacheManager.loadDataFromCache(File.class, Strings.md5(uri), DurationInMillis.ALWAYS_RETURNED);
            } catch (CacheLoadingException | CacheCreationException e) {
                throw new IllegalStateException("Unable to load cache file", e);
            }
        }
        return cacheFile;
    }

    @Override
    public synchronized Object getCacheKey() {
        // Unlike the file name in getCacheFile, this key includes the size, so each decoded size
        // gets its own cached bitmap.
        return getCacheKey(uri, getWidth(), getHeight());
    }

    public static String getCacheKey(String uri) {
        return getCacheKey(uri, 0, 0);
    }

    public static String getCacheKey(String uri, int width, int height) {
        String key;
        if (width == 0 && height == 0) {
            key = Strings.md5(uri);
        } else {
            // For example, a width of 200 and a height of 0 give the MD5 followed by -200x0.
            // Locale.ENGLISH keeps the digits ASCII.
            key = Strings.md5(uri) + String.format(Locale.ENGLISH, "-%dx%d", width, height);
        }
        return key;
    }

    /**
     * width and height are read and written under the instance lock, the same lock getCacheKey
     * holds.
     */
    public synchronized int getWidth() {
        return width;
    }

    public synchronized int getHeight() {
        return height;
    }

    public synchronized void setWidth(int width) {
        this.width = width;
    }

    public synchronized void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the string as given to the constructor, before any scheme rewrite or query was
     * added.
     */
    public String getUrl() {
        return url;
    }

    public final void setContext(Context context) {
        this.context = context;
    }
}
