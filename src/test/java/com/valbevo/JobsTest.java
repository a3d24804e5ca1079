package com.valbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.sun.net.httpserver.HttpServer;
import com.valbevo.pojo.videolists.DataItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * Each job from its start, against the stand-in server with its shipped data; each screen is
 * reached through the intent that the screen before it sends.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private static final Path DATA = Path.of("stubs/server/data.tsv");
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(8080, DATA);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void tap(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static ListVideoScreenActivity category(int row) throws Exception {
        MainActivity main = Start.launch();
        Start.waitFor(() -> main.lists_category.getAdapter() != null);
        main.lists_category.performItemClick(null, row, 0);
        ListVideoScreenActivity list = next(main, ListVideoScreenActivity.class);
        Start.waitFor(() -> list.recycler_list_tel.getAdapter() != null);
        return list;
    }

    private static PreviewScreenActivity preview(int category, int row) throws Exception {
        ListVideoScreenActivity list = category(category);
        tap(list.recycler_list_tel, row);
        ShadowLog.clear();
        PreviewScreenActivity preview = next(list, PreviewScreenActivity.class);
        Start.waitFor(() -> preview.recycler_list_tel.getAdapter() != null);
        return preview;
    }

    private static VideoScreenActivity video(int category, int row) throws Exception {
        PreviewScreenActivity preview = preview(category, row);
        preview.preview_tel.performClick();
        VideoScreenActivity video = next(preview, VideoScreenActivity.class);
        Start.waitFor(() -> video.recycler_list_tel.getAdapter() != null);
        return video;
    }

    private static RelatedScreenActivity related(Activity from, RecyclerView list, int row) {
        tap(list, row);
        RelatedScreenActivity related = next(from, RelatedScreenActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return related;
    }

    /** What the stand-in player shows: the id it was asked to load. */
    private static String playing(YouTubePlayerView player) {
        return ((TextView) player.getChildAt(0)).getText().toString();
    }

    private static List<String> titles(List<DataItem> videos) {
        List<String> titles = new ArrayList<>();
        for (DataItem video : videos) {
            titles.add(video.getVideoTitle());
        }
        return titles;
    }

    @Test
    public void categoriesAreListedWithTheirImages() throws Exception {
        MainActivity main = Start.launch();
        Start.waitFor(() -> main.lists_category.getAdapter() != null);
        assertEquals(3, main.lists_category.getAdapter().getCount());
        assertEquals("Silk Saree Blouses", main.categoryList.get(1).getCatName());
        // The last category has no cat_image: its row gets the launcher icon.
        ImageView image = main.lists_category.getAdapter().getView(2, null, main.lists_category)
                .findViewById(R.id.subcategory_image);
        Start.waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void aCategoryListsOnlyItsVideosUnderItsName() throws Exception {
        ListVideoScreenActivity list = category(0);
        TextView name = list.getSupportActionBar().getCustomView().findViewById(R.id.tel_subcategory_name);
        assertEquals("Cotton Blouse Designs", name.getText().toString());
        assertEquals(List.of("Cotton blouse cutting and stitching", "Puff sleeve cotton blouse",
                "\"Boat neck\" cotton blouse"), titles(list.videoList));
    }

    @Test
    public void aVideoPreviewShowsItsTitleCoverAndTheCategorysVideos() throws Exception {
        PreviewScreenActivity preview = preview(0, 1);
        assertEquals("Puff sleeve cotton blouse", preview.tel_names.getText().toString());
        assertEquals(" - - https://img.youtube.com/vi/c0tt0nPuf5l/0.jpg",
                ShadowLog.getLogsForTag("YouTube Video items : ").get(0).msg);
        assertEquals(3, preview.recycler_list_tel.getAdapter().getItemCount());
    }

    @Test
    public void theCoverPlaysTheVideoAndFullScreenTurnsToLandscape() throws Exception {
        VideoScreenActivity video = video(0, 1);
        assertEquals("video: c0tt0nPuf5l from 0.0 s", playing(video.youtube_players));
        assertEquals(3, video.recycler_list_tel.getAdapter().getItemCount());
        video.youtube_players.enterFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
        video.youtube_players.exitFullScreen();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, video.getRequestedOrientation());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, video.youtube_players.getLayoutParams().height);
    }

    @Test
    public void aRelatedRowPlaysAndPictureInPictureHidesTheControls() throws Exception {
        PreviewScreenActivity preview = preview(0, 0);
        RelatedScreenActivity related = related(preview, preview.recycler_list_tel, 2);
        assertEquals("video: c0tt0nB0at9 from 0.0 s", playing(related.youtube_players));
        View controls = related.youtube_players.getChildAt(1);
        related.onPictureInPictureModeChanged(true, new Configuration());
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, related.youtube_players.getLayoutParams().height);
        related.onPictureInPictureModeChanged(false, new Configuration());
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, related.youtube_players.getLayoutParams().height);

        VideoScreenActivity video = video(1, 0);
        related = related(video, video.recycler_list_tel, 1);
        assertEquals("video: s1lkMagg4m2 from 0.0 s", playing(related.youtube_players));
    }

    @Test
    public void aVideoWithNoIdGetsItsRowAndItsPlayersLoadNothing() throws Exception {
        VideoScreenActivity video = video(1, 2);
        assertEquals("no video", playing(video.youtube_players));
        assertEquals("no video", playing(related(video, video.recycler_list_tel, 2).youtube_players));
    }

    private static void settle() throws Exception {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withTheServerDownTheListStaysEmpty() throws Exception {
        server.stop(0);
        try {
            MainActivity main = Start.launch();
            settle();
            assertNull(main.lists_category.getAdapter());
            assertFalse(main.isFinishing());
        } finally {
            server = ApiServer.start(8080, DATA);
        }
    }

    /** From here on the server answers every request with 500 and no body. */
    private static void serveErrors() throws Exception {
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @Test
    public void anErrorStatusLeavesEachListEmpty() throws Exception {
        try {
            ListVideoScreenActivity list = category(0);
            tap(list.recycler_list_tel, 0);
            serveErrors();
            ListVideoScreenActivity failedList =
                    Robolectric.buildActivity(ListVideoScreenActivity.class, list.getIntent()).setup().get();
            PreviewScreenActivity failedPreview = next(list, PreviewScreenActivity.class);
            MainActivity failedMain = Start.launch();
            settle();
            assertNull(failedList.recycler_list_tel.getAdapter());
            assertNull(failedPreview.recycler_list_tel.getAdapter());
            assertNull(failedMain.lists_category.getAdapter());
        } finally {
            server.stop(0);
            server = ApiServer.start(8080, DATA);
        }
    }
}
