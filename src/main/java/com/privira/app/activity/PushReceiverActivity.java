/*
 * Receives taps from push notifications and finishes itself in the same onCreate, without showing
 * a screen. With a URI it routes to the resolved screen and reports a read statistic. Without one
 * it opens the splash screen when nothing else is in the task. When the intent carries both a task
 * id and a message id, it also sends delivery feedback to the push SDK.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.util.DeepLinkRouter;
import com.privira.app.util.UriIntents;
import com.privira.app.util.statistic.StatisticReporter;

public class PushReceiverActivity extends BaseActivity {
    
    public static final String TAG = PushReceiverActivity.class.getSimpleName() + ".TAG";

    public static final String ARG_TASK = TAG + ".arg_task";
    public static final String ARG_MESSAGE = TAG + ".arg_message";
    public static final String ARG_UUID = TAG + ".arg_uuid";
    public static final String ARG_MESSAGE_TYPE = TAG + ".arg_message_type";

    public static Intent createIntent(Context context, String taskId, String messageId, String uuid, Uri uri) {
        Intent intent = new Intent(context, PushReceiverActivity.class);
        intent.setData(uri);
        intent.putExtra(ARG_TASK, taskId);
        intent.putExtra(ARG_MESSAGE, messageId);
        intent.putExtra(ARG_UUID, uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri uri = intent.getData();

        if (uri == null) {
            // Without a URI there is nothing to route. The splash screen is started only when this
            // activity is the task root, that is, when no other screen of the app is beneath it.
            if (isTaskRoot()) {
                startActivity(new Intent(this, SplashActivity.class));
            }
        } else {
            Intent routeIntent = UriIntents.resolveViewIntent(this, uri);

            String page = DeepLinkRouter.getSecondPathSegment(uri);

            // The notification's uuid is copied onto the routed intent, so the target screen
            // receives it too.
            if (intent.hasExtra(ARG_UUID) && routeIntent != null) {
                String uuid = intent.getStringExtra(ARG_UUID);
                routeIntent.putExtra(ARG_UUID, uuid);
            }

            if (null != routeIntent) {
                startActivity(routeIntent);
            } else {
                Toast.makeText(this, R.string.error_no_intent_to_handle_uri, Toast.LENGTH_SHORT).show();
            }

            // These two extras use literal keys without the TAG prefix, unlike the ARG_ constants.
            String source = intent.getStringExtra(".arg_is_from");
            // The action code starts at "05", and the source picks a suffix: article gives
            // "05-01", plans give "05-02", activity or feed give "05-03". With a comment flag,
            // "-P" is appended and the flag joins the page. For example, source "article" with
            // flag "c" on page "x" gives action "05-01-P" and page "x-c".
            String action = "05";
            String commentFlag = intent.getStringExtra(".arg_is_comment");
            if (!TextUtils.isEmpty(commentFlag)) {
                page += "-" + commentFlag;
                if ("activity".equals(source) || "feed".equals(source)) {
                    action = "05-03-P";
                } else if ("article".equals(source)) {
                    action = "05-01-P";
                } else if ("course_plan".equals(source) || "single_plan".equals(source)) {
                    action = "05-02-P";
                }
            } else {
                if ("activity".equals(source) || "feed".equals(source)) {
                    action = "05-03";
                } else if ("article".equals(source)) {
                    action = "05-01";
                } else if ("course_plan".equals(source) || "single_plan".equals(source)) {
                    action = "05-02";
                }
            }

            boolean messageTypeFlag = intent.getBooleanExtra(ARG_MESSAGE_TYPE, false);
            // The boolean message-type extra is reported as "02" when true and "01" otherwise.
            String messageType = messageTypeFlag ? "02" : "01";
            String uuid = intent.getStringExtra(ARG_UUID);
            StatisticReporter.reportReadWithData(activity, page, action, uuid, "click", source, messageType);
        }

        if (intent.hasExtra(ARG_TASK) && intent.hasExtra(ARG_MESSAGE)) {
            // Feedback is sent only when both the task id and the message id are present, with
            // action code 90001.
            PushManager.getInstance().sendFeedbackMessage(getApplicationContext(), intent.getStringExtra(ARG_TASK), intent.getStringExtra(ARG_MESSAGE), 90001);
        }
        finish();
    }


}
