/*
 * Shows ModelLatest items as rows of item_list_anime, binding only the name and status, while
 * AdapterLatest binds more fields of the same model. RecyclerView creates rows through
 * onCreateViewHolder, which caches the two views in ItemRowHolder, and fills them by position in
 * onBindViewHolder.
 */
package com.evsadex.mangazenfull.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsadex.mangazenfull.R;
import com.evsadex.mangazenfull.model.ModelLatest;

import java.util.ArrayList;

/** The plain list of every series: one row with its name and status. */
public class AdapterListAnime extends RecyclerView.Adapter<AdapterListAnime.ItemRowHolder> {
    private final Context mContext;
    private final ArrayList<ModelLatest> dataList;

    public AdapterListAnime(Context context, ArrayList<ModelLatest> dataList) {
        this.mContext = context;
        // Held, not copied, so RecyclerView reads the caller's list directly and sees its changes
        // once notified.
        this.dataList = dataList;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemRowHolder(LayoutInflater.from(mContext).inflate(R.layout.item_list_anime, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        // The item's genres, rating and other fields are not bound here.
        ModelLatest item = dataList.get(position);
        holder.textName.setText(item.getCategoryName());
        holder.textStatus.setText(item.getAnimeStatus());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ItemRowHolder extends RecyclerView.ViewHolder {
        final TextView textName, textStatus;

        ItemRowHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_name);
            // findViewById gives null if item_list_anime lacks text_status, and binding would then
            // fail with a NullPointerException.
            textStatus = itemView.findViewById(R.id.text_status);
        }
    }
}
