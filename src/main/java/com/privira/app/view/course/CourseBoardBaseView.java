package com.privira.app.view.course;

import android.content.Context;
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
     * Passes the Context to the parent constructor, which inflates and binds the layout with it.
     */
    protected CourseBoardBaseView(Context context) {
        super(context);
    }

}
