/*
 * Downloads the file at a URL into a resource folder under the app cache directory and returns the
 * local path. If a file already exists at that path, it is reused and nothing is fetched. The
 * cache key is the URL's last path segment, taken in the constructor. loadDataFromNetwork opens
 * the connection and passes the stream to processStream, which writes it through a
 * ProgressByteProcessor so the request reports progress, while readBytes pumps the bytes in
 * chunks. setContext must be called before loadDataFromNetwork runs, because the cache directory
 * is read from the stored Context.
 */
package com.privira.app.service.net;

import android.content.Context;
import android.util.Log;

import com.octo.android.robospice.request.ProgressByteProcessor;
import com.octo.android.robospice.request.SpiceRequest;
import com.privira.app.service.base.ApplicationContextExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

public class FileDownloadRequest extends SpiceRequest<String> implements ApplicationContextExtension.Client {

    /**
     * Size of the read buffer, 16 KiB (0x4000 bytes); each chunk passed to the progress processor
     * is at most this long.
     */
    private static final int BUF_SIZE = 0x4000;
    private final String url;
    private final String resourceId;
    private Context context;

    public FileDownloadRequest(String url) {
        super(String.class);
        this.url = url;
        String[] segments = url.split("/");
        if (segments.length <= 1) {
            throw new AssertionError("invalid url");
        }
        resourceId = segments[segments.length - 1];
    }

    @Override
    public final String loadDataFromNetwork() throws Exception {
        HttpURLConnection httpURLConnection;
        try {
            String dir = getContext().getCacheDir().getAbsolutePath() + "/resource";
            File filePath = new File(dir);
            if (!filePath.exists()) {
                filePath.mkdirs();
            } else if (!filePath.isDirectory()) {
                throw new AssertionError("download cache position exists but not a directory");
            }
            String cachedFilePath = dir + "/" + resourceId;

            File cachedFile = new File(cachedFilePath);
            // The download goes to a part file that is renamed to the cache path only once it is
            // complete, so a file at the cache path is always a whole download.
            if (!cachedFile.exists()) {
                URL requestedUrl = new URL(url);
                httpURLConnection = (HttpURLConnection) requestedUrl.openConnection();
                // getContentLength returns -1 when the server sends no length, and that value is
                // passed to the progress processor as it is.
                int contentLength = httpURLConnection.getContentLength();
                InputStream inputStream = httpURLConnection.getInputStream();
                File partFile = new File(cachedFilePath + ".part");
                processStream(contentLength, inputStream, partFile);
                // Cancellation is checked only after the whole stream has been consumed. A
                // cancelled run or a failed rename throws IOException and leaves the .part file
                // behind; the next attempt overwrites it, because FileOutputStream truncates.
                if (isCancelled() || !partFile.renameTo(cachedFile)) {
                    throw new IOException("download not completed: " + url);
                }
                return cachedFilePath;
            } else {
                return cachedFilePath;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Writes the whole stream into cacheFile and returns its absolute path. loadDataFromNetwork
     * ignores this return value and uses its own path.
     */
    public String processStream(int contentLength, InputStream inputStream, File cacheFile) throws IOException {
        OutputStream fileOutputStream = null;
        try {
            // setLastModified returns false when the part file does not exist yet, which is the
            // usual case on a first download. That failure is only logged.
            boolean isTouchedNow = cacheFile.setLastModified(System.currentTimeMillis());
            if (!isTouchedNow) {
                Log.i("DownloadFileRequest", "not touching file");
            }
            fileOutputStream = new FileOutputStream(cacheFile);
            readBytes(inputStream, new ProgressByteProcessor(FileDownloadRequest.this, fileOutputStream, contentLength));
            return cacheFile.getAbsolutePath();
        } finally {
            // The output stream is closed even when reading fails; the input stream is closed too,
            // also when the output file cannot be opened.
            IOUtils.closeQuietly(fileOutputStream);
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Reads until end of stream or until the processor returns false, and then closes the input
     * stream whether reading ended normally or threw.
     */
    protected void readBytes(InputStream in, ProgressByteProcessor processor) throws IOException {
        byte[] buf = new byte[BUF_SIZE];
        try {
            while (true) {
                int amt = in.read(buf);
                if (amt == -1)
                    break;
                // The processor gets each chunk along with the output stream it was built with. A
                // false return ends the loop early without an error, and the cancel check in
                // loadDataFromNetwork then decides the outcome.
                boolean continueReading = processor.processBytes(buf, 0, amt);
                if (!continueReading) {
                    break;
                }
            }
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    @Override
    public void setContext(Context context) {
        // Stored for getContext. loadDataFromNetwork dereferences it right away, so running the
        // request before a context is set fails there.
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }
}
