package com.obvenex.nontonsepakbolatv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvenex.nontonsepakbolatv.helper.datahelper;
import com.obvenex.nontonsepakbolatv.network.ServiceGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The feed servers for a test, as its rule: a MockWebServer that answers each path (query left
 * out) with the body put in answers, 404 otherwise, and that the app's URLs are pointed at.
 */
public class Feeds extends ExternalResource {
    public final Map<String, Object> answers = new HashMap<>();
    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Object body = answers.get(request.getRequestUrl().encodedPath());
                if (body instanceof byte[]) {
                    return new MockResponse().setBody(new Buffer().write((byte[]) body));
                }
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody((String) body);
            }
        });
        server.start();
        ServiceGenerator.API_BASE_URL = url("/");
        datahelper.URL_JADWAL = url("/update2");
        datahelper.URL_JADWAL_CHECK = url("/update2?check=true");
        datahelper.URL_ARTIKEL = url("/grabnews?limit=5&offset=1&format=notification");
        datahelper.URL_VIDEO = url("/grabvideos?limit=5&offset=1&format=notification");
        datahelper.URL_INFO = url("/info");
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    /** Runs the main looper, with short sleeps for the app's worker threads, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible TextViews in a view tree, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Lays a view out on a phone-sized screen, so lists make their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
