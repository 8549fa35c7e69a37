/*
 * Stand-in screen for the photo album of the sticker camera library, which no registry here
 * serves: a plain screen that says what it is.
 */
package com.camera.sticker.camera.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AlbumActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("AlbumActivity: stand-in for the photo album of the sticker camera library");
        setContentView(textView);
    }
}
