/*
 * Runs a local HTTP server as the collection endpoint and checks what reaches it. One test drives
 * JalvafenAPIModule's collector for production and non-production, matching the callback's session
 * id to the posted record; one checks DataCollector's two failure paths with a mocked handler; one
 * checks that PostData sends no empty body and that its Volley dispatcher threads end. Bodies pass
 * from the server thread to the test through a blocking queue.
 */
package com.melvevia.giftya;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.jalvafen.api.DataCollector;
import com.jalvafen.api.analytics.AnalyticsConstants;
import com.jalvafen.api.analytics.network.PostData;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JalvafenAPIModuleTest {
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private HttpServer server;

    @Before
    public void startCollectionServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for collectionUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Length -1 sends a 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        AnalyticsConstants.collectionUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/collect";
    }

    @After
    public void stopCollectionServer() {
        // Reset so later tests do not post to this stopped server.
        AnalyticsConstants.collectionUrl = null;
        server.stop(0);
    }

    @Test
    public void collectorPostsEachSessionAndGivesItsIdToTheCallback() throws Exception {
        JalvafenAPIModule module = (JalvafenAPIModule) ReactNative.module(ReactNative.context(), "JalvafenAPI");
        // One module serves both runs; each run must post its own record, read in turn from the
        // queue.
        for (boolean isProduction : new boolean[] {true, false}) {
            String[] session = new String[1];
            module.initializeAndroidJalvafenCollector(isProduction, args -> session[0] = (String) args[0]);
            // Runs work posted to the main looper before session[0] is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(session[0], session[0].matches("[0-9a-f]{32}"));
            // poll waits up to 10 seconds and gives null on timeout, which makes the parse fail.
            JSONObject collection = new JSONObject(received.poll(10, TimeUnit.SECONDS));
            assertEquals(session[0], collection.getString("session_id"));
            assertEquals(101201, collection.getInt("merchant_id"));
            assertEquals(isProduction ? 2 : 1, collection.getInt("environment"));
        }
    }

    @Test
    public void collectorFailsWithoutAContextOrASessionId() {
        DataCollector collector = DataCollector.getInstance();
        DataCollector.CompletionHandler handler = mock(DataCollector.CompletionHandler.class);
        collector.setContext(null);
        // A valid id still fails, since the context check comes first.
        collector.collectForSession("abc", handler);
        verify(handler).failed("abc", DataCollector.Error.NO_CONTEXT);
        collector.setContext(RuntimeEnvironment.getApplication());
        collector.collectForSession("", handler);
        verify(handler).failed("", DataCollector.Error.INVALID_SESSION_ID);
        // Confirms completed was never called in either case.
        verifyNoMoreInteractions(handler);
    }

    @Test
    public void postDataSendsNoEmptyBodyAndStopsItsQueue() throws Exception {
        // Threads alive before the test are excluded, so only dispatchers this test started are
        // joined.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        new PostData("", RuntimeEnvironment.getApplication());
        new PostData("{\"after\":1}", RuntimeEnvironment.getApplication());
        assertEquals("{\"after\":1}", received.poll(10, TimeUnit.SECONDS));
        // Any further body could only come from the empty PostData, so none may arrive within a
        // second.
        assertNull(received.poll(1, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Volley runs requests on NetworkDispatcher threads; each new one must end within 5
            // seconds once its queue stops.
            if (thread instanceof NetworkDispatcher && !before.contains(thread)) {
                thread.join(5000);
                assertFalse(thread.isAlive());
            }
        }
    }
}
