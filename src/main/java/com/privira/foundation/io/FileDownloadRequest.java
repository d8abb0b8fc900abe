/*
 * Downloads a URL into a given file and returns the file's absolute path. download opens the
 * connection with 3-second timeouts, then streams the body through a ProgressByteProcessor that
 * wraps the output stream and reports progress for this request. It checks the byte count against
 * Content-Length when that header parses. On an IOException it deletes the partial file and
 * rethrows. BitmapRequest calls download directly, outside the spice queue.
 */
package com.privira.foundation.io;

import com.octo.android.robospice.request.ProgressByteProcessor;
import com.octo.android.robospice.request.SpiceRequest;
import com.privira.foundation.io.key.CacheKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

import roboguice.util.temp.Ln;
import roboguice.util.temp.Strings;

public class FileDownloadRequest extends SpiceRequest<String> implements CacheKey {

    protected String url;
    public File file;

    public FileDownloadRequest(String url, File file) {
        super(String.class);
        this.url = url;
        this.file = file;
    }

    @Override
    public String loadDataFromNetwork() throws Exception {
        return download();
    }

    public String download() throws Exception {
        try {
            URLConnection connection = new URL(url).openConnection();

            // Both timeouts are in milliseconds.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);

            long size = getContentLength(connection);

            final InputStream in = connection.getInputStream();

            FileOutputStream out = null;
            try {
                // A failure to update the modification time is only logged and does not stop the
                // download.
                if (!file.setLastModified(System.currentTimeMillis())) {
                    Ln.d("Modification time of file %s could not be changed normally ",
                           file.getAbsolutePath());
                }
                out = new FileOutputStream(file);
                long actualSize = copyStream(in, new ProgressByteProcessor(this, out, size));
                // For example, a header of 1000 with 900 bytes received throws, and the catch
                // below deletes the file. When the header is absent, size is -1 and the check is
                // skipped.
                if (actualSize != size && size != -1) {
                    throw new IOException("content length mismatch. (expected " + size
                                                  + "-bytes but " + actualSize + "-bytes received)");
                }
            } finally {
                IOUtils.closeQuietly(out);
                IOUtils.closeQuietly(in);
            }
            return file.getAbsolutePath();
        } catch (MalformedURLException e) {
            Ln.e(e, "Unable to create URL");
            throw e;
        } catch (IOException e) {
            Ln.e(e, "Unable to download binary");
            file.delete();
            throw e;
        }
    }

    @Override
    public Object getCacheKey() {
        return Strings.md5(url);
    }

    private static long copyStream(final InputStream in, final ProgressByteProcessor outStream) throws IOException {
        long count = 0;
        final byte[] buffer = new byte[4096];
        try {
            int bytes;
            // The loop ends at end of stream or when processBytes returns false. count is added
            // before processBytes runs, so it includes the last chunk even if the processor
            // declines it.
            do {
                bytes = in.read(buffer);
                if (bytes == -1) {
                    break;
                }
                count += bytes;
            } while (outStream.processBytes(buffer, 0, bytes));

        } finally {
            IOUtils.closeQuietly(in);
        }
        return count;
    }

    private static long getContentLength(final URLConnection connection) {
        long size = -1;
        try {
            // When the header is missing, getHeaderField returns null and parseLong throws, which
            // leaves size at -1.
            size = Long.parseLong(connection.getHeaderField("Content-Length"));
        } catch (Exception ignore) {
            // Ignored
        }
        return size;
    }
}
