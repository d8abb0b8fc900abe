/*
 * Shows a two-column grid of hot sticker names under a full-width header, and opens
 * StickerFeedDetailActivity for the sticker that is tapped. Each onStart fetches the names with
 * GetHotStickerRequest and replaces mListData, which is also kept in the saved state under
 * "collection". The adapter puts a header at position 0 and moves every sticker down by one, and
 * the grid's span lookup follows that layout. Both row types pass the chosen sticker name to the
 * detail screen in the same extra.
 */
package com.privira.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.foundation.RecyclerListFragment;
import com.privira.app.foundation.ViewHolderFactory;
import com.privira.app.service.net.GetHotStickerRequest;
import com.privira.app.service.misc.ApiListener;

import java.util.ArrayList;
import java.util.List;

public class HotStickerFragment extends RecyclerListFragment {

    /**
     * Extra key for the sticker name. Class.toString() includes the "class " prefix, so the key is
     * "class com.privira.app.HotStickerFragment" followed by "Sticker".
     */
    public static final String STICKER_USERACTIVITY = HotStickerFragment.class.toString() + "Sticker";

    ArrayList<String> mListData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Swaps in the list saved by onSaveInstanceState, so the grid has data before the next
            // fetch completes.
            mListData = savedInstanceState.getStringArrayList("collection");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("collection", mListData);
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler = findRecyclerView(view);
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            {
                // With two spans per row, position 0 (the header) takes the whole width and every
                // sticker takes half, so stickers show two per row.
                setSpanSizeLookup(new SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (position == 0) {
                            return 2;
                        } else {
                            return 1;
                        }
                    }
                });
            }
        });

        recycler.setAdapter(mListAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so coming back to the fragment reloads the
        // list.
        getSpiceManager().execute(new GetHotStickerRequest(), new ApiListener<List<String>>() {
            @Override
            public void onRequestSuccess(List<String> stickers) {
                super.onRequestSuccess(stickers);
                // Cleared before adding, so a reload replaces the names instead of appending
                // duplicates.
                mListData.clear();
                mListData.addAll(stickers);
                mListAdapter.notifyDataSetChanged();
            }
        });
    }

    //头部ViewHolder
    class HeaderViewHolder extends RecyclerListAdapter.ViewHolder<Integer> implements View.OnClickListener {

        public HeaderViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_explore_sticker_header, parent, false));
        }

        public HeaderViewHolder(View view) {
            super(view);
            // All six header views get the same listener, and onClick tells them apart only by
            // their tags.
            int[] ids = new int[]{R.id.rjsd, R.id.jnt, R.id.cchsc, R.id.jxbmz, R.id.bxj, R.id.ftxkt};
            for (int id : ids) {
                View v = view.findViewById(id);
                v.setOnClickListener(this);
            }
        }

        @Override
        public void bind(Integer pos, int position) {
        }

        @Override
        public void onClick(View v) {
            // The sticker name comes from the clicked view's tag, which nothing in this class
            // sets, so each header view needs a tag in its layout for toString to succeed.
            String sticker = v.getTag().toString();
            Intent intent = new Intent(getActivity(), StickerFeedDetailActivity.class);
            intent.putExtra(STICKER_USERACTIVITY, sticker);
            startActivity(intent);
        }
    }

    class StickerViewHolder extends RecyclerListAdapter.ViewHolder<String> implements View.OnClickListener {

        TextView mStickerTitle;

        public StickerViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(getActivity()).inflate(R.layout.item_explore_sticker, parent, false));
        }

        public StickerViewHolder(View view) {
            super(view);
            mStickerTitle = (TextView) view.findViewById(R.id.tv_sticker);
            mStickerTitle.setOnClickListener(this);
        }

        @Override
        public void bind(String s, int id) {
            //利用 tag传参数
            mStickerTitle.setTag(s);
            mStickerTitle.setText(s);
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), StickerFeedDetailActivity.class);
            // The cast matches bind, which stores the sticker string as the tag.
            intent.putExtra(STICKER_USERACTIVITY, (String) v.getTag());
            startActivity(intent);
        }
    }

    private RecyclerListAdapter mListAdapter = new RecyclerListAdapter() {
        {
            // The item's class picks the holder: getItem returns an Integer only for the header
            // and a String for each sticker.
            registerFactory(Integer.class, new ViewHolderFactory<ViewHolder>() {
                @Override
                public ViewHolder createViewHolder(ViewGroup parent) {
                    return new HeaderViewHolder(parent);
                }
            });
            registerFactory(String.class, new ViewHolderFactory<ViewHolder>() {
                @Override
                public ViewHolder createViewHolder(ViewGroup parent) {
                    return new StickerViewHolder(parent);
                }
            });
        }

        @Override
        public Object getItem(int position) {
            // Position 0 yields the Integer 0 as the header item. For example, with five stickers
            // getItemCount is 6 and position 3 maps to mListData.get(2).
            if (position == 0)
                return position;
            return mListData.get(position - 1);
        }

        @Override
        public int getItemCount() {
            // One more than the data to make room for the header, so an empty list still shows the
            // header.
            return mListData.size() + 1;
        }
    };
}
