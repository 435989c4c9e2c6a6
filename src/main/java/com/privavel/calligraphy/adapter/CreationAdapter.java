/*
 * Shows saved creations from a list of image file paths; each row has the image, share and delete
 * buttons, and the file size in kilobytes. Taps on the image and on both buttons reach
 * OnCreationActionListener as the row's position, and the listener works out which path that is.
 * The list is held by reference, so a caller that adds or removes paths must also notify the
 * adapter.
 */
package com.privavel.calligraphy.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privavel.calligraphy.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CreationAdapter extends RecyclerView.Adapter {

    Context context;
    OnCreationActionListener listener;
    ArrayList<String> paths;
    ArrayList<String> emptyPaths = new ArrayList<>();
    SparseBooleanArray selections;
    private static LayoutInflater inflater = null;

    public CreationAdapter(Context context, OnCreationActionListener listener, ArrayList<String> paths) {

        this.context = context;
        this.listener = listener;
        this.paths = paths;
        selections = new SparseBooleanArray(emptyPaths.size());
    }

    @Override
    public int getItemCount() {

        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCreationHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCreation((CreationHolder) viewHolder, i);
    }

    public void bindCreation(CreationHolder holder, final int position) {


        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;

        // The stored path string is parsed as a URI, and the ImageView decodes it while the row
        // binds.
        holder.creationImage.setImageURI(Uri.parse(paths.get(position)));
        holder.creationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three handlers pass the position fixed at bind time, so after a removal the
                // rows must be rebound before those positions line up with paths again.
                listener.onItemClick(position);
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick(position);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });

        // Builds a name from the current time in yyyyMMdd_HHmmss form, so holder.fileName becomes
        // "Calligraphy " plus that stamp plus ".png"; it depends on when the row binds, not on the
        // file at this position.
        File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Calligraphy");
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + ".png";
        File file = new File(fileDir, imageFileName);
        file.renameTo(file);
        holder.fileName = "Calligraphy " + imageFileName;
        // File.length gives 0 for a missing file, and integer division rounds down, so 1536 bytes
        // shows as "1 KB" and anything under 1024 bytes shows as "0 KB".
        long length = new File(paths.get(position)).length();
        holder.sizeText.setText(length / 1024 + " KB");
    }

    public CreationHolder createCreationHolder(ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.mycreation_items, viewGroup, false);
        return new CreationHolder(view);
    }

    public class CreationHolder extends RecyclerView.ViewHolder {

        ImageView creationImage, shareButton, deleteButton;
        TextView sizeText;
        String fileName;


        public CreationHolder(View itemView) {
            super(itemView);
            creationImage = (ImageView) itemView.findViewById(R.id.iv_creationimage);
            shareButton = (ImageView) itemView.findViewById(R.id.imgShare);
            deleteButton = (ImageView) itemView.findViewById(R.id.imgDelete);
            sizeText = (TextView) itemView.findViewById(R.id.img_size);
        }


    }

    /**
     * Receivers of these callbacks get the row position, not the path.
     */
    public interface OnCreationActionListener {
        void onItemClick(int position);

        void onShareClick(int position);

        void onDeleteClick(int position);
    }

}
