/*
 * Turns a whole course or a single workout into a queue of media files that are not yet in app
 * storage under workout/<repId>/, then downloads them one at a time through the spice manager.
 * downloadCourse and downloadWorkout build the queue and call startDownload. startDownload resets
 * the counters and hands the queue to processQueue, which requests only the head.
 * WorkoutDownloadListener then polls each finished entry and calls processQueue again until
 * doneCount reaches totalCount. The listener callback hears of start, progress, finish and
 * failure. The static helpers build a course model for a workout and playback items from the files
 * already on disk.
 */
package com.privira.app.course;

import android.app.Activity;
import android.content.Context;

import com.octo.android.robospice.SpiceManager;
import com.privira.app.R;
import com.privira.app.course.ui.CourseViewCallback;
import com.privira.app.entity.course.CourseEntity;
import com.privira.app.entity.course.WorkoutEntity;
import com.privira.app.entity.course.WorkoutPeriodEntity;
import com.privira.app.entity.course.WorkoutRepEntity;
import com.privira.app.entity.course.WorkoutSetEntity;
import com.privira.app.entity.course.extra.BasicCourseModel;
import com.privira.app.entity.course.extra.MediaItemModel;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.service.request.FileCacheRequest;
import com.privira.app.util.ToastHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * business logic end of workout download.
 */

public final class CourseDownloadManager {

    /**
     * The activity is only used for the already-downloaded toast. The spice manager is copied into
     * spiceManager each time a download starts.
     */
    public CourseDownloadManager(Activity activity, SpiceManager cacheSpiceManager) {
        this.activity = activity;
        this.cacheSpiceManager = cacheSpiceManager;
    }

    /**
     * Gathers the course's workouts from workouts() when that list is non-empty, otherwise by
     * flattening each period's workouts in period order. It then queues every file that is still
     * missing.
     */
    public final void downloadCourse(CourseEntity courseEntity) {
        if (courseEntity.workouts() != null && courseEntity.workouts().size() > 0) {
            pendingTasks = buildQueue(courseEntity.workouts());
        } else {
            List<WorkoutPeriodEntity> workoutPeriodEntities = courseEntity.periods();
            List<WorkoutEntity> workoutEntities = new ArrayList<>();
            for (int i = 0; i < workoutPeriodEntities.size(); i++) {
                WorkoutPeriodEntity workoutPeriodEntity = workoutPeriodEntities.get(i);
                workoutEntities.addAll(workoutPeriodEntity.getWorkouts());
            }
            pendingTasks = buildQueue(workoutEntities);
        }
        // If every file already exists, a toast is shown instead of starting, and listener
        // callbacks do not fire.
        if (isQueueEmpty()) {
            ToastHelper.showToastFromResource(activity, R.string.course_has_download_all);
        } else {
            downloadAll = false;
            startDownload();
        }
    }

    /**
     * Queues the missing files of one workout and starts them. It returns false without starting
     * when the queue is null (a rep directory could not be created) or empty.
     */
    public final boolean downloadWorkout(WorkoutEntity workoutEntity) {
        pendingTasks = buildWorkoutQueue(workoutEntity);
        if (isQueueEmpty()) {
            return false;
        }
        downloadAll = true;
        startDownload();
        return true;
    }

    // 课程.

    public static BasicCourseModel buildCourseModel(CourseEntity courseEntity, WorkoutEntity currentWorkoutEntity, int workoutIndex) {
        // Builds the model for one workout of the course: workoutIndex becomes the current day,
        // and the duration comes from the workout rather than the course.
        BasicCourseModel courseModel;
        courseModel = new BasicCourseModel(null, courseEntity.id(), currentWorkoutEntity.id(), courseEntity.courseType(), courseEntity.workoutType(), currentWorkoutEntity.duration(), courseEntity.count());
        courseModel.setCourseName(courseEntity.name());
        courseModel.setCurrentDay(workoutIndex);
        courseModel.setCourseImageUrl(courseEntity.coverImageUrl());
        courseModel.setCourseDescription(courseEntity.description());
        // The event data type is chosen by an exact match on the course type; for example "plan"
        // gives "02-C-04". Any unlisted type leaves the event data type unset.
        if ("single".equals(courseEntity.courseType())) {
            courseModel.setEventDataType("02-C-02");
        } else if ("suite".equals(courseEntity.courseType())) {
            courseModel.setEventDataType("02-C-03");
        } else if ("schedule".equals(courseEntity.courseType())) {
            courseModel.setEventDataType("02-C-01");
        } else if ("plan".equals(courseEntity.courseType())) {
            courseModel.setEventDataType("02-C-04");
        } else if ("single_plan".equals(courseEntity.courseType())) {
            courseModel.setEventDataType("02-C-05");
        }
        return courseModel;
    }

