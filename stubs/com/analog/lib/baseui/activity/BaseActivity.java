/*
 * Stand-in for the base screen of the baseui library, which no registry here serves: the members
 * the app calls. The content comes from getLayoutId(), then initView(root) runs.
 */
package com.analog.lib.baseui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Activity mActivity;

    private boolean mSwipeBackEnable = true;
    private float mSwipeStartX = -1;

    public abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(root);
        initView(root);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /** Like findView(id); with click true this screen also becomes the view's click listener. */
    public <T extends View> T findView(int id, boolean click) {
        T view = findView(id);
        if (click) {
            view.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** While enabled, a swipe that starts at the left edge and crosses a third of the screen finishes it. */
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int width = getWindow().getDecorView().getWidth();
        if (mSwipeBackEnable && ev.getAction() == MotionEvent.ACTION_DOWN) {
            mSwipeStartX = ev.getX() < width / 20f ? ev.getX() : -1;
        } else if (mSwipeBackEnable && ev.getAction() == MotionEvent.ACTION_UP && mSwipeStartX >= 0
                && ev.getX() - mSwipeStartX > width / 3f) {
            finish();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
