/*
 * Shared part of the ad SDK stand-ins in stubs/ (Pangolin and Tencent): a plain placeholder ad view,
 * the dialog that shows one full-screen ad, and delivery on the main looper. No network.
 */
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdPlaceholder {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** A coloured box with white text naming the platform; the caller sizes it. */
    public static TextView view(Context context, String label, int color) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(color);
        view.setMinHeight((int) (40 * context.getResources().getDisplayMetrics().density));
        return view;
    }

    /** Shows the view as a dialog over the activity; onDismiss runs when it closes. */
    public static Dialog show(Activity activity, View view, Runnable onDismiss) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onDismiss.run());
        dialog.show();
        return dialog;
    }
}
