/*
 * Base class for the Robolectric tests. Each test gets a StubServer on a new temporary folder, and
 * its url is published through Http's system property. The server stops after the main looper has
 * drained. Helpers cover a saved sign-in, waiting for requests or conditions, rebuilding fragment
 * views, and reading toasts, started intents, list rows and texts. Waiting means idling the main
 * looper in a loop, because the server answers on other threads while the screens react on the
 * main one.
 */
package com.ralritor.dd.ralritor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.entity.User;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric, its back end answered by the server stand-in on a fresh data folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * A new server is made before every test, so no reply or recorded request carries over between
     * tests.
     */
    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        // A new empty temporary folder each time, so stored data never leaks from one test into
        // the next.
        server = new StubServer(Files.createTempDirectory("stub-data").toFile());
        System.setProperty(Http.SERVER_PROPERTY, server.url());
    }

    /** Runs what is left on the main thread, such as ButterKnife re-enabling its clicks. */
    @After
    public void stopServer() {
        // This runs before stop, so queued main-thread work still meets a running server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Keeps a signed-in session for the user described by the JSON. */
    protected User signIn(String userJson) {
        // The token is a fixed value. The user is parsed from the JSON with fastjson and saved
        // with it, so screens built afterwards find a signed-in user.
        Manager manager = new Manager();
        manager.setToken("token-1");
        manager.setUser(JSON.parseObject(userJson, User.class));
        RalriTorUtils.saveManager(RuntimeEnvironment.getApplication(), manager);
        return manager.getUser();
    }

    /**
     * A user with an organization and a truck. Tests that need a user without credit write their
     * own JSON instead.
     */
    protected static final String DRIVER = "{\"id\":\"u1\",\"real_name\":\"张师傅\",\"phone\":\"13800000001\","
            + "\"organization\":{\"id\":\"org1\",\"name\":\"顺达车队\"},\"truck\":{\"id\":\"truck1\"}}";

    /** Runs the main thread until the condition holds, for up to 5 s. */
    protected static void await(BooleanSupplier condition) {
        // The deadline is checked only after each try, so a condition that is already true passes
        // at once. On timeout the assertion fails the test.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Idling first runs any replies already posted to the main thread before the condition
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives the server's threads time to answer between passes of the
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the server has received a request to the path, and returns it. */
    protected StubServer.Request awaitRequest(String path) {
        // server.last stays null until a request to that path has been recorded.
        await(() -> server.last(path) != null);
        return server.last(path);
    }

    /**
     * Makes the fragment's view again, so that it asks once more, and takes the view away once the
     * server has answered, before the main thread runs the reply.
     */
    protected void replyAfterViewGone(FragmentManager manager, Fragment fragment) throws InterruptedException {
        // Requests are counted before the remake, so the loop below waits for the new request
        // rather than an earlier one.
        int before = server.requests().size();
        remakeView(manager, fragment);
        long end = System.currentTimeMillis() + 5000;
        // This loop sleeps without idling the main looper, because idling would run the reply
        // while the old view still exists.
        while (server.requests().size() <= before) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // The pause gives the answer time to come back and be posted before the view is removed.
        Thread.sleep(300);
        // commitNow removes the view at once, and the idle that follows runs the queued reply
        // against a fragment with no view.
        manager.beginTransaction().detach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the fragment's view away and back, as a pager does with a page far off, then shows it. */
    protected static void remakeView(FragmentManager manager, Fragment fragment) {
        // Detaching destroys the view and attaching creates a new one, both synchronously because
        // of commitNow.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        // Setting false first makes the true that follows a real change from hidden to shown.
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
    }

    protected static String toast() {
        // Idles first so that toasts posted by replies have been shown. Returns the latest toast's
        // text, or null if there is none.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent started(Activity activity) {
        // Each call takes the next started intent off the queue, so repeated calls see successive
        // starts and then null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Row i of a list as its adapter draws it. */
    protected static View row(AdapterView<?> list, int i) {
        // A null convert view makes the adapter build a fresh row on every call.
        return list.getAdapter().getView(i, null, list);
    }

    protected static String text(View root, int id) {
        // Fails with ClassCastException if the view is not a TextView, and with
        // NullPointerException if the id is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns true only when a click listener ran, so this also checks that the
        // view is wired. Idling then runs what the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
