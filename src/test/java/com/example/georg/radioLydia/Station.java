package com.example.georg.radioLydia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.widget.ImageView;

import com.example.georg.radioLydia.models.Data;
import com.example.georg.radioLydia.models.Programs;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the station's data server on 127.0.0.1 (files by path, "[]" for the
 * rest), the stream known to Robolectric's MediaPlayer shadow, and the app opened on a tab.
 */
public class Station extends ExternalResource {

    static final String STREAM = "http://eu1.stream.example:1086/stream";

    final Map<String, String> files = new HashMap<>();
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        Programs.getProgramsInstance().clear();
        Data.getDatesInstance().clear();
        known(STREAM);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.getOrDefault(exchange.getRequestURI().getPath(), "[]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("station.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    static void known(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** "yyyy-MM-dd" of today plus days. */
    static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** A schedule entry in the form that the station serves. */
    static String entry(String title, String day, String time) {
        return "{\"title\":\"" + title + "\",\"day\":\"" + day + "\",\"time\":\"" + time
                + "\",\"date\":\"" + day + " " + time + ":00\",\"image\":\"" + title + ".jpg\"}";
    }

    static MainActivity open(int item) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        select(activity, item);
        return activity;
    }

    /** Taps a bottom navigation item and lets its screen open. */
    static void select(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        idle();
    }

    /** The drawable resource that an image shows. */
    static int icon(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles the main looper until done holds, while the background work goes on. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
