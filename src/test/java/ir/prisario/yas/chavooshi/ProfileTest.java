/*
 * Robolectric tests for the pro_virayesh profile screen. Before each test an AppServer is started
 * on a free port and made the proxy; down() stops whichever server the field holds at the end. A
 * test reaches the screen either as a guest through guest() or as a new user through registered(),
 * which goes through sabt's register panel into actmain2. It then edits fields or picks a picture
 * and checks the toast, the login_user row, files in the app's files directory and what the server
 * returns. The static helpers are package-visible so that ToolbarTest can import them.
 */
package ir.prisario.yas.chavooshi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;
import appserver.AppServer;
import de.amberhome.objects.appcompat.ACEditTextWrapper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/**
	 * Texts that toasts are compared with; ENTER and GIVE go around a field name to build the
	 * prompt for an empty or invalid field, and MAIL is one such field name.
	 */
	static final String DONE = "\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f",
			NOT_DONE = "\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f",
			MAIL_TAKEN = "\u0627\u06cc\u0646 \u0627\u06cc\u0645\u06cc\u0644 \u0648\u062c\u0648\u062f \u062f\u0627\u0631\u062f",
			LINK_FAIL = "\u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0645\u0634\u06a9\u0644 \u0628\u0647 \u0648\u062c\u0648\u062f \u0622\u0645\u062f",
			OFFLINE = "\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648\u0635\u0644 \u0646\u06cc\u0633\u062a",
			ENTER = "\u06cc\u06a9 ", GIVE = " \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
			MAIL = "\u0627\u06cc\u0645\u06cc\u0644";
	/**
	 * Replaced in serverRefusalsChangeNothing and set to null in
	 * networkFailuresShowLinkOrOfflineToast, so it is not final.
	 */
	private AppServer server;
	private final Host host = new Host();
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void up() throws Exception {
		// Port 0 lets the operating system choose any free port.
		server = AppServer.start(0);
		server.useAsProxy();
	}

	@After
	public void down() {
		// The field is null when a test has already stopped its server and cleared the field.
		if (server != null)
			server.stop();
	}

	static void click(ViewWrapper<?> w) {
		// Calls performClick on the wrapped Android view, so any click listener runs at once.
		w.getObject().performClick();
	}

	static void touch(View v) {
		// Dispatches a down event and then an up event, both at (1,1) with zero times, so the view
		// gets a touch gesture rather than a performClick call.
		for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
			v.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 1, 1, 0));
	}

	static void idle() {
		// Runs every task already queued on the main looper without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String toast() {
		// Expects that a toast has been shown and that its view is a TextView; it reads the most
		// recent toast only.
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	/**
	 * Opens main with the given host, clicks the guest button on sabt.mostCurrent, then clicks the
	 * profile button on the actmain2 returned by settle, and returns the screen that opens next.
	 */
	static pro_virayesh guest(Host h) {
		h.start(main.class);
		click(sabt.mostCurrent._mihman);
		click(((actmain2) h.settle())._btn_profile);
		return (pro_virayesh) h.settle();
	}

	/**
	 * Fills the register panel with fixed values and sends it, so the server and login_user both
	 * hold user aliuser1 with password 123456 before the profile screen opens.
	 */
	private pro_virayesh registered() {
		sabt s = (sabt) host.start(main.class);
		// Values are matched to wrappers by position: name, family, mail, user name, password.
		fill(new ACEditTextWrapper[] {s._reg_name, s._reg_family, s._reg_mail, s._reg_user, s._reg_pass}, "Ali", "Rad", "ali@x.com", "aliuser1", "123456");
		click(s._reg_send);
		click(((actmain2) host.settle())._btn_profile);
		return (pro_virayesh) host.settle();
	}

	private static void fill(ACEditTextWrapper[] w, String... v) {
		// The loop runs over the wrappers, so extra values are ignored and too few values throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < w.length; i++)
			w[i].setText(v[i]);
	}

	private static void edit(pro_virayesh p, String... v) {
		// The four values go in this order: name, family, mail, password. A fifth value, as in the
		// rows of invalidEditsShowToastAndSendNothing, is ignored.
		fill(new ACEditTextWrapper[] {p._name_change, p._family_change, p._mail_change, p._pass_change}, v);
		click(p._btn_share);
	}

	private static String row() {
		Cursor c = pro_virayesh._sql1.ExecQuery("SELECT user||','||name||','||family||','||mail||','||pass FROM login_user");
		c.moveToFirst();
		String s = c.getString(0);
		c.close();
		return s;
	}

	private static byte[] http(String path, String body) throws Exception {
		// Uses the same host and path prefix as the app's requests, so the request reaches
		// whatever server the proxy setup points to.
		HttpURLConnection c = (HttpURLConnection) new URL("http://app-server.example/music/" + path).openConnection();
		if (body != null) {
			// Turning on output makes HttpURLConnection send a POST; with a null body the request
			// stays a GET.
			c.setDoOutput(true);
			c.getOutputStream().write(body.getBytes("UTF-8"));
		}
		// getInputStream throws on an HTTP error status, so a missing page fails the test instead
		// of returning empty bytes.
		return c.getInputStream().readAllBytes();
	}

	private void pick(pro_virayesh p, int w, int h) throws Exception {
		File f = new File(ctx.getCacheDir(), "pic.jpg");
		// A new BufferedImage has all pixels zero, so the file is a black JPEG of size w by h.
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f);
		click(p._lbl_img_change);
		// The click starts a chooser; the shadow records that intent, and receiveResult sends
		// RESULT_OK with the file's URI back to the screen, as if the user had chosen the file.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(p).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
	}

	private File file(String name) {
		return new File(ctx.getFilesDir(), name);
	}

	/** Job 7: fields from login_user, a valid edit saved on the server and locally, back arrow and back key show the new name. */
	@Test
	public void editReachesServerAndBackShowsNewName() throws Exception {
		pro_virayesh p = registered();
		assertEquals(Arrays.asList("Ali", "Rad", "ali@x.com", "123456"), Arrays.asList(p._name_change.getText(), p._family_change.getText(), p._mail_change.getText(), p._pass_change.getText()));
		edit(p, "Reza", "Kia", "reza@x.com", "654321");
		host.settle();
		// settle is called before the toast is read so that the request has time to answer.
		assertEquals(DONE, toast());
		// The user name stays aliuser1, and the other four columns hold the edited values.
		assertEquals("aliuser1,Reza,Kia,reza@x.com,654321", row());
		assertEquals("Reza Kia", actmain2._name);
		// Asks profile_rec.php for the user's record to show that the edit reached the server, not
		// only the local table.
		assertTrue(new String(http("profile_rec.php", "user=aliuser1"), "UTF-8").contains("\"Reza\",\"Kia\",\"reza@x.com\""));
		// The toolbar's first button is touched rather than clicked.
		touch(p._toolbar._btn1.getObject());
		actmain2 a = (actmain2) host.settle();
		assertEquals("Reza Kia", a._lbl_name.getText());
		click(a._btn_profile);
		p = (pro_virayesh) host.settle();
		assertEquals("Reza", p._name_change.getText());
		// The back key is sent straight to onKeyDown and must give the same result as the
		// toolbar's back arrow.
		p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Reza Kia", ((actmain2) host.settle())._lbl_name.getText());
	}

	/** Job 8: a picked picture is resized to 300, uploaded, saved as <user>profile.jpg, shown, and its name and link kept. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickedPictureIsResizedUploadedAndShown() throws Exception {
		pro_virayesh p = registered();
		// A 600 by 400 picture is scaled to a width of 300; keeping the aspect ratio gives 400 ×
		// 300 / 600 = 200 for the height, which is what the next check expects.
		pick(p, 600, 400);
		host.settle();
		byte[] saved = Files.readAllBytes(file("aliuser1profile.jpg").toPath());
		Bitmap b = BitmapFactory.decodeByteArray(saved, 0, saved.length);
		assertEquals(Arrays.asList(300, 200), Arrays.asList(b.getWidth(), b.getHeight()));
		// The upload name with the "0&" prefix is used on the server and in the stored name, but
		// no local file has that name.
		assertFalse(file("0&aliuser1profile.jpg").exists());
		// The bytes the server returns for the uploaded name must equal the bytes saved locally.
		assertArrayEquals(saved, http("pro_img/0&aliuser1profile.jpg", null));
		assertEquals(200, ((BitmapDrawable) p._img.getObject().getDrawable()).getBitmap().getWidth());
		// Both files hold a single key=value line that ends in a newline.
		assertEquals("file_name=0&aliuser1profile.jpg\n", new String(Files.readAllBytes(file("file_name.txt").toPath())));
		assertEquals("profilelink=pro_img/0&aliuser1profile.jpg\n", new String(Files.readAllBytes(file("profilelink.txt").toPath())));
	}

	/** The edit and the picture go to the server over TLS only: with plain HTTP leading nowhere, both go through. */
	@Test
	public void editAndPictureGoOverTls() throws Exception {
		pro_virayesh p = registered();
		// A ServerSocket that is never accepted stands at the plain-HTTP proxy port, so a request
		// sent over plain HTTP would not get an answer; only the HTTPS proxy is left working.
		try (ServerSocket nowhere = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(nowhere.getLocalPort()));
			edit(p, "Reza", "Kia", "reza@x.com", "654321");
			host.settle();
			assertEquals(DONE, toast());
			pick(p, 20, 20);
			host.settle();
			assertTrue(file("aliuser1profile.jpg").exists());
		}
	}

	/** Each empty or invalid field gets its own toast and nothing is sent. */
	@Test
	public void invalidEditsShowToastAndSendNothing() throws Exception {
		pro_virayesh p = guest(host);
		// Each row holds four field values and then the field name that the expected prompt must
		// contain. The first, second and third rows leave one field empty, and the fourth gives
		// "a@b" as the mail.
		String[][] cases = {{"", "f", "a@b.co", "123456", "\u0646\u0627\u0645"}, {"n", "", "a@b.co", "123456", "\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc"},
				{"n", "f", "", "123456", MAIL}, {"n", "f", "a@b", "123456", MAIL + " \u0645\u0639\u062a\u0628\u0631"}};
		for (String[] c : cases) {
			edit(p, c);
			assertEquals(ENTER + c[4] + GIVE, toast());
		}
		// All fields are valid except the password, which has five characters.
		edit(p, "n", "f", "a@b.co", "12345");
		assertEquals("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u062d\u062f\u0627\u0642\u0644 \u0628\u0627\u06cc\u062f \u06cc\u06a9 \u0639\u062f\u062f \u06f6 \u0631\u0642\u0645\u06cc \u0628\u0627\u0634\u062f", toast());
		// A _post that is not initialized shows that no request was built for any of these cases.
		assertFalse(p._post.IsInitialized());
	}

	/** profile_update's "Email Already exists" and "Error updating record", and upload.php's refusal, change nothing. */
	@Test
	public void serverRefusalsChangeNothing() throws Exception {
		http("member.php", "user=otheruser&pass=123456&mail=b@x.com&name=B&family=C&serialme=s2");
		pro_virayesh p = registered();
		edit(p, "Ali", "Rad", "b@x.com", "123456");
		host.settle();
		assertEquals(MAIL_TAKEN, toast());
		// A new server is started and made the proxy, and field server now holds it; the next
		// valid-looking edit is expected to be refused with NOT_DONE.
		server.stop();
		(server = AppServer.start(0)).useAsProxy();
		edit(p, "Reza", "Rad", "ali@x.com", "123456");
		host.settle();
		assertEquals(NOT_DONE, toast());
		// The local row still holds the registered values after both refusals.
		assertEquals("aliuser1,Ali,Rad,ali@x.com,123456", row());
		pick(p, 20, 20);
		host.settle();
		// The dialog shown while uploading must be closed again after the refusal.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(file("aliuser1profile.jpg").exists() || file("file_name.txt").exists());
	}

	/** A failed request says the link failed while a network is up, and that there is no internet when none is. */
	@Test
	public void networkFailuresShowLinkOrOfflineToast() throws Exception {
		pro_virayesh p = guest(host);
		server.stop();
		// Clearing the field stops down() from stopping the server a second time.
		server = null;
		edit(p, "n", "f", "a@b.co", "123456");
		host.settle();
		assertEquals(LINK_FAIL, toast());
		// With no active network, the next failure must give the offline toast instead of the
		// link-failure toast.
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		pick(p, 20, 20);
		host.settle();
		assertEquals(OFFLINE, toast());
	}

	/** Cancelling the upload dialog (no post built) cancels the upload, whose failure then shows no toast. */
	@Test
	public void cancellingUploadDialogSilencesItsFailure() throws Exception {
		pro_virayesh p = guest(host);
		try (ServerSocket silent = new ServerSocket(0)) {
			// This socket accepts connections but never answers, so the HTTPS upload stays pending
			// until the dialog is cancelled.
			System.setProperty("https.proxyPort", String.valueOf(silent.getLocalPort()));
			// The number of toasts shown so far, to check that cancelling adds none.
			int toasts = ShadowToast.shownToastCount();
			pick(p, 20, 20);
			// Runs the queued tasks so that the upload dialog is showing before it is cancelled.
			idle();
			ShadowDialog.getLatestDialog().cancel();
			host.settle();
			assertEquals(toasts, ShadowToast.shownToastCount());
			assertTrue(pro_virayesh._cancel_info);
		}
	}
}
