/*
 * Every row uses the single layout mLayoutId, wrapped in a BaseViewHolder, and subclasses fill
 * each row in convert with the item at that position.
 */
package com.sysanex.decorationc.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 的通用适配器：每项用 mLayoutId 布局，由子类的 convert 绑定数据。
 */
public abstract class BaseRecylerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected RecyclerView mRecyclerView;
    /**
     * The list is held by reference, so changes to it show only after the caller notifies the
     * adapter.
     */
    protected List<T> mDatas;
    protected int mLayoutId;

    public BaseRecylerViewAdapter(Context mContext, RecyclerView recyclerView, List<T> mDatas, int mLayoutId) {
        this.mContext = mContext;
        this.mRecyclerView = recyclerView;
        this.mDatas = mDatas;
        this.mLayoutId = mLayoutId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout. attachToRoot is false because
        // RecyclerView attaches rows itself.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        convert(mContext, holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(Context mContext, RecyclerView.ViewHolder holder, T t);
}
