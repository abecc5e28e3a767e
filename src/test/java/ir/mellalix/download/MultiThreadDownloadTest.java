/*
 * Tests Mellalix_MultiThreadDownload under Robolectric against a local HttpServer that serves 300
 * KiB of seeded bytes under /f/ and honours Range and HEAD requests. Ev is bound with the "MT"
 * prefix and records each event as "name:item". It collapses back-to-back repeats, so a burst of
 * progress calls counts once in seen. await() idles the main looper until the named event appears,
 * failing after 15 seconds.
 */
package ir.mellalix.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiThreadDownloadTest {
	public static class Ev {
		final List<String> seen = new ArrayList<>();
		final Map<String, Object[]> args = new HashMap<>();
		void add(String n, Object... a) {
			// Example: progress, progress, completed is stored as progress, completed, which lets
			// the first test compare seen with an exact list. args still keeps the last call's
			// values.
			if (!seen.isEmpty() && seen.get(seen.size() - 1).equals(n)) seen.remove(seen.size() - 1);
			seen.add(n);
			args.put(n, a);
		}
		public void _mt_onstarted(Object item) { add("started:" + item); }
		public void _mt_onconnecting(Object item) { add("connecting:" + item); }
		public void _mt_onconnected(Object item, long total, boolean range) { add("connected:" + item, total, range); }
		public void _mt_onprogress(Object item, int percent, long done, long total) { add("progress:" + item, percent, done, total); }
		public void _mt_oncompleted(Object item) { add("completed:" + item); }
		public void _mt_ondownloadpaused(Object item) { add("paused:" + item); }
		public void _mt_ondownloadcanceled(Object item) { add("canceled:" + item); }
		public void _mt_onfailed(Object item, String error) { add("failed:" + item, error); }
	}

	private final Ev ev = new Ev();
	/**
	 * Initialized in setUp with the "MT" prefix matching Ev's _mt_ methods; JUnit makes a new test
	 * object, and so a new instance, for each test.
	 */
	private final Mellalix_MultiThreadDownload mt = new Mellalix_MultiThreadDownload();
	private HttpServer server;
	private String base, dir;
	private final byte[] data = new byte[300 * 1024];

	@Before
	public void setUp() throws Exception {
		new Random(2).nextBytes(data);
		BA ba = new BA(new BA(RuntimeEnvironment.getApplication(), null, null, "x", "x"), ev, null, "x");
		ba.loadHtSubs(Ev.class);
		mt.Initialize(ba, "MT");
		dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "songs").getPath();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", this::handle);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() { server.stop(0); }

	private void handle(HttpExchange x) {
		try (OutputStream o = x.getResponseBody()) {
			if (!x.getRequestURI().getPath().startsWith("/f/")) {
				// Any path outside /f/ gets a 404 with no body, which is how the failure and size
				// tests get their errors.
				x.sendResponseHeaders(404, -1);
				return;
			}
			String r = x.getRequestHeaders().getFirst("Range");
			// A missing header is matched against an empty string, which fails, so the whole file
			// is sent with status 200. For "bytes=1000-" the range is 1000 to 307199, and an
			// explicit end is used as given.
			Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(r == null ? "" : r);
			int from = 0, to = data.length - 1;
			if (m.matches()) {
				from = Integer.parseInt(m.group(1));
				if (!m.group(2).isEmpty()) to = Integer.parseInt(m.group(2));
				x.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
			}
			// HEAD reports the full size in Content-Length with status 200 and no body, which is
			// what GetFileSize is checked against.
			if (x.getRequestMethod().equals("HEAD")) {
				x.getResponseHeaders().add("Content-Length", "" + data.length);
				x.sendResponseHeaders(200, -1);
				return;
			}
			// The body length is to+1-from, sent in 4096-byte chunks; slow paths sleep 50 ms per
			// chunk, about 3.75 s for the whole file, leaving time to pause or cancel.
			x.sendResponseHeaders(m.matches() ? 206 : 200, to + 1 - from);
			for (int i = from; i <= to; i += 4096) {
				o.write(data, i, Math.min(4096, to + 1 - i));
				o.flush();
				if (x.getRequestURI().getPath().contains("slow")) Thread.sleep(50);
			}
		} catch (Exception e) {
			x.close();
		}
	}

	private void await(String event) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; !ev.seen.contains(event); Thread.sleep(20)) {
			assertTrue("events so far: " + ev.seen, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void downloadReportsEventsInOrderAndWritesFile() throws Exception {
		mt.Download("song1", "a.mp3", base + "/f/a.mp3", "t1", dir);
		await("completed:song1");
		assertEquals(Arrays.asList("started:song1", "connecting:song1", "connected:song1", "progress:song1", "completed:song1"), ev.seen);
		// connected reports the total size and true for range support, since this server answers
		// with a Content-Range.
		assertArrayEquals(new Object[] {(long) data.length, true}, ev.args.get("connected:song1"));
		assertArrayEquals(new Object[] {100, (long) data.length, (long) data.length}, ev.args.get("progress:song1"));
		assertArrayEquals(data, Files.readAllBytes(new File(dir, "a.mp3").toPath()));
		assertFalse(mt.IsRunning("t1"));
	}

	@Test
	public void pauseResumeCancelAndDelete() throws Exception {
		// After pausing, calling Download again with the same tag must end in a file identical to
		// data.
		mt.Download("p", "p.mp3", base + "/f/slow-p.mp3", "tp", dir);
		await("progress:p");
		assertTrue(mt.IsRunning("tp"));
		mt.Pause("tp");
		await("paused:p");
		assertFalse(mt.IsRunning("tp"));
		assertTrue((int) ev.args.get("progress:p")[0] < 100);
		mt.Download("p", "p.mp3", base + "/f/slow-p.mp3", "tp", dir);
		await("completed:p");
		File p = new File(dir, "p.mp3");
		assertArrayEquals(data, Files.readAllBytes(p.toPath()));
		// Delete by tag removes the file at once, so the check runs without waiting for an event.
		mt.Delete("tp");
		assertFalse(p.exists());
		mt.Download("c", "c.mp3", base + "/f/slow-c.mp3", "tc", dir);
		await("progress:c");
		// Cancelling removes the partial file and must never be followed by completed.
		mt.Cancel("tc");
		await("canceled:c");
		assertFalse(new File(dir, "c.mp3").exists());
		assertFalse(ev.seen.contains("completed:c"));
	}

	@Test
	public void fileSizeSizeTextFileNameAndConnection() throws Exception {
		assertEquals(data.length, mt.GetFileSize(base + "/f/a.mp3"));
		// A 404 size lookup returns -1.
		assertEquals(-1, mt.GetFileSize(base + "/none"));
		assertEquals("0", mt.LongConverter(0));
		// 1536 bytes is 1.5 KiB, shown as "1.5 kB"; 3<<20 is 3145728, shown as "3 MB".
		assertEquals("1.5 kB", mt.LongConverter(1536));
		assertEquals("3 MB", mt.LongConverter(3L << 20));
		// Percent escapes are decoded in both lower-case (%5b) and upper-case (%5D) form.
		assertEquals("My Song (live) [1].mp3", mt.GetFileNameFromUrl("http://h/a/b/My%20Song%20%28live%29%20%5b1%5D.mp3"));
		assertTrue(mt.getConnectedToInternet());
		// With no active network info the library reports no connection.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(mt.getConnectedToInternet());
	}

	@Test
	public void failedDownloadReportsError() throws Exception {
		mt.Download("x", "x.mp3", base + "/none.mp3", "tx", dir);
		await("failed:x");
		assertTrue(((String) ev.args.get("failed:x")[0]).contains("404"));
		assertFalse(ev.seen.contains("completed:x"));
		assertFalse(mt.IsRunning("tx"));
	}
}
