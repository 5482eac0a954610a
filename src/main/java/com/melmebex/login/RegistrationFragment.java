/*
 * Lays out the registration form with the configured create-account labels, checks it, and asks
 * LoginController to register. On success the controller stores the session just as a login does.
 * The already-have-account link only asks LoginActivity to show the login form.
 */
package com.melmebex.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melmebex.AppModules;
import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.utility.TBConfiguration;

/**
 * The create-account form: email, password and its confirmation. The account is registered with
 * the server, which signs the user in.
 */
public class RegistrationFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_registration, container, false);
        AppModules modules = TBConfiguration.getInstence(getActivity()).getAppConfig();
        final LoginActivity activity = (LoginActivity) getActivity();
        // Shares LoginFragment's helper, which sets each label and hint and returns the field.
        final EditText email = LoginFragment.field(root, R.id.lblEmail, R.id.etEmail,
                modules.getCreateAnAccount_EmailAddress(), modules.getCreateAnAccount_EmailAddressTip());
        final EditText password = LoginFragment.field(root, R.id.lblPassword, R.id.etPassword,
                modules.getCreateAnAccount_Password(), modules.getCreateAnAccount_PasswordTip());
        final EditText confirm = LoginFragment.field(root, R.id.lblConfirmPassword, R.id.etConfirmPassword,
                modules.getCreateAnAccount_ConfirmPassword(), modules.getCreateAnAccount_ConfirmPasswordTip());
        TextView haveAccount = root.findViewById(R.id.tvOtherForm);
        haveAccount.setText(modules.getCreateAnAccount_AlreadyHaveAccount().getValue());
        haveAccount.setOnClickListener(view -> activity.setUpLoginView());
        root.findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            // & rather than && so every empty field is flagged in one tap.
            boolean filled = LoginFragment.filled(email) & LoginFragment.filled(password)
                    & LoginFragment.filled(confirm);
            if (!filled) {
                return;
            }
            // The passwords are compared untrimmed and exactly, so "abc" and "abc " differ; the
            // error lands on the confirmation field and nothing is sent.
            if (!password.getText().toString().equals(confirm.getText().toString())) {
                confirm.setError(getString(R.string.passwords_differ));
                return;
            }
            // The main-thread Handler carries the server's answer back to this thread; only the
            // email is trimmed.
            new LoginController(activity, new Handler())
                    .register(email.getText().toString().trim(), password.getText().toString());
        });
        return root;
    }
}
