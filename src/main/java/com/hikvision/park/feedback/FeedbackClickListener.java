/*
 * Submit-button handler for the feedback form: it reads the text field at click time and hands the
 * text to the fragment's presenter, which ignores empty text.
 */
package com.hikvision.park.feedback;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {

    final FeedbackFragment fragment;

    FeedbackClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeedbackPresenter presenter = (FeedbackPresenter) fragment.mPresenter;
        String content = fragment.contentEditText.getText().toString();
        presenter.submitFeedback(content);
    }
}
