/*
 * Starts the editor in a chosen language or the policy screen, and lists the PNGs in the editor's
 * save folder with view, share and delete actions. onResume rebuilds the path list and creates a
 * new CreationAdapter each time the screen shows. The three row callbacks take a position that
 * indexes that list, and turn the path into a FileProvider content URI when another app has to
 * read the file.
 */
package com.privavel.calligraphy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privavel.calligraphy.R;
import com.privavel.calligraphy.adapter.CreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The launcher: picks the editor's language, opens the privacy policy and lists the saved creations.
 */
public class MainActivity extends AppCompatActivity implements CreationAdapter.OnCreationActionListener {

    /**
     * Absolute paths of the listed PNGs in display order; a row position is an index into this
     * list.
     */
    ArrayList<String> paths = new ArrayList<>();
    CreationAdapter creationAdapter;
    RecyclerView creationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        creationList = (RecyclerView) findViewById(R.id.rv_creations);
        creationList.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.btn_english).setOnClickListener(openEditor("english"));
        findViewById(R.id.btn_hindi).setOnClickListener(openEditor("hindi"));
        findViewById(R.id.btn_gujarati).setOnClickListener(openEditor("gujarati"));
        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, WebActivity.class));
            }
        });
    }

    private View.OnClickListener openEditor(final String language) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before startActivity, so the editor already has the language when it is
                // created.
                CalligraphyActivity.lan = language;
                startActivity(new Intent(MainActivity.this, CalligraphyActivity.class));
            }
        };
    }

    /**
     * Lists the saved PNGs anew, newest first, so one saved in the editor shows on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paths = new ArrayList<>();
        File[] files = CalligraphyActivity.creationsDir().listFiles();
        // listFiles returns null when the folder doesn't exist yet, for example before the first
        // save, and the list then stays empty.
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Swapping the arguments sorts newest first: a file modified at 2000000 ms
                    // comes before one modified at 1000000 ms.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                // Filtering after the sort keeps the newest-first order and drops anything in the
                // folder that isn't a PNG.
                if (file.getName().endsWith(".png")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        creationAdapter = new CreationAdapter(this, this, paths);
        creationList.setAdapter(creationAdapter);
    }

    private Uri uriOf(int position) {
        // The authority must match a FileProvider the app declares, and the file must lie under
        // one of its roots; otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, "com.privavel.calligraphy.fileprovider", new File(paths.get(position)));
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriOf(position), "image/png");
        // Lets the receiving app read this content URI for this request.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public void onShareClick(int position) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(position));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    @Override
    public void onDeleteClick(int position) {
        // The file is deleted first, then its path is removed, so later positions shift down by
        // one before the list is redrawn.
        new File(paths.get(position)).delete();
        paths.remove(position);
        creationAdapter.notifyDataSetChanged();
    }
}
