/*
 * Built entirely in the constructor, which wires all four text views to the single onClick. The
 * two links only start WebActivity and leave the dialog open, while both buttons close it before
 * calling back, so the owner decides what follows.
 */
package com.torverex.scb.android.kisscamera.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.torverex.scb.android.kisscamera.R;
import com.torverex.scb.android.kisscamera.ad.activity.WebActivity;
import com.torverex.scb.android.kisscamera.ad.util.Constants;
import com.torverex.scb.android.kisscamera.ad.util.SharedPreUtils;

/**
 * Asks the user to accept the user agreement and the privacy statement, which its two links open.
 * Agreeing stores Constants.IS_FIRST_START as true; either button dismisses the dialog and fires
 * the callback.
 */
public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    public interface OnPolicyListener {
        void onResult();
    }

    private final OnPolicyListener mListener;

    public UserPolicyDialog(Context context, OnPolicyListener listener) {
        super(context);
        mListener = listener;
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_policy);
        // Back and outside touches cannot close it, so only the two buttons end the dialog.
        setCancelable(false);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_user_dialog);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.tv_agree).setOnClickListener(this);
        findViewById(R.id.tv_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                // flg 2 makes WebActivity load the user agreement; the 1 below loads the privacy
                // page.
                openWeb("用户协议", 2);
                break;
            case R.id.tv_privacy:
                openWeb("隐私声明", 1);
                break;
            case R.id.tv_agree:
                // Only this path writes the preference; disagreeing stores nothing, so the owner
                // can show the dialog again later.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                // Dismissed before the callback, so the owner sees it closed and may open a new
                // one.
                dismiss();
                mListener.onResult();
                break;
            case R.id.tv_disagree:
                dismiss();
                mListener.onResult();
                break;
        }
    }

    private void openWeb(String title, int flg) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("flg", flg);
        getContext().startActivity(intent);
    }
}
