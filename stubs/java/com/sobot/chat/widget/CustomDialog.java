// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: a two-option dialog (0 confirm, 1 cancel) that
// reports the choice to its listener.
package com.sobot.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class CustomDialog extends Dialog {

    public DialogClickListener listener;

    public CustomDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(option(context, android.R.string.ok, 0));
        layout.addView(option(context, android.R.string.cancel, 1));
        setContentView(layout);
    }

    private Button option(Context context, int label, final int which) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(which);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }
}
