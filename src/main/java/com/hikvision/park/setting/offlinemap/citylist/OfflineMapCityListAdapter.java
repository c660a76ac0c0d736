/*
 * RecyclerView adapter for the offline-map city list that also supplies sticky letter headers.
 * Rows and headers are inflated with data binding from the layout ids given to the constructor.
 * Each binds the OfflineMapInfo at its position to the same binding variable. getHeaderId groups
 * the headers, so a run of cities sharing a first letter shows one header, and
 * findPositionByLetter lets callers jump to the first such city.
 */
package com.hikvision.park.setting.offlinemap.citylist;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.hikvision.common.base.RecyclerViewAdapter;
import com.hikvision.common.base.RecyclerViewHolder;
import com.hikvision.common.widget.titlerecyclerview.StickyHeaderAdapter;
import com.hikvision.park.common.bean.OfflineMapInfo;

import java.util.List;

/**
 * 离线地图城市列表适配器
 */

public class OfflineMapCityListAdapter extends RecyclerView.Adapter<RecyclerViewHolder>
        implements StickyHeaderAdapter<RecyclerViewHolder> {

    /**
     * The list is held as given, not copied. A null list yields zero items, but getHeaderId and
     * findPositionByLetter expect it to be non-null.
     */
    private List<OfflineMapInfo> cities;
    private int itemLayoutId;
    private int headerLayoutId;
    private int bindingVariableId;
    /**
     * Checked at bind time, so rows get click and long-click handlers only if this is set when
     * they are bound.
     */
    protected RecyclerViewAdapter.OnItemClickListener itemClickListener;

    public OfflineMapCityListAdapter(List<OfflineMapInfo> objects, int itemLayoutId,
                                     int headerLayoutId, int bindingVariableId) {
        this.cities = objects;
        this.itemLayoutId = itemLayoutId;
        this.bindingVariableId = bindingVariableId;
        this.headerLayoutId = headerLayoutId;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    public RecyclerViewHolder createItemViewHolder(ViewGroup parent,
                                                   @SuppressWarnings("unused") int viewType) {
        ViewDataBinding binding = DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()), itemLayoutId, parent, false);
        // Fails at once if inflation returns no binding, because every later step needs the
        // binding.
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public void bindItemViewHolder(final RecyclerViewHolder holder, int position) {
        // The binding variable id from the constructor picks which layout variable receives the
        // city.
        holder.getBinding().setVariable(bindingVariableId, cities.get(position));

        if (null != itemClickListener) {
            holder.itemView.setOnClickListener(new ItemViewClickListener(this, holder));
            holder.itemView.setOnLongClickListener(new ItemViewLongClickListener(this, holder));
        }

        // Applies the new variable now rather than on the next frame, so recycled rows don't
        // briefly show the previous city.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return cities != null ? cities.size() : 0;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the first letter's character code, so every city whose first letter is B gets
        // 66 and they share one header.
        return cities.get(position).getHeaderId().intValue();
    }

    @Override
    public RecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.
                inflate(LayoutInflater.from(parent.getContext()), headerLayoutId, parent, false);
        if (binding == null) {
            throw new RuntimeException("Data binding inflate return null!");
        }
        RecyclerViewHolder holder = new RecyclerViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerViewHolder holder, int position) {
        // Headers bind the same city object as the row at that position, and the header layout
        // reads what it needs from it.
        holder.getBinding().setVariable(bindingVariableId, cities.get(position));
        holder.getBinding().executePendingBindings();
    }

    /**
     * Linear scan that returns the first index whose first letter equals letter, compared
     * case-sensitively, or -1 when no city matches.
     */
    public int findPositionByLetter(String letter) {
        for (int i = 0; i < cities.size(); i++) {
            if (TextUtils.equals(cities.get(i).getFirstLetter(), letter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Set onItemClick listener.
     *
     * @param listener {@link RecyclerViewAdapter.OnItemClickListener}
     */
    public void setOnItemClickListener(RecyclerViewAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
