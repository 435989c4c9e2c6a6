/*
 * Lists gradient thumbnails from drawable resource ids and shades the row whose index equals
 * CalligraphyActivity.selectedGradientPosition. It mirrors FrameAdapter: the static index is only
 * read here, and taps reach GradientClickListener with the current adapter position. The caller
 * updates the index and refreshes the list.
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
import com.privavel.calligraphy.listener.GradientClickListener;

public class GradientAdapter extends RecyclerView.Adapter {


    /**
     * These keep the latest inflated view and holder, and each new holder overwrites them.
     */
    View gradientView;
    GradientHolder gradientHolder;

    int[] gradientIds;
    GradientClickListener listener;

    public GradientAdapter(int[] data, GradientClickListener listener) {
        this.gradientIds = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return gradientIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createGradientHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindGradient((GradientHolder) viewHolder, i);
    }

    public void bindGradient(final GradientHolder holder, final int position) {

        // The background is reset before shading because recycled holders keep the background from
        // the row they last showed.
        holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        holder.gradientImage.setImageResource(gradientIds[position]);

        // Each position is compared with the single static index, so at most one row is shaded.
        if (CalligraphyActivity.selectedGradientPosition == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }

    }

    public GradientHolder createGradientHolder(ViewGroup viewGroup, int i) {

        gradientView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gradiyant, viewGroup, false);
        gradientHolder = new GradientHolder(gradientView);
        return gradientHolder;
    }

    public class GradientHolder extends RecyclerView.ViewHolder {

        ImageView gradientImage;
        LinearLayout gradientLayout;

        public GradientHolder(View itemView) {

            super(itemView);
            // The gradient item layout must declare ivItemFrame and ll_ItemFrame, the same ids
            // FrameHolder looks up, or these lookups return null.
            gradientImage = (ImageView) itemView.findViewById(R.id.ivItemFrame);
            gradientLayout = (LinearLayout) itemView.findViewById(R.id.ll_ItemFrame);

            // getAdapterPosition is read when the item is tapped, so the index reflects the
            // holder's current place in the list.
            gradientLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the tapped item's view, and always false for isCenterClick.
                    listener.onGradientClick(itemView, getAdapterPosition(), false);
                }
            });
        }
    }

}
