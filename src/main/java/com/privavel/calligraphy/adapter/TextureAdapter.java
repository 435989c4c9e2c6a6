/*
 * Lists texture thumbnails from an array of drawable resource ids and reports a tapped thumbnail's
 * position to OnTextureClickListener. Holders come from the texture_item layout, and each bind
 * sets the image and a fresh click listener for that position. setSelectedTexture records a value
 * and redraws every row.
 */
package com.privavel.calligraphy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privavel.calligraphy.R;

public class TextureAdapter extends RecyclerView.Adapter {

    Context context;
    private int selectedTexture;
    TextureAdapter.OnTextureClickListener listener;
    /**
     * Resource ids in display order; the array is stored as passed, and its length is the item
     * count.
     */
    int[] textureIds;

    public TextureAdapter(Context context, TextureAdapter.OnTextureClickListener listener, int[] textureIds) {

        this.context = context;
        this.listener = listener;
        this.textureIds = textureIds;

    }

    @Override
    public int getItemCount() {

        return textureIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createTextureHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindTexture((TextureAdapter.TextureHolder) viewHolder, i);
    }

    public void bindTexture(TextureAdapter.TextureHolder holder, final int position) {
        holder.textureImage.setImageResource(textureIds[position]);

        holder.textureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound position, so the caller must index the same array it gave the
                // constructor.
                listener.onTextureClick(position);
            }

        });
    }

    public TextureAdapter.TextureHolder createTextureHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.texture_item, viewGroup, false);

        return new TextureAdapter.TextureHolder(view);
    }

    /**
     * Stores the value and calls notifyDataSetChanged, which rebinds all visible rows.
     */
    public void setSelectedTexture(int selectedTexture) {
        this.selectedTexture = selectedTexture;
        notifyDataSetChanged();
    }

    public class TextureHolder extends RecyclerView.ViewHolder {

        ImageView textureImage;

        public TextureHolder(View itemView) {

            super(itemView);
            // texture_item must contain imgTextureItem, or bindTexture fails on a null view.
            textureImage = (ImageView) itemView.findViewById(R.id.imgTextureItem);
        }
    }

    public interface OnTextureClickListener {
        void onTextureClick(int position);

    }
}
