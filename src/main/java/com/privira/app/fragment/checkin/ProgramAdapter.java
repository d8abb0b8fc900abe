/*
 * Binds the fragment's flat displayItems list to a RecyclerView and chooses one of four holder
 * kinds from each item's key_type string. getItemViewType maps the type to a small integer,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it from the same map
 * by position. The adapter keeps no items of its own and reads the fragment's list on every call,
 * so the list must not change without the adapter being notified.
 */
package com.privira.app.fragment.checkin;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.util.ImageLoader;

final class ProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ProgramAdapter(ProgramFragment fragment) {
        this.fragment = fragment;
    }
    final ProgramFragment fragment;

    // 1: title, 2: course, 3: history, 4: hot program
    @Override
    public final int getItemViewType(final int position) {
        // An unrecognised key_type falls back to 1, so that item is shown as a title row.
        switch (fragment.displayItems.get(position).get("key_type")) {
            case "type_title":
                return 1;
            case "type_course":
                return 2;
            case "type_hotprogram":
                return 4;
            case "type_history":
                return 3;
            default:
                return 1;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // getItemViewType only returns 1 to 4, so one of these branches always assigns the holder.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                viewHolder = new TitleViewHolder(fragment, parent);
                break;
            case 2:
                viewHolder = new CourseViewHolder(fragment, parent);
                break;
            case 4:
                viewHolder = new HotProgramViewHolder(fragment, parent);
                break;
            case 3:
                viewHolder = new HistoryViewHolder(fragment, parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Binding dispatches on holder class. loadItems stores course scores as decimal strings,
        // and they are parsed back to int for the score_program format, so a non-numeric key_score
        // throws NumberFormatException.
        if (viewHolder instanceof TitleViewHolder) {
            ((TitleViewHolder) viewHolder).nameView.setText(fragment.displayItems.get(position).get("key_name"));
        } else if (viewHolder instanceof CourseViewHolder) {
            ((CourseViewHolder) viewHolder).nameView.setText(fragment.displayItems.get(position).get("key_name"));
            ((CourseViewHolder) viewHolder).scoreView.setText(fragment.getString(R.string.score_program, Integer.parseInt(fragment.displayItems.get(position).get("key_score"))));
            // The last ImageLoader argument differs by cell: 1 for course covers and 0 for hot
            // program images.
            ImageLoader.loadImage(fragment.getActivity(),
                    ((CourseViewHolder) viewHolder).imageView,
                    fragment.displayItems.get(position).get("key_image_ul"),
                    1);
        } else if (viewHolder instanceof HotProgramViewHolder) {
            ImageLoader.loadImage(fragment.getActivity(),
                    ((HotProgramViewHolder) viewHolder).imageView,
                    fragment.displayItems.get(position).get("key_image_ul"),
                    0);
        } else if (viewHolder instanceof HistoryViewHolder) {
            ((HistoryViewHolder) viewHolder).nameView.setText(fragment.displayItems.get(position).get("key_name"));
        }
    }

    @Override
    public final int getItemCount() {
        // The count includes the title rows, because they live in the same list as the items.
        return fragment.displayItems.size();
    }

}
