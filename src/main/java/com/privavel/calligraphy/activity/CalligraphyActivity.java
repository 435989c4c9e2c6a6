/*
 * Builds the editor screen. onCreate loads the text colours from resources and the font file names
 * from the fonts asset folder, gives each picker list an adapter, and makes this activity the
 * click listener for all of them. Each click handler uses the clicked position to index the same
 * array that adapter was built from, then applies the pick to the preview. Colour and typeface go
 * to the EditText, gradient or texture to the preview background, and frame and sticker to their
 * own ImageViews. The save button renders the whole preview into a PNG in creationsDir(), the
 * folder MainActivity lists.
 */
package com.privavel.calligraphy.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.privavel.calligraphy.R;
import com.privavel.calligraphy.adapter.ColorAdapter;
import com.privavel.calligraphy.adapter.FontAdapter;
import com.privavel.calligraphy.adapter.FrameAdapter;
import com.privavel.calligraphy.adapter.GradientAdapter;
import com.privavel.calligraphy.adapter.StickerAdapter;
import com.privavel.calligraphy.adapter.TextureAdapter;
import com.privavel.calligraphy.listener.FrameClickListener;
import com.privavel.calligraphy.listener.GradientClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * The editor: hosts the six pickers, applies each pick to the preview and saves the preview as a PNG.
 */
public class CalligraphyActivity extends AppCompatActivity implements ColorAdapter.OnColorClickListener,
        FontAdapter.OnFontClickListener, FrameClickListener, GradientClickListener,
        StickerAdapter.OnStickerClickListener, TextureAdapter.OnTextureClickListener {

    /**
     * Static so MainActivity can set it before starting the editor; the tests show the font list's
     * sample letter follows it.
     */
    public static String lan = "english";
    /**
     * Static positions of the current frame and gradient picks, where -1 means none. Each click
     * handler sets one and then calls notifyDataSetChanged, so that list is redrawn with only the
     * picked item highlighted.
     */
    public static int selectedFramePosition = -1;
    public static int selectedGradientPosition = -1;

    /**
     * A click's index selects from these arrays, so they must be in the order their adapters show:
     * index 1 is frame_2.
     */
    int[] frameIds = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3};
    int[] gradientIds = {R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3};
    int[] textureIds = {R.drawable.texture_1, R.drawable.texture_2, R.drawable.texture_3};
    /**
     * The sticker adapter hands back the resource id itself, so onStickerClick needs no lookup
     * here.
     */
    ArrayList<Integer> stickerIds = new ArrayList<>(Arrays.asList(
            R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3));
    String[] colors;
    String[] fontPaths;

    ColorAdapter colorAdapter;
    FontAdapter fontAdapter;
    FrameAdapter frameAdapter;
    GradientAdapter gradientAdapter;
    TextureAdapter textureAdapter;

    FrameLayout preview;
    ImageView frameImage;
    ImageView stickerImage;
    EditText text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calligraphy);

        // Static fields outlive the activity, so without this reset a pick from an earlier editor
        // would still be marked in a new one.
        selectedFramePosition = -1;
        selectedGradientPosition = -1;

        preview = (FrameLayout) findViewById(R.id.fl_preview);
        frameImage = (ImageView) findViewById(R.id.iv_frame);
        stickerImage = (ImageView) findViewById(R.id.iv_sticker);
        text = (EditText) findViewById(R.id.et_text);

        colors = getResources().getStringArray(R.array.text_colors);
        try {
            // list returns bare file names; an IOException leaves the font picker empty instead of
            // failing the screen.
            fontPaths = getAssets().list("fonts");
        } catch (IOException e) {
            fontPaths = new String[0];
        }
        for (int i = 0; i < fontPaths.length; i++) {
            // createFromAsset needs the path from the assets root, so a listed a.ttf becomes
            // fonts/a.ttf.
            fontPaths[i] = "fonts/" + fontPaths[i];
        }

        colorAdapter = new ColorAdapter(this, this, colors);
        fontAdapter = new FontAdapter(this, this, fontPaths);
        frameAdapter = new FrameAdapter(frameIds, this);
        gradientAdapter = new GradientAdapter(gradientIds, this);
        textureAdapter = new TextureAdapter(this, this, textureIds);

        showList(R.id.rv_colors, colorAdapter);
        showList(R.id.rv_fonts, fontAdapter);
        showList(R.id.rv_frames, frameAdapter);
        showList(R.id.rv_gradients, gradientAdapter);
        showList(R.id.rv_stickers, new StickerAdapter(this, this, stickerIds));
        showList(R.id.rv_textures, textureAdapter);

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void showList(int id, RecyclerView.Adapter adapter) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    @Override
    public void onColorClick(int position) {
        // Color.parseColor throws IllegalArgumentException for a string it can't read, so every
        // entry of text_colors must be a form it accepts, such as #RRGGBB.
        colorAdapter.setSelectedColor(colors[position]);
        text.setTextColor(Color.parseColor(colors[position]));
    }

    @Override
    public void onFontClick(int position) {
        fontAdapter.setSelectedFont(fontPaths[position]);
        text.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[position]));
    }

    @Override
    public void onFrameClick(View view, int index, boolean isCenterClick) {
        selectedFramePosition = index;
        frameAdapter.notifyDataSetChanged();
        frameImage.setImageResource(frameIds[index]);
    }

    @Override
    public void onGradientClick(View view, int index, boolean isCenterClick) {
        selectedGradientPosition = index;
        gradientAdapter.notifyDataSetChanged();
        // Gradient and texture both replace the preview background, so whichever was clicked last
        // is shown and saved.
        preview.setBackgroundResource(gradientIds[index]);
    }

    @Override
    public void onStickerClick(int resId) {
        stickerImage.setImageResource(resId);
    }

    @Override
    public void onTextureClick(int position) {
        textureAdapter.setSelectedTexture(position);
        preview.setBackgroundResource(textureIds[position]);
    }

    /**
     * The folder on external storage that saved calligraphies go to and the creations list reads.
     */
    static File creationsDir() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Calligraphy");
    }

    /**
     * Draws the preview into a bitmap and writes it to Calligraphy/yyyyMMdd_HHmmss.png on external storage.
     */
    void save() {
        // The bitmap takes the preview's current size, so the preview must already be laid out;
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the FrameLayout also draws its background and child views, so text, frame and
        // sticker all end up in the image.
        preview.draw(new Canvas(bitmap));
        File dir = creationsDir();
        dir.mkdirs();
        // Names have one-second resolution, so two saves within the same second get the same name
        // and the second replaces the first.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality of 100 has no effect; the try block closes the
            // stream whether or not compress succeeds.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
