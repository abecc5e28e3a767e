/*
 * Exercises the Fastnet networking wrapper and PersianNetIMG under Robolectric against an
 * in-process HttpServer on a free loopback port. Each test builds requests through net(), fires
 * them, and then waits until the event methods on Ev have recorded the expected calls. Ev is bound
 * to the BA with the "net" and "Img" prefixes, so raised events land in its seen list and args
 * map. await() idles the main looper in a loop so posted events can run, and it fails after 15
 * seconds. handle() serves a fixed set of paths: JSON echoes, plain text, a red PNG, ranged file
 * bytes, and a 404 for anything else.
 */
package com.telrozo.sh.fastnet;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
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
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastnetTest {
	/**
	 * Records each raised event by name in seen, keeping duplicates, while args keeps only the
	 * latest arguments per name, so a repeated event such as progress shows its final call. The
	 * string-error key and the download-failure key carry the tag or the message, so tests can
	 * tell apart failures of different tags or reasons.
	 */
	public static class Ev {
		final List<String> seen = new ArrayList<>();
		final Map<String, Object[]> args = new HashMap<>();
		/**
		 * args.put overwrites on a repeated name, which is why the tests read the last progress
		 * values from it.
		 */
		void add(String n, Object... a) { seen.add(n); args.put(n, a); }
		public void _net_ongetstringoklistener(String s, String tag) { add("getstr", s, tag); }
		public void _net_ongetstringerrorlistener(Error e, String tag) { add("getstrerr:" + tag, e); }
		public void _net_ongetjsonobjectoklistener(String s, String tag) { add("getjson", s, tag); }
		public void _net_ongetjsonobjecterrorlistener(Error e, String tag) { add("getjsonerr", e, tag); }
		public void _net_onpostjsonobjectoklistener(String s, String tag) { add("postjson", s, tag); }
		public void _net_onuploadprogress(long done, long total, String tag) { add("progress", done, total, tag); }
		public void _net_onjsonobjectuploadok(String s, String tag) { add("upload", s, tag); }
		public void _net_ongetbitmapoklistener(Bitmap b, String tag) { add("bitmap", b, tag); }
		public void _net_ongetbitmaperrorlistener(Error e, String tag) { add("bitmaperr", e, tag); }
		public void _net_onfiledownloadstatuswaiting(DonloadInfo i) { add("waiting", i); }
		public void _net_onfiledownloadstatuspreparing(DonloadInfo i) { add("preparing", i); }
		public void _net_onfiledownloadstatusprepared(DonloadInfo i) { add("prepared", i); }
		public void _net_onfiledownloadstatusdownloading(DonloadInfo i, float speed, long left) { add("downloading", i); }
		public void _net_onfiledownloadstatuspaused(DonloadInfo i) { add("paused", i); }
		public void _net_onfiledownloadstatuscompleted(DonloadInfo i) { add("completed", i); }
		public void _net_onfiledownloadstatusfailed(String url, String msg) { add("failed:" + msg, url); }
		public void _net_ondetecturlfilesuccess(String url, long size) { add("detected", url, size); }
		public void _net_ondetecturlfilefailed(String url, String msg) { add("detectfailed", url, msg); }
		public void _net_ondeletedownloadfilesuccess(DonloadInfo i) { add("deleted", i); }
		public void _net_ondeletedownloadfilefailed(DonloadInfo i, String msg) { add("deletefailed", i, msg); }
		public void _img_onimgclick() { add("imgclick"); }
	}

	private final Ev ev = new Ev();
	private BA ba;
	private HttpServer server;
	private String base;
	/**
	 * Written by server worker threads and read by the test thread, hence volatile; it holds the
	 * Range header of the latest /f/ request, or null when that request sent none.
	 */
	private volatile String range;
	/**
	 * 300 KiB payload served under /f/ and used as the upload file; tests compare downloaded bytes
	 * against it.
	 */
	private final byte[] data = new byte[300 * 1024];
	private byte[] png;

	@Before
	public void setUp() throws Exception {
		// A fixed seed gives the same bytes on every run.
		new Random(1).nextBytes(data);
		// A 200x100 all-red image, so a 50x50 bound later yields 50x25 with the 2:1 aspect kept
		// and a red pixel anywhere.
		Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, o);
		png = o.toByteArray();
		// Ev is the event target for this BA, and loadHtSubs registers its public methods so the
		// library's raised events can reach them.
		ba = new BA(new BA(RuntimeEnvironment.getApplication(), null, null, "x", "x"), ev, null, "x");
		ba.loadHtSubs(Ev.class);
		// Port 0 lets the OS choose a free port; base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A cached pool lets a request to /slow, which sleeps one second, run alongside others
		// instead of queueing them.
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", this::handle);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() { server.stop(0); }

	private void handle(HttpExchange x) {
		try {
			String p = x.getRequestURI().getPath();
			byte[] body = x.getRequestBody().readAllBytes();
			if (p.equals("/echo") || p.equals("/login") || p.equals("/slow") || p.equals("/upload")) {
				// The cookie has Max-Age 3600 and Path=/, which the cookie test expects back as a
				// persistent, unexpired cookie on path "/".
				if (p.equals("/login")) x.getResponseHeaders().add("Set-Cookie", "sid=abc; Max-Age=3600; Path=/");
				if (p.equals("/slow")) Thread.sleep(1000);
				String s = new String(body, "UTF-8");
				// The echo reply reflects method, decoded query, the X-K and Cookie headers,
				// Content-Type and body length; for /upload the body becomes two booleans, so
				// "true true" means the multipart text named up.bin and carried the singer field.
				send(x, 200, new JSONObject().put("method", x.getRequestMethod()).put("query", x.getRequestURI().getQuery())
						.put("k", x.getRequestHeaders().getFirst("X-K")).put("cookie", x.getRequestHeaders().getFirst("Cookie"))
						.put("ct", x.getRequestHeaders().getFirst("Content-Type")).put("len", body.length)
						.put("body", p.equals("/upload") ? s.contains("filename=\"up.bin\"") + " " + s.contains("singer") : s).toString().getBytes("UTF-8"), 0);
			} else if (p.equals("/text")) send(x, 200, "not json".getBytes(), 0);
			else if (p.equals("/a.png")) send(x, 200, png, 0);
			else if (p.startsWith("/f/")) {
				// All non-digits are stripped, so "bytes=1234-" gives offset 1234 and the reply is
				// the tail of data from there.
				String r = range = x.getRequestHeaders().getFirst("Range");
				int from = r == null ? 0 : Integer.parseInt(r.replaceAll("\\D", ""));
				if (r != null) x.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
				// Slow paths pause 20 ms after each 4096-byte chunk; 300 KiB is 75 chunks, about
				// 1.5 s, long enough to pause a download midway.
				send(x, r == null ? 200 : 206, Arrays.copyOfRange(data, from, data.length), p.contains("slow") ? 20 : 0);
			} else send(x, 404, "missing".getBytes(), 0);
		} catch (Exception e) {
			// Any failure while serving just closes the exchange, which the client sees as a
			// broken response.
			x.close();
		}
	}

	/**
	 * Sends a fixed Content-Length, then writes and flushes 4096-byte chunks so the client
	 * receives data gradually, sleeping pause ms after each chunk.
	 */
	private static void send(HttpExchange x, int code, byte[] b, int pause) throws Exception {
		x.sendResponseHeaders(code, b.length);
		try (OutputStream o = x.getResponseBody()) {
			for (int i = 0; i < b.length; i += 4096) {
				o.write(b, i, Math.min(4096, b.length - i));
				o.flush();
				if (pause > 0) Thread.sleep(pause);
			}
		}
	}

	/**
	 * Each pass first checks the 15 s deadline, with the events seen so far as the failure
	 * message, then runs queued main-looper tasks and sleeps 20 ms.
	 */
	private void await(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("events so far: " + ev.seen, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void await(String event) throws InterruptedException { await(() -> ev.seen.contains(event)); }

	/**
	 * The "net" name matches Ev's _net_ methods; the cookie manager is enabled before Build() is
	 * called.
	 */
	private Fastnet net(boolean cookies) {
		Fastnet f = new Fastnet().initialize(ba, "net");
		if (cookies) f.WithCookieManager();
		f.Build();
		return f;
	}

	/**
	 * Parses the first argument of the most recent call of the named event as a JSON object.
	 */
	private JSONObject json(String event) throws Exception { return new JSONObject((String) ev.args.get(event)[0]); }

	@Test
	public void getAndPostAsStringAndJson() throws Exception {
		Fastnet f = net(false);
		// The space in "a b" comes back as "q=a b" because the server reads the decoded query.
		f.BuildGetQuery(base + "/echo", "g1").addParametrs("q", "a b").addHeder("X-K", "v").executRequesAsString();
		f.BuildGetQuery(base + "/echo", "g2").executRequestAsJSONObject();
		f.BuildPostQuery(base + "/echo", "p1").addJSONParametrs(new JSONObject().put("user", "ali")).executRequestAsJSONObject();
		// The three requests run concurrently, so the test waits for all three events rather than
		// any particular order.
		await(() -> ev.seen.size() == 3);
		assertEquals("q=a b", json("getstr").getString("query"));
		assertEquals("v", json("getstr").getString("k"));
		assertEquals("g1", ev.args.get("getstr")[1]);
		assertEquals("GET", json("getjson").getString("method"));
		assertEquals("g2", ev.args.get("getjson")[1]);
		assertEquals("POST", json("postjson").getString("method"));
		assertTrue(json("postjson").getString("ct").startsWith("application/json"));
		assertEquals("ali", new JSONObject(json("postjson").getString("body")).getString("user"));
		assertEquals("p1", ev.args.get("postjson")[1]);
	}

	@Test
	public void uploadAsJsonReportsProgress() throws Exception {
		// The file name up.bin is what the server looks for in the multipart body.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "up.bin");
		Files.write(file.toPath(), data);
		net(false).BuildUploadQuery(base + "/upload", "u1").addMultipartParameter("name", "singer").addMultipartFile("song", file.getPath()).startUploadAsJSONObject();
		await("upload");
		assertEquals("true true", json("upload").getString("body"));
		assertTrue(json("upload").getString("ct").startsWith("multipart/form-data"));
		// On the last progress call done equals total, and total equals the full multipart body
		// length the server counted, not just the file size.
		Object[] last = ev.args.get("progress");
		assertEquals(last[1], last[0]);
		assertEquals((long) json("upload").getInt("len"), last[1]);
		assertEquals("u1", last[2]);
		// indexOf finds the first progress event, which must come before the upload result.
		assertTrue(ev.seen.indexOf("progress") < ev.seen.indexOf("upload"));
	}

	@Test
	public void getBitmapAndNetImage() throws Exception {
		net(false).BuildGetBitmapGetQuery(base + "/a.png", "b1").setBitmapMaxWidth(50).setBitmapMaxHeight(50).startgetBitmap();
		await("bitmap");
		Bitmap b = (Bitmap) ev.args.get("bitmap")[0];
		assertEquals(50, b.getWidth());
		assertEquals(25, b.getHeight());
		assertEquals(Color.RED, b.getPixel(10, 10));
		assertEquals("b1", ev.args.get("bitmap")[1]);
		PersianNetIMG img = new PersianNetIMG();
		img.initialize(ba, "Img");
		img.setImageUrl(base + "/a.png");
		// The view loads the full 200-pixel image with no size bound, and the click is raised
		// synchronously, so no await precedes the check.
		ImageView v = (ImageView) img.getView();
		await(() -> v.getDrawable() instanceof BitmapDrawable);
		assertEquals(200, ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth());
		img.getView().performClick();
		assertTrue(ev.seen.contains("imgclick"));
	}

	@Test
	public void cookiesKeptAndListed() throws Exception {
		Fastnet f = net(true);
		f.BuildGetQuery(base + "/login", "c1").executRequesAsString();
		await("getstr");
		ev.seen.clear();
		// A second Fastnet instance still sends the cookie set through the first, so cookies
		// persist across instances.
		net(true).BuildGetQuery(base + "/echo", "c2").executRequesAsString();
		await("getstr");
		assertEquals("sid=abc", json("getstr").getString("cookie"));
		List<Cooke> all = f.getAllCoocies();
		assertEquals(1, all.size());
		Cooke c = all.get(0);
		assertEquals("sid", c.getName());
		assertEquals("abc", c.getValue());
		assertEquals("127.0.0.1", c.getDomain());
		assertEquals("/", c.getPath());
		assertTrue(c.getPersistent() && c.getExpiresAt() > System.currentTimeMillis());
	}

	@Test
	public void cancelByTagStopsOnlyThatTag() throws Exception {
		Fastnet f = net(false);
		// Two requests share tag "a" and one has tag "b"; cancelling through one handle of "a"
		// ends both "a" requests with requestCancelledError, while "b" finishes after the
		// one-second delay.
		GetRequestRaper a = f.BuildGetQuery(base + "/slow", "a");
		a.executRequesAsString();
		f.BuildGetQuery(base + "/slow", "a").executRequesAsString();
		f.BuildGetQuery(base + "/slow", "b").executRequesAsString();
		a.Cancel(true);
		await(() -> ev.seen.size() == 3);
		assertEquals(Arrays.asList("getstrerr:a", "getstrerr:a", "getstr"), ev.seen);
		assertEquals("requestCancelledError", ((Error) ev.args.get("getstrerr:a")[0]).getErrorDetails());
		assertEquals("b", ev.args.get("getstr")[1]);
	}

	@Test
	public void failedRequestsRaiseErrorEventsWithTheirFields() throws Exception {
		Fastnet f = net(false);
		// A 404 yields responseFromServerError with the server's body "missing", a response
		// description containing code=404, and no cause message.
		f.BuildGetQuery(base + "/nothing", "e404").executRequesAsString();
		await("getstrerr:e404");
		Error e = (Error) ev.args.get("getstrerr:e404")[0];
		assertEquals("missing", e.getErrorBody());
		assertEquals("responseFromServerError", e.getErrorDetails());
		assertTrue(e.getResponseBody().contains("code=404"));
		assertNull(e.getCauseMessage());
		// Plain text fails both as JSON (parseError) and as an image, so three error events are
		// expected in total with the 404.
		f.BuildGetQuery(base + "/text", "parse").executRequestAsJSONObject();
		f.BuildGetBitmapGetQuery(base + "/text", "noimg").startgetBitmap();
		await(() -> ev.seen.size() == 3);
		int port = server.getAddress().getPort();
		// Stopping the server makes the next request fail to connect, giving connectionError with
		// no response body.
		server.stop(0);
		f.BuildGetQuery("http://127.0.0.1:" + port + "/echo", "down").executRequesAsString();
		await(() -> ev.seen.size() == 4);
		e = (Error) ev.args.get("getjsonerr")[0];
		assertEquals("parseError", e.getErrorDetails());
		assertNotNull(e.getCauseMessage());
		assertEquals("parse", ev.args.get("getjsonerr")[1]);
		assertEquals("noimg", ev.args.get("bitmaperr")[1]);
		e = (Error) ev.args.get("getstrerr:down")[0];
		assertEquals("connectionError", e.getErrorDetails());
		assertNull(e.getResponseBody());
		assertNotNull(e.getCauseMessage());
	}

	@Test
	public void downloadQueue() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");
		DownloadingRequest q = net(false).buildDownloadQuery(dir.getPath(), 2, 0, false, 5000);
		// The slow path keeps the transfer running long enough for the pause to land before
		// completion.
		String url = base + "/f/slow.bin";
		q.detectUrlDownload(url);
		await("detected");
		assertEquals((long) data.length, ev.args.get("detected")[1]);
		q.startDonload(url);
		await("prepared");
		q.pauseDownload(url);
		await("paused");
		// The first four events must appear in exactly this order before the pause.
		assertEquals(Arrays.asList("detected", "waiting", "preparing", "prepared"), ev.seen.subList(0, 4));
		assertTrue(q.getDownloadInfo(url).getDownloadedSize() < data.length);
		// After the restart the server saw a Range header, so the download resumed from an offset
		// instead of starting over.
		q.reStartDownload(url);
		await("completed");
		assertTrue(range.startsWith("bytes="));
		File file = new File(dir, "slow.bin");
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
		DonloadInfo i = q.getDownloadInfo(url);
		assertEquals(data.length, i.getFileSize());
		assertEquals(data.length, i.getDownloadedSize());
		assertEquals("slow.bin", i.getFileName());
		assertEquals(file.getPath(), i.getFilePatch());
		assertEquals(url, i.getUrl());
		// Deleting removes the file on disk and forgets the record, so getDownloadInfo then
		// returns null.
		q.deletFileDownload(url, true);
		await("deleted");
		assertFalse(file.exists());
		assertNull(q.getDownloadInfo(url));
		q.releas();
	}

	@Test
	public void failedDownloadsReportTheirReason() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");
		DownloadingRequest q = net(false).buildDownloadQuery(dir.getPath(), 2, 0, false, 5000);
		// "/f0/" does not match the "/f/" prefix, so the server answers 404, reported as
		// URL_NOT_EXIST; the ftp URL is reported as URL_ILLEGAL.
		q.startDonload(base + "/f0/none.bin");
		q.startDonload("ftp://127.0.0.1/a.bin");
		q.detectUrlDownload(base + "/nothing");
		// Deleting a URL that was never downloaded raises deletefailed with an info object that
		// still carries that URL.
		q.deletFileDownload(base + "/never.bin", true);
		await(() -> ev.seen.contains("failed:URL_NOT_EXIST") && ev.seen.contains("failed:URL_ILLEGAL") && ev.seen.contains("detectfailed") && ev.seen.contains("deletefailed"));
		assertEquals(base + "/f0/none.bin", ev.args.get("failed:URL_NOT_EXIST")[0]);
		assertEquals(base + "/nothing", ev.args.get("detectfailed")[0]);
		assertEquals(base + "/never.bin", ((DonloadInfo) ev.args.get("deletefailed")[0]).getUrl());
		q.releas();
	}
}
