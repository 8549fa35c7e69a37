/*
 * Stand-in screen for the camera preview of the omoshiroi filter library (a camera is a device),
 * which no registry here serves: a plain screen that says what it is.
 */
package com.martin.ads.omoshiroilib.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CameraPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("CameraPreviewActivity: stand-in for the camera preview of the omoshiroi filter library (a camera is a device)");
        setContentView(textView);
    }
}
