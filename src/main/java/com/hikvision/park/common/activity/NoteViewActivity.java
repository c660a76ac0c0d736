/*
 * Shows a server-hosted note page in a WebView, chosen by the note type and park id passed in the
 * launching intent. onCreate reads and checks those extras, sets up the WebView and then loads the
 * URL built by getNoteUrl. That URL adds the type, the park id and a signed random value and
 * timestamp to the base service address. onResume maps the note type to a toolbar title, and the
 * home item closes the screen.
 */
package com.hikvision.park.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cloud.api.GlobalVariables;
import com.cloud.api.sign.SignTool;
import com.hikvision.common.logging.Log4J;
import com.hikvision.park.beilun.R;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 查看使用说明
 */

public class NoteViewActivity extends AppCompatActivity {

    private static final Logger log = Logger.getLogger(NoteViewActivity.class);

    private WebView mWebView;

    private int mNoteType;
    private int mParkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_view);

        Intent intent = getIntent();
        // A missing "note_type" extra gives 0, which the check below rejects by throwing, so the
        // activity fails at creation. A missing "park_id" gives 0, which is sent as it is.
        mNoteType = intent.getIntExtra("note_type", 0);
        mParkId = intent.getIntExtra("park_id", 0);
        if (mNoteType == 0) {
            log.error("Note type is illegal");
            throw new IllegalArgumentException("Note type is illegal");
        }
        // initWebView must run first, because loadNote uses the mWebView that it assigns.
        initWebView();
        loadNote();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webview);
        // Loading each clicked URL in the same view and returning true keeps navigation inside
        // this WebView, so links do not go to an outside app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
    }

    private void loadNote() {
        // getNoteUrl returns null when there is no token or the signing fails, and that null is
        // passed straight to loadUrl.
        mWebView.loadUrl(getNoteUrl());
    }

    private String getNoteUrl() {
        String url = null;
        // The path "v1/mobile/viewNotes" is appended to this base with no separator added, so the
        // base supplies any needed trailing slash.
        StringBuilder sb = new StringBuilder(GlobalVariables.getInstance(this).getMspUrl());

        String token = GlobalVariables.getInstance(this).getToken();
        // With no session token nothing can be signed, so no URL is built.
        if (TextUtils.isEmpty(token)) {
            log.warn("token is empty");
            return url;
        }
        Map<String, String> params = new HashMap<>();

        // The sign covers sr, ts and token, but only sr, ts and sign go into the query. For type 2
        // and park 15 the result is
        // "<base>v1/mobile/viewNotes?noteType=2&parkId=15&sr=<sr>&ts=<ts>&sign=<sign>".
        String sr = String.valueOf(SignTool.getSecurityRandom());
        String ts = String.valueOf(System.currentTimeMillis());

        params.put("sr", sr);
        params.put("ts", ts);
        params.put("token", token);

        String sign = null;
        try {
            // An algorithm or encoding failure is logged and leaves sign null, which the next
            // check turns into a null URL.
            sign = SignTool.createSign(params);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            log.fatal(Log4J.getErrorInfoFromException(e));
        }
        if (TextUtils.isEmpty(sign)) {
            log.warn("sign failed");
            return url;
        }
        sb.append("v1/mobile/viewNotes").append("?")
                .append("noteType=").append(mNoteType).append("&").append("parkId=")
                .append(mParkId).append("&").append("sr=").append(sr).append("&").append
                ("ts=").append(ts).append("&").append("sign=").append(sign);

        return url = sb.toString();
    }

    @Override
    public void onResume() {
        // Types 1 to 5 each map to a title string, and any other type leaves the title empty. The
        // title is set before super.onResume runs.
        String noteName = "";
        if (mNoteType == 2) {
            noteName = getString(R.string.bag_note);
        } else if (mNoteType == 1) {
            noteName = getString(R.string.book_note);
        } else if (mNoteType == 3) {
            noteName = getString(R.string.coupon_note);
        } else if (mNoteType == 4) {
            noteName = getString(R.string.auto_deduction_note);
        } else if (mNoteType == 5) {
            noteName = getString(R.string.invoice_note);
        }
        setToolBarTitle(noteName);
        super.onResume();
    }

    /**
     * Installs the layout's toolbar as the support action bar, hides its built-in title and writes
     * the text into the toolbar's own title TextView instead. Nothing happens if the layout has no
     * toolbar.
     */
    private void setToolBarTitle(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
            ((TextView) toolbar.findViewById(com.cloud.api.R.id.title)).setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is consumed, and it closes the activity. Other items return
        // false, so other handlers can still process them.
        boolean consumed = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                consumed = true;
                break;
            default:
                break;
        }
        return consumed;
    }
}
