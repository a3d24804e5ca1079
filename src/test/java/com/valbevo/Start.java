package com.valbevo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.valbevo.pojo.subcategory.DataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The start: runs the app in its host, Robolectric, as Android would, and prints the categories
 * that its first screen lists. Needs the server (README): mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Creates Picasso's provider and launches the activity of the manifest's launcher intent. */
    static MainActivity launch() throws ClassNotFoundException {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valbevo.com.squareup.picasso");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valbevo");
        Class<? extends MainActivity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Runs the main thread until the condition holds, as the server's answers come in. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        waitFor(() -> main.lists_category.getAdapter() != null);
        for (DataItem category : main.categoryList) {
            System.out.println(category.getCatId() + "\t" + category.getCatName() + "\t" + category.getCatImage());
        }
    }
}
