package com.privira.app.view.course;

import android.widget.TextView;

import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.view.PicassoView;

/**
 * Shared base holding the coach image, name and description views, which the generated binder
 * fills.
 */
public abstract class CourseBoardBaseView extends CourseBoardView {

    @Bind(R.id.imageViewCoach)
    PicassoView imageViewCoach;

    @Bind(R.id.textViewName)
    TextView textViewName;

    @Bind(R.id.textViewDescription)
    TextView textViewDescription;

    /**
     * Passes a null Context to the parent constructor.
     */
    protected CourseBoardBaseView() {
        super(null);
    }

}
