/*
 * Feeds a data-bound list of city groups to a RecyclerView and acts as the sticky header source
 * for it. Rows and headers each inflate their own data-binding layout but receive the same
 * CityGroup through one binding variable id. Header ids come from each group's headerId, and
 * findCityPosition maps a letter to the index of the first matching group.
 */
package com.hikvision.park.main.search;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hikvision.common.base.RecyclerViewAdapter;
import com.hikvision.common.base.RecyclerViewHolder;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderAdapter;

import java.util.List;

public class CityListAdapter extends
        RecyclerView.Adapter implements StickyHeaderAdapter {

    /**
     * Set through setItemClickListener; rows only get click handlers if this is non-null when they
     * are bound, so it must be set before binding.
     */
    protected RecyclerViewAdapter.OnItemClickListener itemClickListener;
    //数据集
    private List<CityGroup> cityGroups;
    //界面与逻辑的绑定字段
    private int bindingVariableId;
    //列表布局id
    private int itemLayoutRes;
    //标题布局id
    private int headerLayoutRes;

    /**
     * Keeps the given list reference, so later changes to that list appear after a notify without
     * a new adapter.
     */
    public CityListAdapter(List<CityGroup> cityGroups, int layoutRes, int headerLayoutRes, int
            bindingVariableId) {
        this.cityGroups = cityGroups;
        this.itemLayoutRes = layoutRes;
        this.bindingVariableId = bindingVariableId;
        this.headerLayoutRes = headerLayoutRes;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecyclerViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return cityGroups != null ? cityGroups.size() : 0;
    }

    /**
     * 创建列表对应的ViewHolder
     */
    public RecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses itemLayoutRes. DataBindingUtil returns null when
        // the layout is not a data-binding layout, and that is turned into an immediate exception.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                itemLayoutRes, parent, false);
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        // The binding is kept on the holder so bindItem can set the variable without inflating
        // again.
        holder.setBinding(binding);
        return holder;
    }

    /**
     * 绑定列表对应项的数据
     */
    public void bindItem(RecyclerViewHolder holder, int position) {
        holder.getBinding().setVariable(bindingVariableId, cityGroups.get(position));
        if (itemClickListener != null) {
            // New listeners are made on each bind and read the position at click time, so recycled
            // rows report their current position.
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        }
        // executePendingBindings applies the new variable now rather than on the next frame, so a
        // recycled row does not briefly show its old group.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public long getHeaderId(int position) {
        return cityGroups.get(position).headerId.get();
    }

    @Override
    public RecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    /**
     * 创建title对应的ViewHolder
     */
    public RecyclerViewHolder createHeaderViewHolder(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                headerLayoutRes, parent, false);
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((RecyclerViewHolder) holder, position);
    }

    /**
     * 绑定title对应的数据
     */
    public void bindHeader(RecyclerViewHolder holder, int position) {
        // Headers bind the same variable id as rows, so the header layout reads its values from
        // the CityGroup at that position.
        holder.getBinding().setVariable(bindingVariableId, cityGroups.get(position));
        holder.getBinding().executePendingBindings();
    }

    /**
     * Linear search for the first group under the letter the track bar gives. Returns -1 when no
     * group matches.
     */
    public int findCityPosition(String city) {
        // TextUtils.equals treats two nulls as equal and never calls equals on null; with letters
        // A, A, B, asking for B gives 2 and asking for C gives -1.
        for (int i = 0; i < cityGroups.size(); i++) {
            if (TextUtils.equals(cityGroups.get(i).firstLetter.get(), city)) {
                return i;
            }
        }
        return -1;
    }

    public void setItemClickListener(RecyclerViewAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
