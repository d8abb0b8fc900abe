/*
 * Decodes a raw resource into a Movie and draws it frame by frame: onDraw derives the frame time
 * from the clock since movieStart and schedules the next frame unless paused, while setPaused
 * shifts movieStart so playback picks up at the held frame.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF from a raw resource, looping, unless paused (then the current frame stays).
 */
public class GifView extends View {

    public boolean paused;
    private Movie movie;
    private long movieStart;
    private int currentTime;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovieResource(int rawRes) {
        try (InputStream in = getResources().openRawResource(rawRes)) {
            movie = Movie.decodeStream(in);
        } catch (IOException ignored) {
            // closing the stream failed; the decoded movie is still usable
        }
        // Zero marks the start as unset, so the next onDraw restarts the clock at frame zero.
        movieStart = 0;
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // Example: held at 400 ms and resumed at clock 10000, movieStart becomes 9600, so onDraw
        // computes 400 again.
        if (!paused) {
            // resumes from the frame it stopped on
            movieStart = SystemClock.uptimeMillis() - currentTime;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            // A movie reporting no duration is timed on a 1000 ms cycle, which also keeps the
            // modulo from dividing by zero.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            // For a 1500 ms movie, 3700 ms after start gives frame time 700.
            currentTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentTime);
        canvas.save();
        if (movie.width() > 0 && movie.height() > 0) {
            // Each axis is scaled on its own, so the movie fills the view without keeping its
            // aspect ratio.
            canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        }
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