    // 运动

    public static ArrayList<MediaItemModel> buildMediaItems(Context context, WorkoutEntity workoutEntity) throws IOException {
        // Builds one playback item per non-null set, in set order. Missing or null sets give an
        // empty list rather than an error.
        ArrayList<MediaItemModel> mediaItems = new ArrayList<>();
        File rootDir = new File(context.getFilesDir(), "workout/");
        if (workoutEntity != null) {
            List<WorkoutSetEntity> sets = workoutEntity.sets();
            if (sets != null) {
                for (int i = 0; i < sets.size(); i++) {
                    WorkoutSetEntity set = sets.get(i);
                    WorkoutRepEntity rep = set.rep();
                    if (set != null) {
                        MediaItemModel model = new MediaItemModel();
                        model.setmType(set.type());
                        model.setmDuration(set.duration());
                        model.setmRepeatCount(set.count());
                        model.setmWeight(set.weight());
                        if (rep != null) {
                            List<String> tipVoicePathList = new ArrayList<>();
                            File repDir = new File(rootDir, rep.id());
                            // In an existing rep directory, files are matched by suffix. Every tip
                            // voice path is collected, while the action voice, video and icon each
                            // keep the last match. File.listFiles returns files in no guaranteed
                            // order, so the order of tip voices is not fixed.
                            if (repDir.exists()) {
                                for (File file : repDir.listFiles()) {
                                    if (file.getName().endsWith("-tip_voice.mp3")) {
                                        tipVoicePathList.add(file.getCanonicalPath());
                                    } else if (file.getName().endsWith("-action_voice.mp3")) {
                                        model.setmActionVoicePath(file.getCanonicalPath());
                                    } else if (file.getName().endsWith("-video.mp4")) {
                                        model.setmVideoPath(file.getCanonicalPath());
                                    } else if (file.getName().endsWith("-icon.jpeg")) {
                                        model.setmIconPath(file.getCanonicalPath());
                                    }
                                }
                            } else {
                                // When there is no local directory, the rep's remote video URL is
                                // used, so playback can stream instead.
                                model.setmVideoPath(rep.videoUrl());
                            }
                            model.setmTipVoicePathList(tipVoicePathList);
                            model.setRepId(rep.id());
                            model.setmMediaName(rep.name());
                            model.setmDifficult(rep.difficult());// 难度
                            model.setmApplicance(rep.applicance());
                            model.setmBodyPartList(rep.bodyParts());// 身体区域
                            model.setmMediaDescription(rep.description());// 具体描述
                        }
                        mediaItems.add(model);
                        // The position is set after the add, so it equals the new list size: the
                        // first item gets 1, the second gets 2.
                        model.setPosition(mediaItems.size());
                    }
                }
            }
        }
        return mediaItems;
    }

    /**
     * totalCount must be set before the first request, because WorkoutDownloadListener compares
     * doneCount with it to detect the last file. onDownloadStart fires after the first request has
     * been submitted.
     */
    private void startDownload() {
        spiceManager = cacheSpiceManager;
        doneCount = 0;
        if (isQueueEmpty()) {
            totalCount = 0;
        } else {
            totalCount = pendingTasks.size();
        }
        processQueue(pendingTasks);

        if (listener != null) {
            listener.onDownloadStart();
        }
    }

    private boolean isQueueEmpty() {
        return pendingTasks == null || pendingTasks.isEmpty();
    }

    /**
     * Files still to fetch in the current run; replaced on each downloadCourse or downloadWorkout
     * call. The head stays queued until its request succeeds.
     */
    private Queue<CacheEntry> pendingTasks;

    private SpiceManager spiceManager;
    private SpiceManager cacheSpiceManager;

    /**
     * An empty queue reports finish at once. Otherwise peek leaves the head in place, and the
     * listener polls it only after success.
     */
    final void processQueue(Queue<CacheEntry> queue) {
        if (queue.isEmpty()) {
            if (listener != null) {
                listener.onDownloadFinish();
            }
            return;
        }
        CacheEntry entry = queue.peek();
        // The request is executed under its own cache key. The listener carries the same queue so
        // it can continue with the next entry.
        FileCacheRequest request = new FileCacheRequest(entry.key, entry.file, (byte) 0);
        // 保证按顺序下载
        spiceManager.execute(request, request.getCacheKey(), -1L, new WorkoutDownloadListener(this, queue));
    }

