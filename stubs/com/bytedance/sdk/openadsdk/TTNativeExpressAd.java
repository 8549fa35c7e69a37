/*
 * Stand-in for the Pangolin SDK's express ad: a placeholder view of the requested size in dp (height
 * 0 wraps). render() reports success on the main looper; the interstitial shows as a dialog.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.AdPlaceholder;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final TextView view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        width = adSlot.expressWidth;
        height = adSlot.expressHeight;
        float density = context.getResources().getDisplayMetrics().density;
        view = AdPlaceholder.view(context, "穿山甲广告", 0xFFE8590C);
        view.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density),
                height > 0 ? (int) (height * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Always browser here; the real SDK reports each ad's own type, such as download.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Placeholder ads never download, so this listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Always succeeds here; the real SDK can report onRenderFail instead.
     */
    public void render() {
        AdPlaceholder.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        dialog = AdPlaceholder.show(activity, view, () -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        if (listener != null) {
            listener.onAdShow(view, getInteractionType());
        }
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
