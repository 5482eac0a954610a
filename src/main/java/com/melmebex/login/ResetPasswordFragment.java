/*
 * Shows one email field and, once it is filled, has LoginController post the reset request; the
 * server's message then appears in a dialog.
 */
package com.melmebex.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melmebex.AppModules;
import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.utility.TBConfiguration;

/**
 * Asks the server to reset the password of an email and shows its answer.
 */
public class ResetPasswordFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reset_password, container, false);
        AppModules modules = TBConfiguration.getInstence(getActivity()).getAppConfig();
        // Uses the login-only username label and tip whatever the login-only choice is.
        final EditText email = LoginFragment.field(root, R.id.lblEmail, R.id.etEmail,
                modules.getLoginOnlyUsername(), modules.getLoginOnlyUsernameTip());
        root.findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            if (LoginFragment.filled(email)) {
                // The email is trimmed before sending; the new Handler, made on the main thread,
                // brings the answer back there.
                new LoginController(getActivity(), new Handler()).resetPassword(email.getText().toString().trim());
            }
        });
        return root;
    }
}
