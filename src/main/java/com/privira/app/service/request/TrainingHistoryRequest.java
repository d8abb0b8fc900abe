/*
 * Loads training history up to an end time in seconds from the course service. Its cache key is
 * built from a fixed start date and the end date.
 */
package com.privira.app.service.request;

import android.util.Log;

import com.privira.app.entity.course.TrainingHistoryEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.CourseInterface;
import com.privira.foundation.vodka.VodkaRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class TrainingHistoryRequest extends ApiRequest<TrainingHistoryEntity[]> {

    /**
     * Starts at 1 and is not changed in this class, so execute asks for the first page.
     */
    int page = 1;
    int endTime;
    String cacheKey;

    public TrainingHistoryRequest(int endTime) {
        super(TrainingHistoryEntity[].class);
        this.endTime = endTime;
        // The start instant is fixed at one second after the epoch, so only the end day varies
        // between keys.
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(1000);
        Calendar endCal = Calendar.getInstance();
        // The long literal keeps the seconds-to-milliseconds product out of int range. In int
        // arithmetic it would overflow above 2,147,483 seconds.
        endCal.setTimeInMillis(endTime * 1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Both dates use the default time zone. Two end times on the same local day therefore give
        // the same key and share cached results.
        cacheKey = "TrainingHistory-" + sdf.format(startCal.getTime()) + ":" + sdf.format(endCal.getTime());
        Log.i("TrainingHistoryRequest", "TrainingHistoryRequest: cacheKey: " + cacheKey);
    }

    @VodkaRequest.Execution
    public TrainingHistoryEntity[] execute(@CourseService CourseInterface service) throws Exception {
        return service.getTrainingHistory(page, endTime);
    }

    @Override
    public Object getCacheKey() {
        return cacheKey;
    }

}
