/*
 * Downloads a URL into a local file and returns the file's absolute path, or reuses a file already
 * on disk. download and loadDataFromNetwork both go through the execution framework with the
 * dependencies that were set beforehand, and the framework then calls execute, which decides
 * whether a real download happens.
 */
package com.privira.app.service.request;

import com.privira.foundation.io.FileDownloadRequest;
import com.privira.foundation.vodka.VodkaMixture;
import com.privira.foundation.vodka.VodkaRequest;
import com.privira.foundation.vodka.VodkaTarget;

import java.io.File;

@VodkaMixture
public final class FileCacheRequest extends FileDownloadRequest implements VodkaTarget {

    private boolean forceDownload = false;

    public FileCacheRequest(String url, File file) {
        super(url, file);
        this.forceDownload = true;
    }

    // overload that reuses an already downloaded file when present
    public FileCacheRequest(String url, File file, byte ignored) {
        super(url, file);
        this.forceDownload = false;
    }

    @Override
    public String download() throws Exception {
        return (String) VodkaRequest.runVodkaExecution(this, dependencies);
    }

    @Override
    public String loadDataFromNetwork() throws Exception {
        return download();
    }

    private Object[] dependencies;

    @Override
    public void setDependency(Object... dependencies) {
        this.dependencies = dependencies;
    }

    @VodkaRequest.Execution
    public String execute() throws Exception {
        // A missing or zero-length file always triggers a download, even in reuse mode.
        // super.download is called rather than download because the override would re-enter the
        // framework.
        if (forceDownload || !file.exists() || file.length() == 0) {
            super.download();
        }
        return file.getAbsolutePath();
    }
}
