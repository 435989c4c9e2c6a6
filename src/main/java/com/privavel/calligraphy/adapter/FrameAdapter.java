/*
 * Lists frame thumbnails from drawable resource ids and shades the row whose index equals
 * CalligraphyActivity.selectedFramePosition. The adapter only reads that static index. The click
 * listener set in each holder reports the tapped position to FrameClickListener, and the caller is
 * left to update the index and refresh the list.
 */
package com.privavel.calligraphy.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privavel.calligraphy.R;
import com.privavel.calligraphy.activity.CalligraphyActivity;
import com.privavel.calligraphy.listener.FrameClickListener;

public class FrameAdapter extends RecyclerView.Adapter {


    /**
     * These hold the most recently created view and holder, and each call to createFrameHolder
     * replaces them.
     */
    View frameView;
    FrameHolder frameHolder;

    int[] frameIds;
    FrameClickListener listener;

    public FrameAdapter(int[] data, FrameClickListener listener) {
        this.frameIds = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return frameIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createFrameHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindFrame((FrameHolder) viewHolder, i);
    }

    public void bindFrame(final FrameHolder holder, final int position) {

        // The background is reset to transparent first because holders are reused; otherwise a
        // holder that showed the selected frame would keep its shade in another row.
        holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        holder.frameImage.setImageResource(frameIds[position]);

        if (CalligraphyActivity.selectedFramePosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }

    }

    public FrameHolder createFrameHolder(ViewGroup viewGroup, int i) {

        frameView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frame, viewGroup, false);
        frameHolder = new FrameHolder(frameView);
        return frameHolder;
    }

    public class FrameHolder extends RecyclerView.ViewHolder {

        ImageView frameImage;
        LinearLayout frameLayout;

        public FrameHolder(View itemView) {

            super(itemView);
            frameImage = (ImageView) itemView.findViewById(R.id.ivItemFrame);
            frameLayout = (LinearLayout) itemView.findViewById(R.id.ll_ItemFrame);

            // Set once per holder, and getAdapterPosition is read at tap time, so the index
            // follows the holder across rebinds; it can be RecyclerView.NO_POSITION while a layout
            // is pending.
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tapped item's view, and always false for isCenterClick.
                    listener.onFrameClick(itemView, getAdapterPosition(), false);
                }
            });
        }
    }

}
