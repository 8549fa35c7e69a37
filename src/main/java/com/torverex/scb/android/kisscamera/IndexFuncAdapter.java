/*
 * Binds each IndexBean to an inflated item_index_func view: the bean's background id goes on the
 * whole item, and its icon and title go on the item's two child views.
 */
package com.torverex.scb.android.kisscamera;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.analog.lib.baseui.refresh.BaseRvAdapter;

/**
 * The home screen's feature tiles: background, icon and title of each IndexBean.
 */
public class IndexFuncAdapter extends BaseRvAdapter<IndexBean> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index_func, parent, false);
        // ViewHolder is abstract, hence the empty subclass; it caches no child views, so onBind
        // looks them up again on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBind(RecyclerView.ViewHolder holder, IndexBean bean) {
        holder.itemView.setBackgroundResource(bean.getBgResId());
        ((ImageView) holder.itemView.findViewById(R.id.iv_icon)).setImageResource(bean.getResId());
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.getTitle());
    }
}
