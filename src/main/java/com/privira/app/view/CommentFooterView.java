package com.privira.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privira.app.R;

/**
 * The comment bar under a feed or article: the "@" mention button, the comment field and the send
 * button. CommentFooterController wires them up.
 */
public class CommentFooterView extends LinearLayout {

    public final View viewAt;
    public final EditText editTextComment;
    public final View sendComment;

    public CommentFooterView(Context context) {
        this(context, null);
    }

    public CommentFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_comment_footer, this, true);
        viewAt = findViewById(R.id.viewAt);
        editTextComment = (EditText) findViewById(R.id.editTextComment);
        sendComment = findViewById(R.id.sendComment);
    }
}
