/*
 * Starts MainActivity with native graphics and waits until the category list and banner pager have
 * adapters and the first banner shows a loaded Glide picture. It then compares the list and pager
 * counts with the backend, and records what the screen shows. Layout is forced at 480 by 800 on
 * every poll, because nothing else lays out the window. The visible text is printed, and a PNG of
 * the drawn window is written under target/screens.
 */
package com.meltevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.meltevel.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** The README's start command: the launcher shows the home, its banners included, filled from the backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    @Test
    public void launcherShowsHomeFromBackend() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View decor = activity.getWindow().getDecorView();
        // The ViewPager is taken as the first child of the banner container.
        final ViewPager banners = (ViewPager) ((ViewGroup) activity.findViewById(R.id.new_home_roll_view_pager)).getChildAt(0);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView categories = activity.findViewById(R.id.new_home_category);
                return categories.getAdapter() != null && banners.getAdapter() != null;
            }
        });
        Backend.waitFor(() -> {
            // Measuring and laying out on each poll gives the pager a size and pages. The wait
            // ends only when the first page's ImageView holds a GlideBitmapDrawable.
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
            return ((ImageView) banners.getChildAt(0)).getDrawable() instanceof GlideBitmapDrawable;
        });
        RecyclerView categories = activity.findViewById(R.id.new_home_category);
        assertEquals(3, categories.getAdapter().getItemCount());
        RecyclerView shortcuts = activity.findViewById(R.id.new_home_grid_body);
        assertEquals(4, shortcuts.getAdapter().getItemCount());
        // The activity must be registered in the application's activity list.
        assertTrue(MyApplication.getInstance().activityList.contains(activity));
        // The banner section 0 is fetched directly. The pager must hold exactly that many pages,
        // and held > 0 keeps the equality from passing when both are empty.
        int held = Backend.post("/api/section/banner", "{\"section_id\":0}").getAsJsonObject("result_data")
                .getAsJsonArray("advert_banner").size();
        assertTrue(held > 0);
        assertEquals(held, banners.getAdapter().getCount());

        StringBuilder text = new StringBuilder();
        visibleText(decor, text);
        System.out.println("Screen text:" + text);
        assertTrue(text.toString(), text.toString().contains("超级惠选"));

        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates target/screens if it
        // is absent.
        File out = new File("target/screens/main.png");
        out.getParentFile().mkdirs();
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("Screen picture: " + out.getAbsolutePath());
    }

    private static void visibleText(View view, StringBuilder text) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text inside a
        // GONE or INVISIBLE parent is left out. The walk is depth-first, and each non-empty
        // TextView goes on its own indented line.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
