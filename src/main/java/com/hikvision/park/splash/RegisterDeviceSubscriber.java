/*
 * Receives the result of registering this phone's device id and model at startup. Success is
 * logged at info level, and any failure goes to the activity's login-error logger.
 */
package com.hikvision.park.splash;

import rx.Subscriber;

class RegisterDeviceSubscriber extends Subscriber<Void> {

    final SplashActivity activity;

    RegisterDeviceSubscriber(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.logLoginError(e);
    }

    @Override
    public void onNext(Void aVoid) {
        SplashActivity.logger.info("Mobile register success");
    }

}
