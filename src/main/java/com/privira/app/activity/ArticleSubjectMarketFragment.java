/*
 * Shows article subjects in a vertical list, loaded by one API call each time the view is created:
 * the first PAGE_SIZE subjects from offset 0, stamped with the current time. The call runs on the
 * io scheduler and its result is delivered on the main thread, where it replaces the subjects list
 * and refreshes the adapter. Each row holder keeps the subject it was last bound to, so a tap
 * opens that subject with its cover view.
 */
package com.privira.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.article.ArticleSubjectEntity;
import com.privira.app.errors.ActionSubscriber;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The subject market: every article subject with its cover, name and description. Tapping one
 * opens it, its cover leading the shared-element transition.
 */
public final class ArticleSubjectMarketFragment extends BaseFragment {

    /** Subjects asked for in one call. */
    private static final int PAGE_SIZE = 20;

    /**
     * Read by the adapter and replaced in onNext, both on the main thread.
     */
    final List<ArticleSubjectEntity> subjects = new ArrayList<>();

    final RecyclerView.Adapter<SubjectViewHolder> adapter = new RecyclerView.Adapter<SubjectViewHolder>() {
        @Override
        public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubjectViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_article_subject, parent, false));
        }

        @Override
        public void onBindViewHolder(SubjectViewHolder holder, int position) {
            holder.bind(subjects.get(position));
        }

        @Override
        public int getItemCount() {
            return subjects.size();
        }
    };

    public static ArticleSubjectMarketFragment newInstance() {
        return new ArticleSubjectMarketFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_subject_market, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // fromCallable defers the request until subscription, so the network call runs on the io
        // thread chosen by subscribeOn rather than here on the main thread.
        Observable<ArticleSubjectEntity[]> request = Observable.fromCallable(new Callable<ArticleSubjectEntity[]>() {
            @Override
            public ArticleSubjectEntity[] call() {
                return FitTimeRequests.getApi().getArticleSubjects(System.currentTimeMillis(), PAGE_SIZE, 0);
            }
        });
        // observeOn moves delivery back to the main thread, where touching the list and adapter is
        // allowed.
        subscribe(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                new ActionSubscriber<ArticleSubjectEntity[]>() {
                    @Override
                    public void onNext(ArticleSubjectEntity[] result) {
                        // The field outlives the view, so clearing first makes a repeated load
                        // replace the rows instead of appending a second copy.
                        subjects.clear();
                        Collections.addAll(subjects, result);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    final class SubjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final PicassoView cover;
        final TextView name;
        final TextView description;
        /**
         * Set on every bind; rows are recycled, so onClick must read this field rather than a
         * subject fixed at construction.
         */
        ArticleSubjectEntity subject;

        SubjectViewHolder(View itemView) {
            super(itemView);
            cover = (PicassoView) itemView.findViewById(R.id.subject_cover);
            name = (TextView) itemView.findViewById(R.id.subject_name);
            description = (TextView) itemView.findViewById(R.id.subject_description);
            itemView.setOnClickListener(this);
        }

        void bind(ArticleSubjectEntity subject) {
            this.subject = subject;
            name.setText(subject.getName());
            description.setText(subject.getDescription());
            if (subject.getCoverUrl() != null) {
                ImageLoader.loadImage(getActivity(), cover, subject.getCoverUrl());
            } else {
                cover.setImageDrawable(null);
            }
        }

        @Override
        public void onClick(View v) {
            ArticleSubjectActivity.start(getActivity(), subject, cover);
        }
    }
}
