package com.privira.app.service.provider.base;

import a.an;
import a.ao;
import a.bf;

import com.privira.app.event.IntEvent;
import com.privira.app.event.ToggleEvent;
import com.privira.app.util.LoginHelper;

import java.io.IOException;

/**
 * This interceptor reacts to incoming error status codes
 * <tt>451</tt> and <tt>401</tt>.
 */
public final class ErrorStatusInterceptor implements an {

    @Override
    public final bf a(ao chain)
            throws IOException {
        bf response = chain.a(chain.a());
        // Side effects only: the response is returned unchanged for every status. A 401 also logs
        // the user out.
        if (response.c == 451) {
            IntEvent.post(response.c);
        } else if (response.c == 401) {
            LoginHelper.logout();
            ToggleEvent.post(false);
        }
        return response;
    }
}
