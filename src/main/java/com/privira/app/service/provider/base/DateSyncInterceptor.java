package com.privira.app.service.provider.base;

import a.an;
import a.ao;
import a.bf;

import com.privira.app.util.DateUtils;

import java.io.IOException;
import java.util.Date;

public final class DateSyncInterceptor implements an {

    @Override
    public final bf a(ao chain) throws IOException {
        bf response = chain.a(chain.a());
        // Any failure reading or parsing the Date header is only printed; the response is always
        // returned.
        try {
            String dateString = response.a("Date");
            Date date = new Date(dateString);
            DateUtils.syncDate(date);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return response;
    }
}
