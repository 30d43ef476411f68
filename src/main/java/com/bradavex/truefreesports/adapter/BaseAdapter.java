/*
 * Base for data-binding list adapters: subclasses give the row layout through getResId and fill
 * each row by overriding setUI, reaching views through the holder's binding. The base holds the
 * data list, context, click listener and a WaitingDialog for subclasses, and releases all of them
 * in onDestroy.
 */
package com.bradavex.truefreesports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.base.dialog.WaitingDialog;
import com.bradavex.truefreesports.api.AdapterItemClickListener;

import java.util.List;

public abstract class BaseAdapter<VD extends ViewDataBinding,T> extends RecyclerView.Adapter<BaseHoldView<VD>> {
    protected final String TAG = this.getClass().getSimpleName();
    protected List<T> dataList;
    protected Context mContext;
    protected AdapterItemClickListener<T> adapterItemClickListener;
    protected WaitingDialog waitingDialog;

    public BaseAdapter(Context mContext, List<T> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        // The dialog is built in the constructor, so the context must already be usable when the
        // adapter is created.
        waitingDialog = new WaitingDialog(mContext);
    }

    /**
     * Keeps the caller's list object itself, so onDestroy later clears that same list.
     */
    public void setDataList(List<T> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public BaseHoldView<VD> onCreateViewHolder(ViewGroup parent, int viewType) {
        VD binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getResId(),
                parent, false);
        return new BaseHoldView<>(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(BaseHoldView<VD>  holder, int position) {
        // With a null or empty list, setUI is never called.
        if(dataList == null || dataList.isEmpty()){
            return;
        }
        setUI(position,holder);
    }

    /**
     * No-op by default; subclasses override it to bind the row at this position.
     */
    public void setUI(int position, BaseHoldView<VD> holder){

    }

    public abstract int getResId();

    public void onDestroy(){
        if(waitingDialog != null){
            waitingDialog.dismiss();
            waitingDialog.destroyDialog();
            waitingDialog = null;
        }

        mContext = null;
        adapterItemClickListener = null;
        if(dataList != null){
            // clear() empties the list shared with the caller, and it throws
            // UnsupportedOperationException if the list is unmodifiable.
            dataList.clear();
        }
        dataList = null;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Takes a raw listener, so its element type is not checked against T at compile time.
     */
    public void setAdapterItemClickListener(AdapterItemClickListener listener){
        this.adapterItemClickListener = listener;
    }
}
