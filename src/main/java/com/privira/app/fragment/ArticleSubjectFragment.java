/*
 * Shows one article subject. The entity passed in through newInstance is drawn at once, and a
 * fresh copy fetched on an IO thread replaces it when it arrives. Both paths go through
 * showSubject, which fills the header views and refills the articles list that the inner adapter
 * reads by position. The fragment must be created through newInstance, because onCreate reads the
 * subject from its arguments and onViewCreated uses it before any network result.
 */
package com.privira.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.article.ArticleEntity;
import com.privira.app.entity.article.ArticleSubjectEntity;
import com.privira.app.errors.ActionSubscriber;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;
import com.privira.app.viewholder.ArticleViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One article subject: its cover (the shared-element target), name and description, then its
 * articles, loaded in full from the server; tapping an article opens it.
 */
public final class ArticleSubjectFragment extends BaseFragment {

    /**
     * The class-name prefix keeps this key apart from other keys in the same arguments Bundle.
     */
    private static final String ARG_SUBJECT = ArticleSubjectFragment.class.getSimpleName() + ".arg_subject";

    ArticleSubjectEntity subject;

    /**
     * Backs the adapter. It changes only inside showSubject, and each change is followed by
     * notifyDataSetChanged.
     */
    final List<ArticleEntity> articles = new ArrayList<>();

    private PicassoView cover;
    private TextView name;
    private TextView description;

    final RecyclerView.Adapter<ArticleViewHolder> adapter = new RecyclerView.Adapter<ArticleViewHolder>() {
        @Override
        public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArticleViewHolder(getActivity(), parent);
        }

        @Override
        public void onBindViewHolder(ArticleViewHolder holder, int position) {
            holder.bind(articles.get(position), position);
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }
    };

    public static ArticleSubjectFragment newInstance(ArticleSubjectEntity subject) {
        ArticleSubjectFragment fragment = new ArticleSubjectFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SUBJECT, subject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was built without arguments, because getArguments then returns
        // null.
        subject = getArguments().getParcelable(ARG_SUBJECT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_subject, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cover = (PicassoView) view.findViewById(R.id.subject_cover);
        name = (TextView) view.findViewById(R.id.subject_name);
        description = (TextView) view.findViewById(R.id.subject_description);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        showSubject(subject);
        // Copied into a final local so the background callable asks for the subject shown now,
        // even if the field is replaced later.
        final String subjectId = subject.getId();
        Observable<ArticleSubjectEntity> request = Observable.fromCallable(new Callable<ArticleSubjectEntity>() {
            @Override
            public ArticleSubjectEntity call() {
                return FitTimeRequests.getApi().getArticleSubject(subjectId);
            }
        });
        // The request runs on Schedulers.io, and the result comes back on the main thread, which
        // showSubject needs because it touches views.
        subscribe(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                new ActionSubscriber<ArticleSubjectEntity>() {
                    @Override
                    public void onNext(ArticleSubjectEntity result) {
                        // The field is updated too, so later code sees the server's version rather
                        // than the argument's.
                        subject = result;
                        showSubject(result);
                    }
                });
    }

    final void showSubject(ArticleSubjectEntity subject) {
        name.setText(subject.getName());
        description.setText(subject.getDescription());
        // Without a cover URL, the previous image stays in place.
        if (subject.getCoverUrl() != null) {
            ImageLoader.loadImage(getActivity(), cover, subject.getCoverUrl());
        }
        // Clearing first makes a second call replace the rows rather than append to them. A null
        // article list leaves the list empty.
        articles.clear();
        if (subject.getArticles() != null) {
            articles.addAll(subject.getArticles());
        }
        adapter.notifyDataSetChanged();
    }
}
