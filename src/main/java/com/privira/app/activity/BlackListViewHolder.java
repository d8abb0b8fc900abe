/*
 * Shows one blocked user in the black list, with avatar, name and description, and reacts to taps
 * on the row. Tapping the remove label opens a confirmation dialog whose buttons are
 * BlackListCancelListener and BlackListConfirmListener, while a tap anywhere else on the row opens
 * that user's profile. bind stores the entity in boundEntity, which both the click handler and the
 * confirm listener read, so there is no user to act on before the first bind.
 */
package com.privira.app.activity;

import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.BlackUserEntity;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.ProfileTextView;

/**
 * Black list item
 * 
 */
final class BlackListViewHolder extends BaseViewHolder implements View.OnClickListener {

	public BlackListViewHolder(BlackListActivity activity, ViewGroup parentView) {
		// Inflated without attaching, because the RecyclerView adds the row itself and parentView
		// only supplies layout parameters.
		this(activity, LayoutInflater.from(activity.activity).inflate(R.layout.item_black_list, parentView, false));
	}

	private BlackListViewHolder(BlackListActivity activity, @NonNull View itemView) {
		super(itemView);

		this.activity = activity;
		iconView = (ImageView) itemView.findViewById(R.id.black_list_icon);
		usernameView = (ProfileTextView) itemView.findViewById(R.id.black_list_username);
		descriptionView = (TextView) itemView.findViewById(R.id.black_list_description);
		removeView = (TextView) itemView.findViewById(R.id.black_list_remove);

		// The row and the remove label share this listener, and onClick tells them apart by view
		// id.
		itemView.setOnClickListener(this);
		removeView.setOnClickListener(this);
	}

	final BlackListActivity activity;
	private ImageView iconView;
	private ProfileTextView usernameView;
	private TextView descriptionView;
	private TextView removeView;
	BlackUserEntity boundEntity;

	@Override
	public void bind(@NonNull Object object, int position) {
		BlackUserEntity userEntity = (BlackUserEntity) object;
		this.boundEntity = userEntity;
		ImageLoader.loadHeadImage(activity.activity, iconView, userEntity.getBannedUser().getAvatarUrl(), 8);
		usernameView.setProfile(userEntity.getBannedUser());
		descriptionView.setText(userEntity.getBannedUser().getDescription());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.black_list_remove:
			AlertDialog dialog = new AlertDialog.Builder(activity.activity)
					.setTitle("确定移出黑名单?")
					.setNegativeButton(
							"取消",
							new BlackListCancelListener(this))
					.setPositiveButton(
							"确定",
							new BlackListConfirmListener(this))
					.create();
			// A stray touch outside does not close the dialog, so the user has to pick one of its
			// two buttons.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			break;
		default:
			ProfileActivity.start(activity.activity, boundEntity.getBannedUser().getUserId());
			break;
		}
	}
}
