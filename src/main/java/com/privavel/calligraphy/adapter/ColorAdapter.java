/*
 * Lists color swatches from an array of color strings and outlines the swatch whose string equals
 * the selected one. A tap reports the swatch's position to OnColorClickListener. The caller maps
 * that position back into the array and calls setSelectedColor, which rebinds every row to move
 * the outline.
 */
package com.privavel.calligraphy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privavel.calligraphy.R;

public class ColorAdapter extends RecyclerView.Adapter {

    Context context;
    OnColorClickListener listener;
    /**
     * Compared with equals against array entries, so it must match the exact text; for example,
     * "#FF0000" does not match "#ff0000".
     */
    private String selectedColor;
    String[] colors;

    public ColorAdapter(Context context, OnColorClickListener listener, String[] colors) {

        this.context = context;
        this.listener = listener;
        this.colors = colors;

    }

    @Override
    public int getItemCount() {

        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createColorHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindColor((ColorHolder) viewHolder, i);
    }

    public void bindColor(ColorHolder holder,  int position) {

        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so every
        // entry must be a valid color string.
        holder.colorImage.setBackgroundColor(Color.parseColor(colors[position]));
        // A null selection leaves every outline in the unselected color.
        if (selectedColor != null && selectedColor.equals(colors[position])) {
            holder.selectedColorView.setBackgroundColor(Color.parseColor("#df551f"));
        } else {
            holder.selectedColorView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.colorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound with; each rebind replaces the listener,
                // so it follows recycling.
                listener.onColorClick(position);
            }

        });
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
        // A full rebind is used because the previously selected row also has to be redrawn.
        notifyDataSetChanged();
    }

    public ColorHolder createColorHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.colors_items, viewGroup, false);

        return new ColorHolder(view);
    }

    public class ColorHolder extends RecyclerView.ViewHolder {

        ImageView colorImage;
        View selectedColorView;

        public ColorHolder(View itemView) {

            super(itemView);
            colorImage = (ImageView) itemView.findViewById(R.id.iv_textcolortitem);
            selectedColorView = itemView.findViewById(R.id.selectedcolor);


        }
    }

    public interface OnColorClickListener {
        void onColorClick(int position);

    }
}
