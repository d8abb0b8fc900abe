/*
 * Debug login screen with username and password fields and separate login and sign-up buttons. A
 * tap disables all four inputs, turns on the inherited loading dialog and sends the typed
 * credentials asynchronously through the spice manager. The LoginRequestListener subclass
 * re-enables the inputs only on failure. A successful login stores the user id and hands off to
 * checkProfile; a successful sign-up opens the profile editor with no patch.
 */
package com.privira.app.launch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.R;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.model.User;
import com.privira.app.service.misc.ApiListener;
import com.privira.app.service.net.LoginRequest;
import com.privira.app.service.net.SignUpRequest;

public class DebugLoginFragment extends LoginFragment implements View.OnClickListener {
    
    public static final String TAG = "DebugLoginFragment";
    
    /**
     * Assigned in onViewCreated; disableButtons and enableButtons use all four, so they need the
     * view to exist.
     */
    View mLogin;
    
    View mSignup;
    
    EditText mUsernameEditor;
    
    EditText mPasswordEditor;
    
    /**
     * Turns the buttons and the fields off together, so the credentials cannot change while a
     * request runs.
     */
    private void disableButtons() {
        mLogin.setEnabled(false);
        mSignup.setEnabled(false);
        mUsernameEditor.setEnabled(false);
        mPasswordEditor.setEnabled(false);
    }
    
    private void enableButtons() {
        mLogin.setEnabled(true);
        mSignup.setEnabled(true);
        mUsernameEditor.setEnabled(true);
        mPasswordEditor.setEnabled(true);
    }
    
    /**
     * Non-static, so failure callbacks can reach enableButtons; ApiListener's own handling runs
     * first, and each request supplies its own onRequestSuccess.
     */
    public abstract class LoginRequestListener extends ApiListener<User> {
        
        @Override
        public void onRequestFailure(SpiceException spiceException) {
            super.onRequestFailure(spiceException);
            // Only failure brings the inputs back; on success they stay disabled while the flow
            // moves to another screen.
            enableButtons();
        }
        
        @Override
        public void onBadRequestError() {
            super.onBadRequestError();
            Log.i(DebugLoginFragment.TAG, "authorize failed for bad request");
        }
        
        @Override
        public void onForbiddenError() {
            super.onForbiddenError();
        }
        
        @Override
        public void onServerError() {
            super.onServerError();
        }
    }
    
    /**
     * Like performLogin, this disables the buttons first, so a second tap cannot start
     * another request.
     */
    private void performSignup() {
        setLoading(true);
        disableButtons();
        String username = mUsernameEditor.getText().toString();
        String password = mPasswordEditor.getText().toString();
        // Unlike login, success here stores no user id and opens the editor with a null patch.
        LoginRequestListener requestListener = new LoginRequestListener() {
            
            @Override
            public void onRequestSuccess(User user) {
                Log.i(DebugLoginFragment.TAG, "Login with username and password successful");
                startProfileEditorActivity(null);
            }
        };
        
        // Returns at once; the listener is called when the request finishes.
        getSpiceManager().execute(new SignUpRequest(username, password), requestListener);
    }
    
    private void performLogin() {
        setLoading(true);
        disableButtons();
        String username = mUsernameEditor.getText().toString();
        String password = mPasswordEditor.getText().toString();
        LoginRequestListener requestListener = new LoginRequestListener() {
            
            @Override
            public void onRequestSuccess(User user) {
                Log.i(DebugLoginFragment.TAG, "Login with username and password successful");
                // The id is stored before checkProfile, which goes to the main screen or the
                // profile editor.
                setCurrentUserId(user.id());
                checkProfile(null);
            }
            
            @Override
            public void onForbiddenError() {
                super.onForbiddenError();
            }
        };
        
        getSpiceManager().execute(new LoginRequest(username, password), requestListener);
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must contain the four ids that onViewCreated looks up.
        return inflater.inflate(R.layout.fragment_debug_login, container, false);
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUsernameEditor = (EditText)view.findViewById(R.id.login_edit_username);
        mPasswordEditor = (EditText)view.findViewById(R.id.login_edit_password);
        mSignup = view.findViewById(R.id.button_signup);
        mLogin = view.findViewById(R.id.button_login);
        // Both buttons share this listener; onClick tells them apart by id.
        mLogin.setOnClickListener(this);
        mSignup.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        // Clicks from other views fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.button_login:
                performLogin();
                break;
            case R.id.button_signup:
                performSignup();
                break;
            default:
                break;
        }
    }
}
