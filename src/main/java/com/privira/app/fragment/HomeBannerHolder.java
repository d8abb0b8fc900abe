/*
 * Page holder for the home banner carousel. createView inflates the page, UpdateUI loads its image
 * and remembers its position, and a click uses that position to look up the banner in the
 * fragment's banners list. Article banners open the detail screen by id, and other types are
 * resolved to a view intent, with a toast when nothing can handle it.
 */
package com.privira.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.activity.ArticleDetailActivity;
import com.privira.app.entity.HomeBannerEntity;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.UriIntents;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.PicassoView;

final class HomeBannerHolder implements View.OnClickListener, com.bigkoo.convenientbanner.holder.Holder {

    final HomePageFragment fragment;

    private PicassoView imageView;

    HomeBannerHolder(HomePageFragment homePageFragment) {
        fragment = homePageFragment;
    }

    @Override
    public void UpdateUI(Context context, int position, Object data) {
        // createView must run first, because imageView is only assigned there. The data for each
        // page is the banner image's URL string.
        String url = (String) data;
        ImageLoader.loadImage(fragment.getActivity(), imageView, url, 1);
        imageView.setOnClickListener(this);
        this.position = position;
    }

    @Override
    public View createView() {
        View banner = LayoutInflater.from(FitTimeApplication.getContext()).inflate(R.layout.item_home_header_banner, null);
        imageView = (PicassoView) banner.findViewById(R.id.image_view);
        return banner;
    }

    private int position;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_view: {
                // position is the value stored by the last UpdateUI call, so banners must line up
                // index by index with the pages the carousel was given.
                HomeBannerEntity banner = fragment.banners.get(position);

                // The reported position is one-based: position 0 is reported as "1".
                StatisticReporter.reportReadWithType(fragment.getContext(), banner.target
                        (), "", "", String.valueOf(position + 1));

                String link = banner.target();
                if (banner.type().intern().equals("article")) {
                    ArticleDetailActivity.startById(fragment.getActivity(), link);
                } else {
                    Intent intent = UriIntents.resolveViewIntent(fragment.getActivity(),
                            HomeBannerEntity.parseTarget(banner));
                    if (intent != null) {
                        fragment.startActivity(intent);
                    } else {
                        Toast.makeText(fragment.getActivity(), R.string.error_no_intent_to_handle_uri, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}
