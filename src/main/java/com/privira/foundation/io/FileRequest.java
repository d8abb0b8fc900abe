/*
 * Downloads the resource at a URL into a destination file as a RoboSpice request, and returns that
 * file as the result. The network load opens a connection with 3-second connect and read timeouts
 * and reads the declared length from the Content-Length header. It then streams the body into the
 * file through a ProgressByteProcessor, which reports progress to the request. A received byte
 * count that differs from a known length is treated as an I/O failure, and any I/O failure deletes
 * the partly written file before rethrowing.
 */
package com.privira.foundation.io;

import com.octo.android.robospice.request.ProgressByteProcessor;
import com.octo.android.robospice.request.SpiceRequest;
import com.privira.foundation.io.core.CachedRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.IOUtils;

import roboguice.util.temp.Ln;
import roboguice.util.temp.Strings;

public class FileRequest extends SpiceRequest<File> implements CachedRequest {

    /**
     * Source url
     */
    protected String mUrl;
    protected File mFile; // destination file

    public FileRequest(String url, File destination) {
        super(File.class);
        mUrl = url;
        mFile = destination;
    }

    @Override
    public final File loadDataFromNetwork() throws Exception {
        try {
            final URL request = new URL(mUrl);

            // Open connection to that file
            URLConnection connection = request.openConnection();
            connection.setConnectTimeout(TIMEOUT_CONNECT);
            connection.setReadTimeout(TIMEOUT_READ);

            final long contentLength = parseContentLength(connection);
            processStream(contentLength, connection.getInputStream());

            return mFile;
        } catch (MalformedURLException e) {
            Ln.e(e, "Unable to create URL");
            throw e;
        } catch (IOException e) {
            Ln.e(e, "Unable to download binary");
            // Any IOException, including the length mismatch thrown by processStream, removes the
            // incomplete file so that a truncated download is never returned.
            mFile.delete();
            throw e;
        }
    }

    public final String getUrl() {
        return mUrl;
    }

    @Override
    public Object getCacheKey() {
        // Requests for the same URL share a cache key, whatever their destination file.
        return Strings.md5(mUrl);
    }

    public void processStream(long contentLength, InputStream inputStream) throws IOException {
        OutputStream fileOutputStream = null;
        try {
            //File last modification time update.
            boolean isTouchedNow = mFile.setLastModified(System.currentTimeMillis());
            if (!isTouchedNow) {
                Ln.d("Modification time of file %s could not be changed normally ", mFile.getAbsolutePath());
            }

            fileOutputStream = new FileOutputStream(mFile);
            long length = readBytes(inputStream, new ProgressByteProcessor(this, fileOutputStream, contentLength));
            // Example: a header of 1024 with 1000 bytes received throws here. When the length is
            // unknown (-1), any byte count is accepted.
            if (length != contentLength && contentLength != -1) {
                throw new IOException("content length mismatch. (expected " + contentLength + "-bytes but " + length + "-bytes received)");
            }
        } finally {
            IOUtils.closeQuietly(fileOutputStream);
            IOUtils.closeQuietly(inputStream);
        }
    }

    protected long readBytes(InputStream in, ProgressByteProcessor processor) throws IOException {
        byte[] buf = new byte[BUFFER_SIZE];
        long read = 0;
        try {
            while (true) {
                int amt = in.read(buf);
                if (amt == -1) break;
                read += amt;
                // Reading also stops early when the processor returns false, so the returned count
                // may be below the full body length.
                if (!processor.processBytes(buf, 0, amt)) {
                    break;
                }
            }
        } finally {
            IOUtils.closeQuietly(in);
        }
        return read;
    }

    public static long parseContentLength(URLConnection connection) {
        long contentLength;
        try {
            // A missing header makes parseLong throw on null, and an unparsable value throws
            // NumberFormatException; both cases yield -1.
            contentLength = Long.parseLong(connection.getHeaderField("Content-Length"));
        } catch (Exception e) {
            contentLength = -1;
        }
        return contentLength;
    }

    private static final int BUFFER_SIZE = 4096;
    private static final int TIMEOUT_CONNECT = 3000;
    private static final int TIMEOUT_READ = 3000;

}
