package com.hikvision.park.splash;

import e.n;

class RegisterDeviceSubscriber extends n<Void> {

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
