/*
 * Binds ModelKomikList items into rows inflated from item_komik_list, with name, genre, view count
 * and rating going into the four TextViews that ItemRowHolder caches. dataList is the caller's own
 * list and is what RecyclerView reads. allItems is a snapshot taken once in the constructor.
 * filter() rebuilds dataList from that snapshot, so an item the caller adds to its list after
 * construction is lost at the next filter.
 */
package com.evsadex.mangazenfull.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsadex.mangazenfull.R;
import com.evsadex.mangazenfull.model.ModelKomikList;

import java.util.ArrayList;
import java.util.Locale;

/** One grid cell per manga. filter() narrows the shown items; a copy of the full list stays. */
public class AdapterKomikList extends RecyclerView.Adapter<AdapterKomikList.ItemRowHolder> {
    private final Context mContext;
    private final ArrayList<ModelKomikList> dataList;
    /**
     * The only source that filter() reads, so it fixes the set of items that a search can ever
     * show.
     */
    private final ArrayList<ModelKomikList> allItems;

    public AdapterKomikList(Context context, ArrayList<ModelKomikList> dataList) {
        this.mContext = context;
        // Not copied: the adapter shows the caller's list, and filter() clears and refills it.
        this.dataList = dataList;
        this.allItems = new ArrayList<>(dataList);
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemRowHolder(LayoutInflater.from(mContext).inflate(R.layout.item_komik_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        // position indexes dataList, which filter() may have shortened; it stays in range because
        // getItemCount reports the size of the same list.
        ModelKomikList item = dataList.get(position);
        holder.textName.setText(item.getMangaName());
        holder.textGenre.setText(item.getMangaGenre());
        holder.textView.setText(item.getMangaView());
        holder.textRate.setText(item.getMangaRate());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /** Keeps the items whose name, lowercased, contains text; an empty text keeps them all. */
    public void filter(String text) {
        dataList.clear();
        for (ModelKomikList item : allItems) {
            // Only the name is lowercased, with the default locale, and text is compared as given,
            // so the caller must pass it lowercased: "lotus" matches "Iron Lotus" but "LOTUS"
            // matches nothing. An empty text is contained in every name, so all items come back.
            if (item.getMangaName().toLowerCase(Locale.getDefault()).contains(text)) {
                dataList.add(item);
            }
        }
        // A whole-list refresh, since any number of rows may have come or gone.
        notifyDataSetChanged();
    }

    static class ItemRowHolder extends RecyclerView.ViewHolder {
        final TextView textName, textGenre, textView, textRate;

        ItemRowHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_name);
            textGenre = itemView.findViewById(R.id.text_genre);
            textView = itemView.findViewById(R.id.text_view);
            textRate = itemView.findViewById(R.id.text_rate);
        }
    }
}
