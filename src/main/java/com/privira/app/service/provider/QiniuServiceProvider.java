/*
 * Binds the Qiniu upload interface to a fixed base URL, with concurrency set to 1 at construction.
 */
package com.privira.app.service.provider;

import com.privira.app.service.api.QiniuInterface;

public class QiniuServiceProvider extends BaseServiceProvider<QiniuInterface> {
    public QiniuServiceProvider() {
        concurrency = 1;
    }

    @Override
    protected final Class<QiniuInterface> getInterfaceClass() {
        return QiniuInterface.class;
    }

    @Override
    protected final String getBaseUrl() {
        return "https://upload.qbox.me";
    }
}
