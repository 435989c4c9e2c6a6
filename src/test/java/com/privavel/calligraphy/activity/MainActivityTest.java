/*
 * Robolectric tests for the launcher. They check the language and target screen each button sets,
 * and the creations list built from PNG files the test writes into the editor's save folder. write
 * creates a file of a given size and modification time. row reaches into a laid-out list row, and
 * tapped clicks a view in it and returns the intent that the click started.
 */
package com.privavel.calligraphy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privavel.calligraphy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The names don't decide the list order; the modification times passed to write do.
     */
    private final File older = new File(CalligraphyActivity.creationsDir(), "20260101_100000.png");
    private final File newer = new File(CalligraphyActivity.creationsDir(), "20260102_100000.png");
    private MainActivity activity;

    private static void write(File file, int size, long modified) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        // Set after the stream is closed, because writing would otherwise update the time again.
        file.setLastModified(modified);
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_creations);
    }

    private View row(int position, int view) {
        return list().getLayoutManager().findViewByPosition(position).findViewById(view);
    }

    private Intent tapped(int position, int view) {
        row(position, view).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonsSetLanguageAndOpenScreens() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // English is clicked last, so the static language is left at its default for the tests
        // that follow.
        int[] buttons = {R.id.btn_hindi, R.id.btn_gujarati, R.id.btn_english};
        String[] languages = {"hindi", "gujarati", "english"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(languages[i], CalligraphyActivity.lan);
            assertEquals(CalligraphyActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.btn_privacy).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creationsListOpensSharesAndDeletes() throws IOException {
        // FileProvider keeps its roots for the process, and each test has its own storage folder,
        // so the whole creations job runs in this one test.
        write(older, 2048, 1000000L);
        // 5120 bytes shows as 5 KB and 2048 bytes as 2 KB; the newer file, modified at 2000000 ms,
        // is row 0.
        write(newer, 5120, 2000000L);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("5 KB", ((TextView) row(0, R.id.img_size)).getText().toString());
        assertEquals("2 KB", ((TextView) row(1, R.id.img_size)).getText().toString());

        // Row 1 is the older file, so opening it checks that positions follow the sorted order.
        Intent view = tapped(1, R.id.iv_creationimage);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A content URI from FileProvider, not a file path.
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getData().getPath().endsWith(older.getName()));
        assertEquals("image/png", view.getType());

        Intent chooser = tapped(0, R.id.imgShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith(newer.getName()));

        row(0, R.id.imgDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newer.exists());
        assertEquals(1, list().getChildCount());
        // After row 0 is deleted, the older file moves up to row 0.
        assertTrue(tapped(0, R.id.iv_creationimage).getData().getPath().endsWith(older.getName()));
    }
}
