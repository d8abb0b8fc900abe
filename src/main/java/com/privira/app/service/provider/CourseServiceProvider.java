/*
 * Binds the course API interface to a base URL chosen from the current AppEnvironment, either a
 * production or a sandbox host. For any other environment value, getBaseUrl returns null before
 * BaseServiceProvider applies serverUrl.
 */
package com.privira.app.service.provider;

import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.api.CourseInterface;
import com.privira.app.service.AppEnvironment;

public class CourseServiceProvider extends BaseServiceProvider<CourseInterface> {
    @Override
    public final String getBaseUrl() {
        FitTimeApplication.getContext();
        String url = null;
        switch (AppEnvironment.getEnvironment()) {
            case PRODUCTION:
                url = "https://course.service.example";
                break;
            case SANDBOX:
                url = "https://coursetest.service.example";
                break;
        }
        return url;
    }

    @Override
    protected final Class<CourseInterface> getInterfaceClass() {
        return CourseInterface.class;
    }
}
