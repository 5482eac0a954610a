/*
 * Builds the sign-in form from the website's configured labels and hands a filled-in form to
 * LoginController. The "LOGINONLY" preference picks between the login-only and create-account
 * label sets, and it decides whether the link to registration shows. The reset and create-account
 * links only ask LoginActivity to swap in the matching form. Its static field and filled helpers
 * are shared with the registration and reset-password forms.
 */
package com.melmebex.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melmebex.AppModules;
import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.TBWebsiteModel;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBUtils;

/**
 * The native login form: email and password, a way to reset the password and, unless the user
 * chose "login only", a way to create an account instead.
 */
public class LoginFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_login, container, false);
        AppModules modules = TBConfiguration.getInstence(getActivity()).getAppConfig();
        final LoginActivity activity = (LoginActivity) getActivity();
        // The login-only choice shows the LoginOnly labels; the create-account path its own.
        boolean loginOnly = TBUtils.getPreferences("LOGINONLY", false, activity);
        // field returns the EditText, so the submit handler can read it and flag it.
        final EditText email = field(root, R.id.lblEmail, R.id.etEmail,
                loginOnly ? modules.getLoginOnlyUsername() : modules.getCreateAnAccount_LoginUsername(),
                loginOnly ? modules.getLoginOnlyUsernameTip() : modules.getCreateAnAccount_LoginUsernameTip());
        final EditText password = field(root, R.id.lblPassword, R.id.etPassword,
                loginOnly ? modules.getLoginOnlyPassword() : modules.getCreateAnAccount_LoginPassword(),
                loginOnly ? modules.getLoginOnlyPasswordTip() : modules.getCreateAnAccount_LoginPasswordTip());
        TextView resetPassword = root.findViewById(R.id.tvResetPassword);
        resetPassword.setText((loginOnly ? modules.getLoginOnlyResetPassword()
                : modules.getCreateAnAccount_LoginResetPassword()).getValue());
        resetPassword.setOnClickListener(view -> activity.setUpResetPassView());
        TextView createAccount = root.findViewById(R.id.tvOtherForm);
        if (loginOnly) {
            createAccount.setVisibility(View.GONE);
        } else {
            createAccount.setText(modules.getCreateAnAccount_LoginDoNotHaveAccount().getValue());
            createAccount.setOnClickListener(view -> activity.setUpRegistrationView());
        }
        root.findViewById(R.id.btnSubmit).setOnClickListener(view -> {
            // The non-short-circuit & runs filled on both fields, so an empty email and an empty
            // password both get their error at once; && would stop at the first.
            boolean filled = filled(email) & filled(password);
            if (filled) {
                // The Handler is made on the main thread here, so LoginController shows its
                // dialogs and opens screens on that thread. The email is trimmed; the password is
                // sent exactly as typed.
                new LoginController(activity, new Handler())
                        .login(email.getText().toString().trim(), password.getText().toString());
            }
        });
        return root;
    }

    /**
     * Shows the configured label above its field and the tip as the field's hint.
     */
    static EditText field(View root, int labelId, int fieldId, TBWebsiteModel.TextModel label,
                          TBWebsiteModel.TextModel tip) {
        ((TextView) root.findViewById(labelId)).setText(label.getValue());
        EditText field = root.findViewById(fieldId);
        // The tip goes in as a hint, so it shows only while the field is empty.
        field.setHint(tip.getValue());
        return field;
    }

    /**
     * False, with an error shown on the field, when it is empty.
     */
    static boolean filled(EditText field) {
        // Trimming first makes a field of only spaces count as empty.
        if (TextUtils.isEmpty(field.getText().toString().trim())) {
            field.setError(field.getContext().getString(R.string.field_required));
            return false;
        }
        return true;
    }
}
