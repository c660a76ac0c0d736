/*
 * Runs login and registration on one screen with two tabs that share a single button, whose String
 * tag ("login" or "register") decides which presenter call a click makes. updateLoginButtonState
 * and updateRegisterButtonState enable that button only when the active tab's fields are
 * non-empty, and for registering, when the service terms box is ticked. Listeners and watchers
 * built with this activity call back into it as the user edits. The presenter validates input and
 * calls the API, then drives the screen through the view callbacks here: toasts, the loading
 * dialog, the 60-second code countdown, and a switch to the login tab once registration succeeds.
 */
package com.hikvision.park.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpActivity;
import com.hikvision.park.setting.about.ServiceTermActivity;

public class LoginRegisterActivity extends BaseMvpActivity<LoginRegisterPresenter>
        implements LoginRegisterContract.LoginRegisterView {

  private LinearLayout loginLayout;
  private TextView loginTabButton;
  private ClearEditText accountEdit;
  private ClearEditText passwordEdit;

  private LinearLayout registerLayout;
  private TextView registerTabButton;
  private CheckBox serviceTermCheck;
  /**
   * Package-private, so other classes in this package can reach it. The countdown disables it and
   * rewrites its label every tick.
   */
  Button verificationGetButton;
  private ClearEditText registerPasswordEdit;
  private ClearEditText registerPhoneEdit;
  private ClearEditText verificationCodeEdit;

  /**
   * Shared by both tabs. toLogin and toRegister set its text and tag, and loginRegisterButtonClick
   * reads the tag.
   */
  private Button loginRegisterButton;

  @Override
  public LoginRegisterPresenter createPresenter() {
    return buildPresenter();
  }

  @Override
  protected void initVariables() {

  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    setContentView(R.layout.activity_login_register);
    loginLayout = (LinearLayout) findViewById(R.id.login_layout);
    loginTabButton = (TextView) findViewById(R.id.login_tv_btn);

    accountEdit = (ClearEditText) findViewById(R.id.login_account_et);
    accountEdit.addTextChangedListener(new AccountTextWatcher(this));
    passwordEdit = (ClearEditText) findViewById(R.id.login_password_et);
    passwordEdit.addTextChangedListener(new LoginPasswordTextWatcher(this));

    registerLayout = (LinearLayout) findViewById(R.id.register_layout);
    registerTabButton = (TextView) findViewById(R.id.register_tv_btn);
    serviceTermCheck = (CheckBox) findViewById(R.id.service_term_chk);
    // Ticking or unticking the terms box re-runs updateRegisterButtonState, so the button follows
    // the box as well as the fields.
    serviceTermCheck.setOnCheckedChangeListener(new ServiceTermCheckListener(this));
    TextView textView = (TextView) findViewById(R.id.app_service_term_tv);
    // Nested formatting: the app name fills service_term_title_format, and that result is wrapped
    // by quotes_format.
    textView.setText(getString(R.string.quotes_format,
        getString(R.string.service_term_title_format, getString(com.cloud.api.R.string.app_name))));
    verificationGetButton = (Button) findViewById(R.id.verification_get_btn);
    registerPasswordEdit = (ClearEditText) findViewById(R.id.register_password_et);
    registerPasswordEdit.addTextChangedListener(new RegisterPasswordTextWatcher(this));
    registerPhoneEdit = (ClearEditText) findViewById(R.id.register_phone_num_et);
    registerPhoneEdit.addTextChangedListener(new RegisterPhoneTextWatcher(this));
    verificationCodeEdit = (ClearEditText) findViewById(R.id.verification_code_et);
    verificationCodeEdit.addTextChangedListener(new VerificationCodeTextWatcher(this));
    CheckBox plainChk = (CheckBox) findViewById(R.id.show_plaintext_password_chk);
    // Only the register password field follows this box, because setPasswordVisible touches
    // registerPasswordEdit alone; the login password stays masked.
    plainChk.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    loginRegisterButton = (Button) findViewById(R.id.login_register_btn);
    // Starts in login mode. Any tag other than "login" would send a click to the register branch
    // of loginRegisterButtonClick.
    loginRegisterButton.setTag("login");
  }

  /**
   * Checks only that the three fields are non-empty and the terms box is checked. Password length
   * is checked later by the presenter.
   */
  final void updateRegisterButtonState() {
    if (isRegisterInputValid() && serviceTermCheck.isChecked()) {
      loginRegisterButton.setEnabled(true);
    } else {
      loginRegisterButton.setEnabled(false);
    }
  }

  /**
   * Enabled when both account and password hold text; no format check happens here.
   */
  final void updateLoginButtonState() {
    if (isLoginInputValid()) {
      loginRegisterButton.setEnabled(true);
    } else {
      loginRegisterButton.setEnabled(false);
    }
  }

  /**
   * TextUtils.isEmpty is true only for null or zero length, so a field holding just spaces counts
   * as filled.
   */
  private boolean isLoginInputValid() {
    return !TextUtils.isEmpty(accountEdit.getText().toString())
        && !TextUtils.isEmpty(passwordEdit.getText().toString());
  }

  private boolean isRegisterInputValid() {
    return !TextUtils.isEmpty(registerPhoneEdit.getText().toString())
        && !TextUtils.isEmpty(registerPasswordEdit.getText().toString())
        && !TextUtils.isEmpty(verificationCodeEdit.getText().toString());
  }

  @Override
  protected void loadData() {

  }

  public LoginRegisterPresenter buildPresenter() {
    return new LoginRegisterPresenter(this);
  }

  /**
   * Stops the timer so its ticks no longer update this screen's button after it is destroyed. The
   * field is null if no code was ever requested.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  public void showInputAccountPasswordError() {
    ToastUtils
        .showShortToast(this, R.string.input_account_password, false);
  }

  @Override
  public void onLoginSuccess() {
    ToastUtils.showShortToast(this, R.string.login_success, true);
    finish();
  }

  /**
   * toLogin ignores its View argument, so null is passed to switch to the login tab in code.
   */
  @Override
  public void onRegisterSuccess() {
    ToastUtils.showShortToast(this, getString(R.string.register_success), true);
    toLogin(null);
  }

  @Override
  public void showPhoneError() {
    ToastUtils.showShortToast(this, getString(R.string.input_correct_phone_num), false);
  }

  @Override
  public void onCodeSent() {
    ToastUtils.showShortToast(this, getString(R.string.verification_code_send_success), true);
  }

  @Override
  public void showPasswordLengthError() {
    ToastUtils.showShortToast(this, getString(R.string.password_length_less), false);
  }

  /**
   * Null until startCountDown first runs; each call builds and starts a new timer.
   */
  LoginCountDownTimer countDownTimer;

  /**
   * The presenter calls this once the phone number passes its format check, before the code
   * request is sent. The label shows 60 at once, before the timer's first tick.
   */
  @Override
  public void startCountDown() {
    verificationGetButton.setEnabled(false);
    verificationGetButton.setText(String.format(getString(R.string.retry_in_some_time), 60));
    verificationGetButton.setTextColor(getResources().getColor(R.color.gray_dis));
    // Runs 60 000 ms in 1000 ms steps. For example, 42 500 ms left gives the label 42, because
    // onTick divides with integer division.
    countDownTimer = new LoginCountDownTimer(60 * 1000L, 1000L);
    countDownTimer.start();
  }

  @Override
  public void showLoading() {
    showLoadingDialog("", true);
  }

  @Override
  public void hideLoading() {
    hideLoadingDialog();
  }

  @Override
  public void showServerOrNetworkError() {
    ToastUtils.showShortToast(this, R.string.server_or_network_error, false);
  }

  @Override
  public void showNetworkNotConnected() {
    ToastUtils.showShortToast(this, R.string.network_not_connected, false);
  }

  @Override
  public void showApiError(String msg) {
    ToastUtils.showShortToast(this, msg, false);
  }

  /**
   * HideReturnsTransformationMethod shows the text plainly, and PasswordTransformationMethod masks
   * it.
   */
  final void setPasswordVisible(boolean visible) {
    if (visible) {
      registerPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      registerPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  /**
   * Takes a View so it can act as a click handler; the argument is not used.
   */
  public void exit(View v) {
    finish();
  }

  /**
   * Highlights the login tab and makes it unclickable, so tapping the active tab again does
   * nothing. It then shows the login fields, retags the shared button and re-evaluates it against
   * the login fields.
   */
  public void toLogin(View v) {
    loginTabButton.setTextColor(getResources().getColor(R.color.colorAccent));
    loginTabButton.setClickable(false);
    registerTabButton.setTextColor(getResources().getColor(R.color.txt_black_color));
    registerTabButton.setClickable(true);
    loginLayout.setVisibility(View.VISIBLE);
    registerLayout.setVisibility(View.GONE);
    loginRegisterButton.setText(R.string.login);
    loginRegisterButton.setTag("login");
    updateLoginButtonState();
  }

  /**
   * Mirrors toLogin for registration: the register tab goes inactive, the button reads "done", and
   * its state follows the register fields and the terms box.
   */
  public void toRegister(View v) {
    loginTabButton.setTextColor(getResources().getColor(R.color.txt_black_color));
    loginTabButton.setClickable(true);
    registerTabButton.setTextColor(getResources().getColor(R.color.colorAccent));
    registerTabButton.setClickable(false);
    loginLayout.setVisibility(View.GONE);
    registerLayout.setVisibility(View.VISIBLE);
    loginRegisterButton.setText(R.string.done);
    loginRegisterButton.setTag("register");
    updateRegisterButtonState();
  }

  /**
   * Passes the raw phone text; the presenter checks the phone format and starts the countdown.
   */
  public void getVerificationCode(View v) {
    mPresenter.getVerificationCode(registerPhoneEdit.getText().toString());
  }

  public void retrievePassword(View v) {
    startActivity(new Intent(this, RetrievePasswordActivity.class));
  }

  /**
   * Reads the tag of the clicked view, which is the shared button. Only the exact string "login"
   * triggers login, and every other tag registers.
   */
  public void loginRegisterButtonClick(View v) {
    if (TextUtils.equals((String) v.getTag(), "login")) {
      mPresenter.login(accountEdit.getText().toString(), passwordEdit.getText().toString());
    } else {
      mPresenter.register(registerPhoneEdit.getText().toString(),
          registerPasswordEdit.getText().toString(), verificationCodeEdit.getText().toString());
    }
  }

  /**
   * An inner class, so it updates the enclosing activity's button and reads its phone field
   * directly.
   */
  class LoginCountDownTimer extends CountDownTimer {

    /**
     * Set true by each onTick and false by onFinish; isTicking reports it. It stays false until
     * the first tick arrives.
     */
    private boolean ticking = false;

    public LoginCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    /**
     * Restores the label. It re-enables the button with the accent color only if the phone field
     * has text; otherwise the button stays disabled with the gray color set in startCountDown.
     */
    @Override
    public void onFinish() {
      ticking = false;
      verificationGetButton.setText(R.string.get_verification_code);
      if (TextUtils.isEmpty(registerPhoneEdit.getText().toString())) {
        verificationGetButton.setEnabled(false);
      } else {
        verificationGetButton.setEnabled(true);
        verificationGetButton.setTextColor(getResources().getColor(R.color.colorAccent));
      }
    }

    /**
     * Keeps the button disabled and shows the remaining whole seconds, for example 59 999 ms left
     * gives 59.
     */
    @Override
    public void onTick(long millisUntilFinished) {
      ticking = true;
      verificationGetButton.setEnabled(false);
      verificationGetButton
          .setText(String.format(getString(R.string.retry_in_some_time),
              millisUntilFinished / 1000));
    }

    public boolean isTicking() {
      return ticking;
    }
  }

  public void showAppServiceTerm(View v) {
    startActivity(new Intent(this, ServiceTermActivity.class));
  }
}
