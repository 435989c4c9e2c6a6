/*
 * Lists fonts from an array of asset paths, drawing one sample letter in each font and outlining
 * the selected one. The letter depends on the static language string in CalligraphyActivity. A tap
 * reports the row's position to OnFontClickListener, and setSelectedFont then rebinds all rows to
 * move the outline.
 */
package com.privavel.calligraphy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privavel.calligraphy.R;
import com.privavel.calligraphy.activity.CalligraphyActivity;

public class FontAdapter extends RecyclerView.Adapter {

    Context context;
    OnFontClickListener listener;
    /**
     * Matched with equals against fontPaths entries, so it must hold the same asset path string.
     */
    private String selectedFont;
    String[] fontPaths;

    public FontAdapter(Context context, OnFontClickListener listener, String[] fontPaths) {

        this.context = context;
        this.listener = listener;
        this.fontPaths = fontPaths;

    }

    @Override
    public int getItemCount() {

        return fontPaths.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createFontHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindFont((FontHolder) viewHolder, i);
    }

    public void bindFont(FontHolder holder, int position) {

        // CalligraphyActivity.lan must not be null, since a switch on a null String throws
        // NullPointerException; "gujarati" and "hindi" get a letter of that script, and every
        // other value gets "A".
        switch (CalligraphyActivity.lan) {
            case "gujarati":
                holder.fontText.setText("એ");
                // Each bind reads the typeface again from assets by its relative path, so a
                // missing asset fails at bind time.
                holder.fontText.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
                break;
            case "hindi":
                holder.fontText.setText("ए");
                holder.fontText.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
                break;
            default:
                holder.fontText.setText("A");
                holder.fontText.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
                break;
        }


        // A null selection leaves every row in the unselected color.
        if (selectedFont != null && selectedFont.equals(fontPaths[position])) {
            holder.selectedFontView.setBackgroundColor(Color.parseColor("#df551f"));
        } else {
            holder.selectedFontView.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        holder.fontText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the bound position, and fontPaths is indexed with it to find the font.
                listener.onFontClick(position);
            }

        });
    }

    public void setSelectedFont(String selectedFont) {
        this.selectedFont = selectedFont;
        // Every row is rebound so that both the old and the new selection redraw.
        notifyDataSetChanged();
    }

    public FontHolder createFontHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.font_items, viewGroup, false);

        return new FontHolder(view);
    }

    public class FontHolder extends RecyclerView.ViewHolder {

        TextView fontText;
        View selectedFontView;

        public FontHolder(View itemView) {

            super(itemView);
            fontText = (TextView) itemView.findViewById(R.id.tv_textfontitem);
            selectedFontView = itemView.findViewById(R.id.selectedfont);


        }
    }

    public interface OnFontClickListener {
        void onFontClick(int position);

    }
}
