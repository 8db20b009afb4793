/*
 * Shows a two-button confirmation with a caller-supplied message and, on confirm, logs the account
 * out. The constructor only stores the message. onCreate attaches the layout, then initViews looks
 * up the views, shows the text and routes both buttons to onClick. Cancel only dismisses. Confirm
 * dismisses, resets Prefs through resetPreservingUuid, leaves the chat room and finishes
 * AccountServiceActivity through ActivityStack.
 */
package com.belsavel.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belsavel.app.ActivityStack;
import com.belsavel.app.R;
import com.belsavel.app.activity.AccountServiceActivity;
import com.belsavel.app.chatroom.ChatRoomManager;
import com.belsavel.app.utils.Prefs;

/**
 * @ClassName: AccountLogoutDialog
 */
public class AccountLogoutDialog extends Dialog implements View.OnClickListener {
    private Button cancelButton, confirmButton;
    private TextView messageView;
    private String message;

    public AccountLogoutDialog(Context context, String message) {
        super(context, 2131820790);
        this.message = message;
    }

    private void initViews() {
        cancelButton = findViewById(R.id.button_cancel);
        confirmButton = findViewById(R.id.button_confirm);
        // The content layout must hold a view with this id, or setText throws.
        messageView = findViewById(com.belsavel.app.R.id.message);
        messageView.setText(message);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_confirm:
                dismiss();
                Prefs.resetPreservingUuid();
                ChatRoomManager.quitChatRoom();
                ActivityStack.getInstance().finishActivities(AccountServiceActivity.class);
                break;
            case R.id.button_cancel:
                dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews runs, because findViewById finds nothing
        // until a layout is attached.
        setContentView(2131492985);
        initViews();
    }
}
