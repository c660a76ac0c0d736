/*
 * Resets a password in two steps on a ViewPager: page 0 collects the phone and verification code,
 * and page 1 collects the new password twice. One primary button serves both pages. Its Integer
 * tag (0 or 1) picks submitVerificationCode or resetPassword, and RetrievePageChangeListener sets
 * it to 1 when page 1 is shown. The presenter opens page 1 through showResetPage once the code is
 * accepted, and closes the screen through onResetSuccess. Fields are package-private so the
 * listener and watcher classes here can read and change them.
 */
package com.hikvision.park.loginregister;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.hikvision.common.base.ViewPageAdapter;
import com.hikvision.common.util.ToastUtils;
import com.hikvision.common.widget.ClearEditText;
import com.hikvision.park.beilun.R;
import com.hikvision.park.common.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回密码页面
 */
public class RetrievePasswordActivity extends BaseMvpActivity<RetrievePasswordPresenter>
    implements RetrievePasswordContract.RetrievePasswordView {

  private ViewPager pager;
  /**
   * Package-private so the watcher, listener and page-change classes in this package can enable,
   * disable and retag them.
   */
  Button getCodeButton, primaryButton;
  ClearEditText phoneEdit, codeEdit, firstPasswordEdit, secondPasswordEdit;

  @Override
  public RetrievePasswordPresenter createPresenter() {
    return buildPresenter();
  }

  @Override
  protected void initVariables() {

  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    setContentView(R.layout.activity_retrieve_password);

    setToolBarTitle(getString(R.string.reset_password));

    pager = (ViewPager) findViewById(R.id.viewpager);

    // The page order matters: index 0 is verification and index 1 is reset. showResetPage and
    // RetrievePageChangeListener both rely on it.
    List<View> views = new ArrayList<>();
    View view4Verification = LayoutInflater.from(getApplicationContext())
        .inflate(R.layout.include_retrieve_password_verification_layout, null);
    views.add(view4Verification);
    View view4Reset = LayoutInflater.from(getApplicationContext())
        .inflate(R.layout.include_retrieve_password_reset_layout, null);
    views.add(view4Reset);
    ViewPageAdapter adapter = new ViewPageAdapter(views);
    pager.setAdapter(adapter);
    pager.addOnPageChangeListener(new RetrievePageChangeListener(this));

    // These widgets live in the inflated page views, so they are looked up there rather than
    // through the activity.
    getCodeButton = (Button) view4Verification.findViewById(R.id.verification_get_btn);
    getCodeButton.setOnClickListener(new VerificationClickListener(this));
    phoneEdit = (ClearEditText) view4Verification.findViewById(R.id.phone_num_et);
    phoneEdit.addTextChangedListener(new RetrieveTextWatcher(this));
    codeEdit = (ClearEditText) view4Verification.findViewById(R.id.verification_code_et);
    codeEdit.addTextChangedListener(new RetrieveCodeTextWatcher(this));
    firstPasswordEdit = (ClearEditText) view4Reset.findViewById(R.id.first_password_et);
    firstPasswordEdit.addTextChangedListener(new FirstPasswordTextWatcher(this));
    secondPasswordEdit = (ClearEditText) view4Reset.findViewById(R.id.second_password_et);
    secondPasswordEdit.addTextChangedListener(new SecondPasswordTextWatcher(this));

    // The primary button is looked up in the activity layout and stays outside the pager, so it
    // serves both pages.
    primaryButton = (Button) findViewById(R.id.primary_btn);
    // Tag 0 marks the verification step. It must be an Integer, because primaryButtonClick casts
    // it.
    primaryButton.setTag(0);
  }

  @Override
  protected void loadData() {

  }

  public RetrievePasswordPresenter buildPresenter() {
    return new RetrievePasswordPresenter(this);
  }

  /**
   * Cancels a running countdown so it no longer updates this screen's button after it is
   * destroyed. The field is null if no code was requested.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  @Override
  public void showPhoneError() {
    ToastUtils.showShortToast(this, getString(R.string.input_correct_phone_num), false);
  }

  /**
   * Null until startCountDown first runs. RetrieveTextWatcher reads it to decide whether the code
   * button may be re-enabled.
   */
  RetrieveCountDownTimer countDownTimer;

  /**
   * Shows 60 at once, then counts down in 1000 ms steps for 60 000 ms.
   */
  @Override
  public void startCountDown() {
    getCodeButton.setEnabled(false);
    getCodeButton
        .setText(String.format(getString(R.string.retry_in_some_time), 60));
    getCodeButton.setTextColor(getResources().getColor(R.color.gray_dis));
    countDownTimer = new RetrieveCountDownTimer(60 * 1000L, 1000L);
    countDownTimer.start();
  }

  @Override
  public void onCodeSent() {
    ToastUtils
        .showShortToast(this, getString(R.string.verification_code_send_success), true);
  }

  /**
   * Scrolls to page 1 with animation. Selecting that page fires RetrievePageChangeListener, which
   * retags the primary button to 1.
   */
  @Override
  public void showResetPage() {
    pager.setCurrentItem(1, true);
  }

  @Override
  public void showPasswordLengthError() {
    ToastUtils.showShortToast(this, getString(R.string.password_length_less), false);
  }

  @Override
  public void showPasswordMismatchError() {
    ToastUtils
        .showShortToast(this, getString(R.string.two_password_differ), false);
  }

  @Override
  public void onResetSuccess() {
    ToastUtils.showShortToast(this, getString(R.string.password_reset_success), true);
    finish();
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
   * An inner class, so it reaches getCodeButton and phoneEdit directly. It matches the login
   * screen's timer.
   */
  class RetrieveCountDownTimer extends CountDownTimer {

    private boolean ticking = false;

    public RetrieveCountDownTimer(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
    }

    /**
     * Re-enables the code button only if the phone field has text; otherwise it stays disabled
     * with its gray color.
     */
    @Override
    public void onFinish() {
      ticking = false;
      getCodeButton.setText(R.string.get_verification_code);
      if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
        getCodeButton.setEnabled(false);
      } else {
        getCodeButton.setEnabled(true);
        getCodeButton.setTextColor(getResources().getColor(R.color.colorAccent));
      }
    }

    /**
     * For example, 30 400 ms left shows 30, because of integer division by 1000.
     */
    @Override
    public void onTick(long millisUntilFinished) {
      ticking = true;
      getCodeButton.setEnabled(false);
      getCodeButton
          .setText(String.format(getString(R.string.retry_in_some_time),
              millisUntilFinished / 1000));
    }

    public boolean isTicking() {
      return ticking;
    }
  }

  /**
   * Unboxes the Integer tag: 0 submits phone and code, and any other value resets the password.
   * The phone typed on page 0 is reused for the reset.
   */
  public void primaryButtonClick(View v) {
    if ((Integer) primaryButton.getTag() == 0) {
      mPresenter.submitVerificationCode(phoneEdit.getText().toString(),
          codeEdit.getText().toString());
    } else {
      mPresenter.resetPassword(phoneEdit.getText().toString(),
          firstPasswordEdit.getText().toString(),
          secondPasswordEdit.getText().toString());
    }
  }
}
