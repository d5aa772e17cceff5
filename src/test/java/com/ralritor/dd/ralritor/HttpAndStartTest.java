/*
 * Tests for the Http singleton and for the work the application does at start-up. Kept records
 * every reply or error handed to a callback. With it, the tests show that each request keeps the
 * callback that was set when it was sent, that encoded parameters survive the round trip, and that
 * a 404, a reply that is not JSON, and an unreachable server each reach setWebException with their
 * own message. The last test checks what the application scheduled and initialised before any test
 * code ran.
 */
package com.ralritor.dd.ralritor;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.LocationService;
import com.ralritor.dd.ralritor.utils.WebException;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HttpAndStartTest extends AppTestCase {

    /** Keeps what reaches it: replies as their "type", errors as their message. */
    private static class Kept implements Http.Callback {
        /**
         * Entries are added in arrival order. The tests use the list size as the count of
         * completed requests.
         */
        final List<String> got = new ArrayList<>();

        @Override
        public void onResponse(JSONObject response) {
            got.add(response.optString("type"));
        }

        @Override
        public void setWebException(WebException e) {
            got.add(e.getMessage());
        }
    }

    @Test
    public void eachReplyReachesTheCallbackSetWhenItsRequestWasSent() throws Exception {
        server.reply("GET", "/a", "{\"type\":\"first\"}");
        server.reply("POST", "/b", "{\"type\":\"second\"}");
        Http http = Http.getInstance();
        Kept first = new Kept();
        Kept second = new Kept();
        Map<String, Object> params = new HashMap<>();
        // The value holds a space and non-ASCII characters. Both the GET query and the POST body
        // must carry it back to the server unchanged.
        params.put("q", "一 二");
        http.setCallback(first);
        http.get(null, "https://api.example/a", params);
        http.setCallback(second);
        http.post(null, "http://api.fleet.example:4080/b", params);
        await(() -> first.got.size() == 1 && second.got.size() == 1);
        assertEquals("first", first.got.get(0));
        assertEquals("second", second.got.get(0));
        assertEquals("一 二", server.last("/a").params.get("q"));
        assertEquals("一 二", server.last("/b").params.get("q"));
    }

    @Test
    public void anErrorStatusAReplyThatIsNotJsonAndNoServerReachSetWebException() throws Exception {
        server.reply("GET", "/text", "<html>oops</html>");
        Http http = Http.getInstance();
        Kept kept = new Kept();
        http.setCallback(kept);
        // No reply is registered for /missing, so the stub answers "not found". The /text reply is
        // not JSON and yields a separate message. The two complete in either order, so the test
        // uses contains.
        http.get(null, "https://api.example/missing", new HashMap<String, Object>());
        http.get(null, "https://api.example/text", new HashMap<String, Object>());
        await(() -> kept.got.size() == 2);
        assertTrue(kept.got.contains("not found"));
        assertTrue(kept.got.contains("服务器返回的数据有误"));

        // With the server stopped, the third request fails to connect. It arrives after the other
        // two, so its message is at index 2.
        server.stop();
        http.get(null, "https://api.example/a", new HashMap<String, Object>());
        await(() -> kept.got.size() == 3);
        assertEquals("网络连接失败", kept.got.get(2));
    }

    @Test
    public void theApplicationStartsTheLocationAlarmAndTheImageLoader() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Start-up must have scheduled a repeating alarm with a 3000 ms interval. Its pending
        // intent must target LocationService.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(3000, alarm.getIntervalMs());
        Intent service = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
