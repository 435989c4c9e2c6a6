/*
 * Robolectric tests that use the editor's pickers and save button, and check what each pick does
 * to the preview and to the picker's own highlight. JUnit builds a new instance for each test, so
 * the field initializer gives every test a newly created editor. item finds a view inside a
 * laid-out list row. tap clicks that view, runs pending main-looper work, and then looks the row
 * up again.
 */
package com.privavel.calligraphy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privavel.calligraphy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CalligraphyActivityTest {

    private CalligraphyActivity activity = open();

    private static CalligraphyActivity open() {
        CalligraphyActivity activity = Robolectric.buildActivity(CalligraphyActivity.class).setup().get();
        // Runs work posted during setup so the lists have rows before findViewByPosition is used.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View item(int list, int position, int view) {
        RecyclerView recycler = activity.findViewById(list);
        return recycler.getLayoutManager().findViewByPosition(position).findViewById(view);
    }

    private View tap(int list, int position, int view) {
        item(list, position, view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fetched again because notifyDataSetChanged can rebind or replace the clicked row's
        // views.
        return item(list, position, view);
    }

    private static int color(View view) {
        // Highlights are checked as plain colour backgrounds; the cast fails if a view has another
        // kind of drawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int resourceOf(Drawable drawable) {
        // Robolectric records the resource id a drawable was loaded from, so the tests compare ids
        // rather than pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void colourPickMarksSwatchAndColoursText() {
        tap(R.id.rv_colors, 1, R.id.iv_textcolortitem);
        // #df551f marks the picked swatch, and the other swatches stay white.
        assertEquals(Color.parseColor("#df551f"), color(item(R.id.rv_colors, 1, R.id.selectedcolor)));
        assertEquals(Color.WHITE, color(item(R.id.rv_colors, 0, R.id.selectedcolor)));
        assertEquals(Color.parseColor(activity.colors[1]), activity.text.getCurrentTextColor());
    }

    @Test
    public void fontPickMarksLetterAndSetsTypeface() {
        // Pins the asset folder at three fonts so that position 2 exists.
        assertEquals(3, activity.fontPaths.length);
        tap(R.id.rv_fonts, 2, R.id.tv_textfontitem);
        assertEquals(Color.parseColor("#df551f"), color(item(R.id.rv_fonts, 2, R.id.selectedfont)));
        assertEquals(Color.WHITE, color(item(R.id.rv_fonts, 0, R.id.selectedfont)));
        // Expects the shadow's family name to be the asset path passed to createFromAsset, which
        // checks that the exact font file was loaded.
        assertEquals(activity.fontPaths[2], shadowOf(activity.text.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void fontSampleFollowsLanguage() {
        String[][] samples = {{"gujarati", "એ"}, {"hindi", "ए"}, {"english", "A"}};
        try {
            for (String[] sample : samples) {
                CalligraphyActivity.lan = sample[0];
                activity = open();
                assertEquals(sample[1], ((TextView) item(R.id.rv_fonts, 0, R.id.tv_textfontitem)).getText().toString());
            }
        } finally {
            // lan is static and outlives this test, so it is set back to the default for the other
            // tests.
            CalligraphyActivity.lan = "english";
        }
    }

    @Test
    public void framePickHighlightsOnlyItAndShowsFrame() {
        tap(R.id.rv_frames, 1, R.id.ll_ItemFrame);
        assertEquals(Color.parseColor("#f5f5f5"), color(item(R.id.rv_frames, 1, R.id.ll_ItemFrame)));
        assertEquals(Color.TRANSPARENT, color(item(R.id.rv_frames, 0, R.id.ll_ItemFrame)));
        assertEquals(R.drawable.frame_2, resourceOf(activity.frameImage.getDrawable()));
        assertEquals(1, CalligraphyActivity.selectedFramePosition);
        open();
        // Creating another editor resets the static selection to -1.
        assertEquals(-1, CalligraphyActivity.selectedFramePosition);
    }

    @Test
    public void gradientPickHighlightsOnlyItAndSetsBackground() {
        tap(R.id.rv_gradients, 2, R.id.ll_ItemFrame);
        assertEquals(Color.parseColor("#f5f5f5"), color(item(R.id.rv_gradients, 2, R.id.ll_ItemFrame)));
        assertEquals(Color.TRANSPARENT, color(item(R.id.rv_gradients, 1, R.id.ll_ItemFrame)));
        assertEquals(R.drawable.gradient_3, resourceOf(activity.preview.getBackground()));
    }

    @Test
    public void textureAndStickerChangePreview() {
        tap(R.id.rv_textures, 1, R.id.imgTextureItem);
        assertEquals(R.drawable.texture_2, resourceOf(activity.preview.getBackground()));
        tap(R.id.rv_stickers, 2, R.id.iv_bgitem);
        assertEquals(R.drawable.sticker_3, resourceOf(activity.stickerImage.getDrawable()));
    }

    @Test
    public void saveWritesOnePngInCalligraphyFolder() {
        activity.text.setText("Hello");
        activity.findViewById(R.id.btn_save).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Calligraphy").listFiles();
        // Each test has its own external storage folder, so exactly one file means this save wrote
        // it.
        assertEquals(1, saved.length);
        // Eight digits, an underscore and six digits: the yyyyMMdd_HHmmss stamp.
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.png"));
        assertNotEquals(0, saved[0].length());
        // Saved is toasted only when no IOException was raised.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
