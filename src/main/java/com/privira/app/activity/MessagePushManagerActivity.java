/*
 * Shows three toggles for whether push notifications arrive for comments, praise and new
 * followers, and keeps them in step with the account service. Loading and saving both read the
 * push client id from PushManager and both go through subscribeObservable, each passing a cache
 * key built by UserKeys from "getPushCategory". Loaded settings go to PushCategorySuccessCallback,
 * which receives this activity. Each tap flips one switch on screen and then posts all three
 * states together.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.privira.app.R;
import com.privira.app.entity.PushCategoryEntity;
import com.privira.app.entity.PushCategoryEntity.Accept;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.service.AccountServiceHolder;
import com.privira.app.service.PushCategoryUpdateRequest;
import com.privira.app.service.PushCategoryProvider;
import com.privira.app.service.PushCategoryTypeToken;
import com.privira.app.util.UserKeys;

public class MessagePushManagerActivity extends BaseImmersiveActivity implements View.OnClickListener {

    public static Intent createIntent(Context context) {
        return new Intent(context, MessagePushManagerActivity.class);
    }

    @Bind(R.id.comment_switch) TextView comment_switch;
    @Bind(R.id.praise_switch) TextView praise_switch;
    @Bind(R.id.fans_switch) TextView fans_switch;

    /**
     * fans_switch mirrors the follow flag of Accept; the switches' selected states are the only
     * on-screen copy of the settings.
     */
    void updateSwitches(Accept accept) {
        comment_switch.setSelected(accept.comment());
        praise_switch.setSelected(accept.praise());
        fans_switch.setSelected(accept.follow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        // ButterKnife.bind has to run before loadPushCategory and the listener setup, because it
        // fills the three @Bind fields.
        ButterKnife.bind(this);
        loadPushCategory();
        comment_switch.setOnClickListener(this);
        praise_switch.setOnClickListener(this);
        fans_switch.setOnClickListener(this);
    }

    final void loadPushCategory() {
        // The client id is passed to getPushCategory without a null check; only savePushCategory
        // tests for null.
        String clientId = PushManager.getInstance().getClientid(activity);
        subscribeObservable(
                new PushCategoryTypeToken()
                        .withCacheModeAndExpiry(AccountServiceHolder.getAccountService().getPushCategory(clientId),
                                UserKeys.buildUserKey("getPushCategory"),
                                0, Integer.MAX_VALUE),
                new PushCategorySuccessCallback(this)
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_switch:
                // The view flips before the save, so the posted entity already holds the new
                // value.
                comment_switch.setSelected(!comment_switch.isSelected());
                savePushCategory();
                break;
            case R.id.praise_switch:
                praise_switch.setSelected(!praise_switch.isSelected());
                savePushCategory();
                break;
            case R.id.fans_switch:
                fans_switch.setSelected(!fans_switch.isSelected());
                savePushCategory();
                break;
        }
    }

    private void savePushCategory() {
        String clientId = PushManager.getInstance().getClientid(activity);
        // Without a client id nothing is posted and the settings are loaded again instead; the
        // switch just flipped stays as toggled.
        if (clientId == null) {
            loadPushCategory();
        } else {
            // The constructor takes comment, fans, praise, in a different order from the field
            // declarations, so arguments must follow that order.
            PushCategoryEntity entity = new PushCategoryEntity(clientId,
                    comment_switch.isSelected(), fans_switch.isSelected(), praise_switch.isSelected());
            // The post's response is mapped through a PushCategoryProvider built from the sent
            // entity. The result is subscribed with the same user key loadPushCategory uses, and
            // failures go to PushCategoryErrorCallback.
            rx.Observable observable =
                    AccountServiceHolder.getAccountService()
                            .postPushCategory(entity)
                            .map(new PushCategoryProvider(entity));
            subscribeObservable(
                    new PushCategoryUpdateRequest().withCacheModeAndExpiry(
                            observable,
                            UserKeys.buildUserKey("getPushCategory"),
                            AccountServiceHolder.resolveState(false, true),
                            Integer.MAX_VALUE
                    ), new PushCategoryErrorCallback(this)
            );
        }
    }
}
