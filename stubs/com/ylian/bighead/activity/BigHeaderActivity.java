/*
 * Stand-in screen for the avatar V-badge editor of the bighead library, which no registry here
 * serves: a plain screen that says what it is.
 */
package com.ylian.bighead.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class BigHeaderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("BigHeaderActivity: stand-in for the avatar V-badge editor of the bighead library");
        setContentView(textView);
    }
}
