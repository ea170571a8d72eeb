package com.qz.video.activity_new.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brivatix.ui.view.LoadingDialog;

/**
 * Base of the screens that lay out a layout resource and look their views up: sets getLayoutId(),
 * then initViews() and initData(); keeps a loading dialog.
 */
public abstract class BaseInjectActivity extends AppCompatActivity {
    protected Activity mActivity;
    protected boolean isActive;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        isActive = true;
        setContentView(getLayoutId());
        initViews();
        initData();
    }

    /** Hides the action bar: the screens bring their own title bar. */
    protected void initBaseViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    protected void showLoadingDialog(int messageId, boolean cancelable, boolean canceledOnTouchOutside) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(getString(messageId));
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
