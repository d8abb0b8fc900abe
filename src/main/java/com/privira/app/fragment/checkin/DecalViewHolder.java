/*
 * Binds one local decal row: it shows the decal's name and a Picasso thumbnail from the stored
 * file path, and turns a tap into a bitmap request. The tapped decal is read back from the
 * fragment's localDecals at the adapter position and requested through the fragment's bitmap
 * service. DecalImageCallback then passes the bitmap to the host.
 */
package com.privira.app.fragment.checkin;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.octo.android.robospice.SpiceManager;
import com.privira.app.R;
import com.privira.app.entity.checkin.DecalEntity;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.ScreenMetrics;
import com.privira.foundation.io.BitmapRequest;

final class DecalViewHolder extends BaseViewHolder implements View.OnClickListener {

    final DecalUpdateFragment fragment;

    public TextView nameView;

    public ImageView iconView;

    public DecalViewHolder(DecalUpdateFragment decalUpdateFragment, ViewGroup parent) {
        this(decalUpdateFragment, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decal, parent, false));
    }

    private DecalViewHolder(DecalUpdateFragment decalUpdateFragment, @NonNull View itemView) {
        super(itemView);
        fragment = decalUpdateFragment;
        nameView = (TextView) itemView.findViewById(R.id.decal_name);
        iconView = (ImageView) itemView.findViewById(R.id.decal_icon);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void bind(Object o, int position) {
        DecalEntity.DecalItem decal = (DecalEntity.DecalItem) o;
        nameView.setText(decal.getDecalName());
        FragmentActivity context = fragment.getActivity();
        ImageView imageView = iconView;
        String decalPath = TextUtils.isEmpty(decal.getDecalImageUrl()) ? null : "file://" + decal.getDecalImageUrl();

        // Clearing the image stops a recycled row from showing a previous decal's icon.
        if (TextUtils.isEmpty(decalPath))
            imageView.setImageDrawable(null);
        else {
            String imageUrl = ImageLoader.buildThumbnailUrl(decalPath,
                    0);
            // Loading is skipped when the activity is no longer usable, and an
            // IllegalStateException from Picasso is caught so that binding during teardown does
            // not crash.
            if (ImageLoader.isContextAlive(context)) {
                try {
                    Picasso.with(context)
                            .load(imageUrl)
                            .into(imageView, null);
                } catch (IllegalStateException e) {
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // A row that was removed or not yet laid out has no position, so the tap is ignored.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
        // Reads the same localDecals entry the adapter bound at this position and turns its stored
        // path into a file URI.
        String decalPath = "file://" + fragment.localDecals.get(getAdapterPosition()).getDecalImageUrl();
        BitmapRequest request = new BitmapRequest(decalPath, ScreenMetrics.INSTANCE.getScreenWidth(), ScreenMetrics.INSTANCE.getScreenWidth());
        SpiceManager spiceManager = (SpiceManager) fragment.serviceAgent.getService(BaseFragment.BITMAP_SERVICE_KEY);
        spiceManager.execute(request, new DecalImageCallback(this));
    }
}