    /**
     * Concatenates the per-workout queues in workout order. A workout whose queue is null
     * (directory creation failed) or empty adds nothing, and the rest still proceed.
     */
    private Queue<CacheEntry> buildQueue(List<WorkoutEntity> tempWrokouts) {
        Queue<CacheEntry> queue = new LinkedBlockingQueue<>();
        for (int i = 0; i < tempWrokouts.size(); i++) {
            WorkoutEntity workoutEntity = tempWrokouts.get(i);
            Queue<CacheEntry> tempQueue = buildWorkoutQueue(workoutEntity);
            if (tempQueue != null && !tempQueue.isEmpty()) {
                queue.addAll(tempQueue);
            }
        }
        return queue;
    }

    /**
     * Collects the files to fetch for one workout, skipping files that already exist, so after a
     * partial download only the remainder is queued.
     */
    private Queue<CacheEntry> buildWorkoutQueue(WorkoutEntity workoutEntity) {
        Queue<CacheEntry> queue = new LinkedBlockingQueue<>();
        boolean fromPart = false;
        List<WorkoutSetEntity> sets;
        // Part-based sets are used only when the workout has parts and both a current part and a
        // current group exist; otherwise the workout's own sets are used.
        if (workoutEntity.parts() != null && workoutEntity.parts().size() > 0
                && workoutEntity.getCurrentWorkoutPartEntity() != null
                && workoutEntity.getCurrentWorkoutPartEntity().getCurrentWorkoutGroupEntity() != null) {
            sets = workoutEntity.getCurrentWorkoutPartEntity().getCurrentWorkoutGroupEntity().getSets();
            fromPart = true;
        } else {
            sets = workoutEntity.sets();
        }

        if (sets != null && sets.size() > 0) {
            for (int i = 0; i < sets.size(); i++) {
                WorkoutRepEntity repEntity = sets.get(i).rep();
                if (repEntity != null) {
                    // mp4
                    String downloadDir = "workout/" + repEntity.id();
                    File downloadFile = new File(FitTimeApplication.getContext().getFilesDir(), downloadDir);
                    // If a rep directory neither exists nor can be created, a low-memory toast is
                    // shown and null is returned for the whole workout, dropping entries already
                    // queued for earlier reps.
                    if (!downloadFile.exists() && !downloadFile.mkdirs()) {
                        ToastHelper.showToastFromResource(FitTimeApplication.getContext(), R.string.low_memory);
                        return null;
                    }

                    File mp4File = new File(downloadFile, repEntity.id() + "-video.mp4");
                    File iconFile = new File(downloadFile, repEntity.id() + "-icon.jpeg");
                    File voiceFile = new File(downloadFile, repEntity.id() + "-action_voice.mp3");
                    // Part-based reps download their instruction video, while other reps download
                    // the regular video. Both are saved as <repId>-video.mp4, where
                    // buildMediaItems finds them by suffix.
                    String fileUrl = fromPart ? repEntity.instructionVideoUrl() : repEntity.videoUrl();
                    if (!mp4File.exists()) {
                        queue.offer(new CacheEntry(this, fileUrl, mp4File));
                    }

                    // Voice, icon and tip voice files are fetched only for non-part sets, and only
                    // when their URL is not blank.
                    if (!fromPart) {
                        // voice
                        if (!voiceFile.exists() && org.apache.commons.lang3.StringUtils.isNotBlank(repEntity.actionVoiceUrl())) {
                            queue.offer(new CacheEntry(this, repEntity.actionVoiceUrl(), voiceFile));
                        }

                        // jpeg
                        if (!iconFile.exists() && org.apache.commons.lang3.StringUtils.isNotBlank(repEntity.iconUrl())) {
                            queue.offer(new CacheEntry(this, repEntity.iconUrl(), iconFile));
                        }

                        // tipVoice
                        List<String> tipVoices = repEntity.tipVoiceUrls();
                        for (int y = 0; y < tipVoices.size(); y++) {
                            // The file name is the rep id followed by the list index; for example,
                            // rep "r1" with index 2 gives r12-tip_voice.mp3. Blank URLs are
                            // skipped, which leaves a gap in the numbering.
                            File voiceTipFile = new File(downloadFile, repEntity.id() + y + "-tip_voice.mp3");
                            if (!voiceTipFile.exists() && org.apache.commons.lang3.StringUtils.isNotBlank(tipVoices.get(y))) {
                                queue.offer(new CacheEntry(this, tipVoices.get(y), voiceTipFile));
                            }
                        }
                    }
                }
            }
        }

        return queue;
    }

    private Activity activity;
    /**
     * May be null, in which case downloads run without start, progress, finish or failure
     * callbacks.
     */
    public CourseViewCallback listener;
    /**
     * Files completed in the current run; incremented by WorkoutDownloadListener.
     */
    int doneCount;
    /**
     * Queue length captured at start. Zero means no run is active, and success callbacks that
     * arrive then are ignored.
     */
    int totalCount;
    /**
     * False for a whole-course download and true for a single workout; set just before the
     * download starts.
     */
    public boolean downloadAll;

}
