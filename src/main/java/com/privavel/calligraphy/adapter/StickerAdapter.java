/*
 * Lists sticker images from a list of drawable resource ids. Unlike the position-based adapters,
 * it hands the tapped sticker's resource id itself to OnStickerClickListener. Each bind sets the
 * image and replaces the click listener on the recycled holder.
 */
package com.privavel.calligraphy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privavel.calligraphy.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter {

    Context context;
    StickerAdapter.OnStickerClickListener listener;
    /**
     * The list is held by reference, and its Integer entries unbox to int resource ids, so a null
     * entry throws on bind.
     */
    ArrayList<Integer> stickerIds;

    public StickerAdapter(Context context, StickerAdapter.OnStickerClickListener listener, ArrayList<Integer> stickerIds) {

        this.context = context;
        this.listener = listener;
        this.stickerIds = stickerIds;

    }

    @Override
    public int getItemCount() {

        return stickerIds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createStickerHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindSticker((StickerAdapter.StickerHolder) viewHolder, i);
    }

    public void bindSticker(StickerAdapter.StickerHolder holder, final int position) {
        // setImageResource decodes the drawable on the UI thread during binding.
        holder.stickerImage.setImageResource(stickerIds.get(position));

        holder.stickerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is looked up again at tap time with the bound position, so it reads
                // whatever the list holds at that index at that moment.
                listener.onStickerClick(stickerIds.get(position));
            }

        });
    }

    public StickerAdapter.StickerHolder createStickerHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.sticker_item, viewGroup, false);

        return new StickerAdapter.StickerHolder(view);
    }

    public class StickerHolder extends RecyclerView.ViewHolder {

        ImageView stickerImage;

        public StickerHolder(View itemView) {

            super(itemView);
            stickerImage = (ImageView) itemView.findViewById(R.id.iv_bgitem);


        }
    }

    public interface OnStickerClickListener {
        /**
         * Receives a drawable resource id, not a list index.
         */
        void onStickerClick(int resId);

    }

}
