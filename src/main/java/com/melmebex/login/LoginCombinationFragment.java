/*
 * Shows the login choice screen: up to three buttons (login only, create account, continue without
 * login) and an optional tip, each driven by the app configuration. A tap records the choice in
 * preferences. It then either asks the hosting LoginActivity to swap in the next fragment or, for
 * the no-login choice, hands off to LoginController's self-login. Views are looked up in
 * onCreateView before setUpViews reads them, and the host must be a LoginActivity for the casts in
 * onClick to succeed.
 */
package com.melmebex.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.utility.CONSTANTS;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBUtils;

public class LoginCombinationFragment extends BaseFragment implements View.OnClickListener {


    /**
     * The inflated layout root is kept so setUpViews can look up the tip view.
     */
    private ViewGroup mRootElement = null;
    private Button btnLoginOnly, btnNoLogin, btnCreateAccount;
    private TextView comboTipTextView;

    public LoginCombinationFragment() {
    }

    /**
     * Each button is labelled with its configured value, shown and given a click listener only
     * when its is_active flag equals 1. Any other value hides it and leaves it without a listener.
     */
    private void setUpViews() {
        if (TBConfiguration.getInstence(
                getActivity().getApplicationContext()).getAppConfig()
                .getLoginCombinatio_LoginOnly().getIs_active() == 1) {
            btnLoginOnly.setText(TBConfiguration.getInstence(getActivity().getApplicationContext()).getAppConfig().getLoginCombinatio_LoginOnly().getValue());
            btnLoginOnly.setVisibility(View.VISIBLE);
            btnLoginOnly.setOnClickListener(this);
        } else {
            btnLoginOnly.setVisibility(View.GONE);
        }

        if (TBConfiguration.getInstence(
                getActivity().getApplicationContext()).getAppConfig()
                .getLoginCombinatio_LoginAndRegister().getIs_active() == 1) {
            btnCreateAccount.setText(TBConfiguration.getInstence(getActivity().getApplicationContext()).getAppConfig().getLoginCombinatio_LoginAndRegister().getValue());
            btnCreateAccount.setVisibility(View.VISIBLE);
            btnCreateAccount.setOnClickListener(this);
        } else {
            btnCreateAccount.setVisibility(View.GONE);
        }

        if (TBConfiguration.getInstence(
                getActivity().getApplicationContext()).getAppConfig()
                .getLoginCombinatio_NoLogin().getIs_active() == 1) {
            btnNoLogin.setText(TBConfiguration.getInstence(getActivity().getApplicationContext()).getAppConfig().getLoginCombinatio_NoLogin().getValue());
            btnNoLogin.setVisibility(View.VISIBLE);
            btnNoLogin.setOnClickListener(this);
        } else
            btnNoLogin.setVisibility(View.GONE);


        comboTipTextView = (TextView) mRootElement.findViewById(R.id.comboTipTextView);
        // LinkMovementMethod makes links in the configured tip text clickable; an empty or null
        // tip hides the view instead.
        comboTipTextView.setMovementMethod(LinkMovementMethod.getInstance());
        if (!TextUtils.isEmpty(TBConfiguration.getInstence(
                getActivity().getApplicationContext()).getAppConfig()
                .getLoginCombinationTip().getValue())) {
            comboTipTextView.setVisibility(View.VISIBLE);

            comboTipTextView.setText(TBConfiguration.getInstence(getActivity().getApplicationContext()).getAppConfig().getLoginCombinationTip().getValue());

        } else {
            comboTipTextView.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLoginOnly:
                // LOGINONLY is set to true for a login without registration; the create-account
                // branch stores false.
                TBUtils.addPreferences("LOGINONLY", true, getActivity());

                // OAuth is offered only to a top-level site (parent id "0") with a non-null,
                // non-empty OAuth URL; every other case uses the native login fragment. When the
                // host was opened in LoginCombination mode, either screen goes on the back stack,
                // so Back returns here.
                if ("0".equals(TBConfiguration.getInstence(getActivity()).getParentWebsiteId())) {
                    // Show the OAuth web page only if parent website id is 0 and an OAuth URL is configured.
                    if (TBConfiguration.getInstence(
                            getActivity().getApplicationContext()).getAppConfig()
                            .getOauthAndroidURL() != null
                            && !TextUtils.isEmpty(TBConfiguration.getInstence(
                            getActivity().getApplicationContext()).getAppConfig()
                            .getOauthAndroidURL().getValue()))
                        ((LoginActivity) getActivity()).setOAuthLoginView();
                    else {
                        ((LoginActivity) getActivity()).setUpLoginView();
                    }
                } else {// Parent website id is not 0: show the default native login screen.
                    ((LoginActivity) getActivity()).setUpLoginView();

                }


                break;
            case R.id.btnNoLogin:
                TBUtils.addPreferences("LOGINTYPE_LOGIN_COMBO", "NoLogin", getActivity());
                // The Handler is bound to the thread running onClick, which is the main thread. It
                // is passed to the controller, which runs its self-login with the NO_LOGIN type.
                Handler handler = new Handler();
                LoginController loginController = new LoginController(getActivity(), handler);
                loginController.doSelfLoginAndGoHome(CONSTANTS.LoginType.NO_LOGIN);
                break;
            case R.id.btnCreateAccount:
                // On the registration path, the combo choice is recorded and LOGINONLY is cleared
                // before switching to the registration fragment.
                TBUtils.addPreferences("LOGINTYPE_LOGIN_COMBO", "RegisterAndLogin", getActivity());
                TBUtils.addPreferences("LOGINONLY", false, getActivity());
                ((LoginActivity) getActivity()).setUpRegistrationView();
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootElement = (ViewGroup) inflater.inflate(R.layout.activity_login_combination, container, false);

        btnLoginOnly = (Button) mRootElement.findViewById(R.id.btnLoginOnly);
        btnCreateAccount = (Button) mRootElement
                .findViewById(R.id.btnCreateAccount);
        btnNoLogin = (Button) mRootElement.findViewById(R.id.btnNoLogin);

        // This call must follow the three findViewById calls, since setUpViews dereferences the
        // button fields.
        setUpViews();

        return mRootElement;
    }
}
