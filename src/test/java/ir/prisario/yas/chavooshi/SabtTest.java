/*
 * Robolectric tests for sabt, the register and login screen that main opens. They cover the first
 * start, registering, logging in, entering as a guest, a start while already logged in, switching
 * panels, input rules, server answers and network failures. An AppServer on a free port is the
 * proxy in each test. fakeServer can restart it so that it forwards to a local HttpServer with
 * fixed answers. Helpers read and change db.db in the files directory through their own
 * SQLiteDatabase handle, read text files there, and post to the server with OkHttp to check
 * server-side state.
 */
package ir.prisario.yas.chavooshi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;
import appserver.AppServer;
import com.daimajia.androidanimations.library.Techniques;
import com.sun.net.httpserver.HttpServer;
import de.amberhome.objects.appcompat.ACEditTextWrapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class SabtTest {
	/**
	 * Expected toast texts for a request that fails while the device is connected, and for a
	 * request made while it is offline.
	 */
	static final String NET_ERROR = "در ارتباط مشکل به وجود آمد", NO_NET = "اینترنت وصل نیست";
	private final Host host = new Host();
	private final Context ctx = RuntimeEnvironment.getApplication();
	private AppServer server;
	/**
	 * Set only by fakeServer; down() stops it only when it was set.
	 */
	private HttpServer fake;

	@Before
	public void up() throws Exception {
		server = AppServer.start(0);
		server.useAsProxy();
	}

	@After
	public void down() {
		// Unlike in ProfileTest, no test here sets server to null, so it is stopped without a
		// check.
		server.stop();
		if (fake != null)
			fake.stop(0);
	}

	private static sabt s() {
		// Read again on each call, because a new Host start creates a new sabt and mostCurrent
		// then points to it.
		return sabt.mostCurrent;
	}

	private static void type(ACEditTextWrapper w, String text) {
		w.getObject().setText(text);
	}

	private Activity click(ViewWrapper<?> w) {
		w.getObject().performClick();
		// Returns the activity that settle reports after the click, for example actmain2 after a
		// successful register or login.
		return host.settle();
	}

	private void fillRegister(String name, String family, String mail, String user, String pass) {
		type(s()._reg_name, name);
		type(s()._reg_family, family);
		type(s()._reg_mail, mail);
		type(s()._reg_user, user);
		type(s()._reg_pass, pass);
	}

	private Activity login(String user, String pass) {
		type(s()._login_user, user);
		type(s()._login_pass, pass);
		return click(s()._login_send);
	}

	/** Clicks w; asserts that exactly one toast followed and returns its text. */
	private String toastOf(ViewWrapper<?> w) {
		int n = ShadowToast.shownToastCount();
		click(w);
		// Exactly one new toast must follow the click; a toast from an earlier step cannot be
		// mistaken for this one.
		assertEquals(n + 1, ShadowToast.shownToastCount());
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	private String row(String table) {
		// Flag 0 opens the database read-write. Both the database and the cursor are closed by
		// try-with-resources.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(ctx.getFilesDir(), "db.db").getPath(), null, 0);
				Cursor c = db.rawQuery("SELECT * FROM " + table, null)) {
			// Only the first row is read. Its columns are joined by commas, and a NULL column is
			// appended as "null". Five empty strings give ",,,,".
			c.moveToFirst();
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < c.getColumnCount(); i++)
				b.append(i == 0 ? "" : ",").append(c.getString(i));
			return b.toString();
		}
	}

	private void sql(String statement) {
		// Lets a test change the app's tables directly before the app reads them again.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(ctx.getFilesDir(), "db.db").getPath(), null, 0)) {
			db.execSQL(statement);
		}
	}

	private String file(String name) throws Exception {
		// Read as UTF-8 because files such as user.txt can hold Persian text.
		return new String(Files.readAllBytes(new File(ctx.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
	}

	private static String post(String page, RequestBody body) throws Exception {
		Request r = new Request.Builder().url("http://app-server.example/music/" + page).post(body).build();
		try (Response res = new OkHttpClient().newCall(r).execute()) {
			// The whole reply body is returned as a string, and the response is closed on the way
			// out.
			return res.body().string();
		}
	}

	private static String registerAtServer(String user, String pass, String mail, String serial) throws Exception {
		// Registers without a stypee field, unlike the login posts, which send stypee=login; name
		// and family are always Sara and Karimi.
		return post("member.php", new FormBody.Builder().add("mail", mail).add("pass", pass).add("user", user)
				.add("name", "Sara").add("serialme", serial).add("family", "Karimi").build());
	}

	/** A new server stand-in whose answers come from a server answering each page named in pageAnswers with the text after it, else 404. */
	private void fakeServer(String... pageAnswers) throws Exception {
		// Bound to the loopback address on a free port.
		fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		fake.createContext("/", ex -> {
			byte[] b = null;
			// pageAnswers alternates a page suffix and its reply; if more than one suffix matches,
			// the last one wins.
			for (int i = 0; i < pageAnswers.length; i += 2)
				if (ex.getRequestURI().getPath().endsWith(pageAnswers[i]))
					b = pageAnswers[i + 1].getBytes(StandardCharsets.UTF_8);
			// The request body is read in full before the reply headers are sent.
			ex.getRequestBody().readAllBytes();
			// A length of -1 tells HttpExchange that no body follows, which is what a 404 here
			// sends.
			ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
			if (b != null)
				ex.getResponseBody().write(b);
			ex.close();
		});
		fake.start();
		// The previous AppServer is stopped, and a new one is made the proxy and set to forward to
		// the local server's port.
		server.stop();
		(server = AppServer.start(0)).useAsProxy();
		server.forwardTo(fake.getAddress().getPort());
	}

	/** First start: db.db made, the register panel shown, the e-mail notice once (not on the next start). */
	@Test
	public void firstStart() throws Exception {
		assertTrue(host.start(main.class) instanceof sabt);
		// On a first start the login table holds 0, and login_user has one row of five empty
		// columns.
		assertEquals("0", row("login"));
		assertEquals(",,,,", row("login_user"));
		assertTrue(shown(s()._reg_panel));
		assertFalse(shown(s()._login_panel));
		assertTrue(new File(ctx.getFilesDir(), "new.txt").exists());
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		assertEquals("توجه", shadowOf(notice).getTitle().toString());
		// Counts dialogs shown so far; a second start with a new Host must not raise the count, so
		// the notice appears only once.
		int shown = ShadowDialog.getShownDialogs().size();
		assertTrue(new Host().start(main.class) instanceof sabt);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	/** Register: the fields reach the server, login_user, user.txt, mytime.txt and show_login_panel 2 are written, actmain2 opens. */
	@Test
	public void register() throws Exception {
		host.start(main.class);
		fillRegister("Ali", "Rezaei", "ali@example.com", "aliuser01", "secret1");
		assertTrue(click(s()._reg_send) instanceof actmain2);
		// A login post to the server must succeed, which shows that the account was created there.
		assertEquals("Logen successful", post("member.php", new FormBody.Builder().add("stypee", "login").add("user", "aliuser01").add("pass", "secret1").build()));
		// The order of columns in login_user here is user, name, mail, family, password.
		assertEquals("aliuser01,Ali,ali@example.com,Rezaei,secret1", row("login_user"));
		assertEquals("2", row("login"));
		assertEquals("user=aliuser01\n", file("user.txt"));
		// Matches "time=", a two-digit number, two numbers of one or two digits each after a
		// slash, a space, U+060C, a space, any text and a newline.
		assertTrue(file("mytime.txt").matches("time=\\d\\d/\\d\\d?/\\d\\d? \u060c .+\n"));
		assertTrue(Host.texts(host.top().getWindow().getDecorView()).contains("Ali Rezaei"));
	}

	/** Login: the profile is loaded into login_user, the stored picture saved as <user>profile.jpg, actmain2 opens. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void login() throws Exception {
		assertEquals("Registration successful", registerAtServer("sarakarimi", "secret77", "sara@example.com", "d1"));
		// An 8 by 6 bitmap is uploaded as JPEG for this user before the app logs in, so the login
		// must fetch it.
		Bitmap pic = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		pic.compress(Bitmap.CompressFormat.JPEG, 90, jpg);
		assertEquals("Record updated successfully", post("upload.php", new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("user_name", "sarakarimi")
				.addFormDataPart("fileToUpload", "me.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpg.toByteArray())).build()));
		host.start(main.class);
		click(s()._login_panel_visabel);
		assertTrue(login("sarakarimi", "secret77") instanceof actmain2);
		assertEquals("sarakarimi,Sara,sara@example.com,Karimi,secret77", row("login_user"));
		assertEquals("2", row("login"));
		assertEquals("user=sarakarimi\n", file("user.txt"));
		// The file keeps the name under which the picture was uploaded.
		assertEquals("file_name=me.jpg\n", file("file_name.txt"));
		byte[] b = Files.readAllBytes(new File(ctx.getFilesDir(), "sarakarimiprofile.jpg").toPath());
		Bitmap saved = BitmapFactory.decodeByteArray(b, 0, b.length);
		// The saved picture keeps its uploaded size of 8 by 6; nothing here resizes it.
		assertEquals(8, saved.getWidth());
		assertEquals(6, saved.getHeight());
	}

	/** Login sends the password over TLS only: with plain HTTP leading nowhere, it still goes through. */
	@Test
	public void loginGoesOverTls() throws Exception {
		registerAtServer("sarakarimi", "secret77", "sara@example.com", "d1");
		try (ServerSocket nowhere = new ServerSocket(0)) {
			// As in ProfileTest, only the plain-HTTP proxy port is turned to a socket that never
			// answers.
			System.setProperty("http.proxyPort", String.valueOf(nowhere.getLocalPort()));
			host.start(main.class);
			click(s()._login_panel_visabel);
			assertTrue(login("sarakarimi", "secret77") instanceof actmain2);
		}
	}

	/** Guest entry (mihman): login_user holds the guest, actmain2 opens. */
	@Test
	public void guest() throws Exception {
		host.start(main.class);
		assertTrue(click(s()._mihman) instanceof actmain2);
		// The guest word fills the user and name columns and the other three stay empty;
		// show_login_panel stays 0.
		assertEquals("مهمان,مهمان,,,", row("login_user"));
		assertEquals("0", row("login"));
		assertEquals("user=مهمان\n", file("user.txt"));
	}

	/** A logged-in start (show_login_panel 2) goes straight to actmain2. */
	@Test
	public void loggedInStart() throws Exception {
		host.start(main.class);
		// The tables are changed after the first start and before a second start with a new Host,
		// which must go straight to actmain2.
		sql("UPDATE login SET show_login_panel = 2");
		sql("UPDATE login_user SET name = 'Ali', family = 'Rezaei'");
		Activity a = new Host().start(main.class);
		assertTrue(a instanceof actmain2);
		assertTrue(Host.texts(a.getWindow().getDecorView()).contains("Ali Rezaei"));
	}

	private static boolean shown(ViewWrapper<?> w) {
		return w.getObject().getVisibility() == View.VISIBLE;
	}

	private static boolean hidden() {
		// True while the login password field hides its text with a PasswordTransformationMethod.
		return s()._login_pass.getObject().getTransformationMethod() instanceof PasswordTransformationMethod;
	}

	/** The panel buttons switch panels, show_pass toggles the password mode, forgot opens frmforgot, back exits. */
	@Test
	public void panelsAndKeys() throws Exception {
		host.start(main.class);
		click(s()._login_panel_visabel);
		assertTrue(shown(s()._login_panel));
		assertFalse(shown(s()._reg_panel));
		click(s()._reg_panel_visabel);
		assertFalse(shown(s()._login_panel));
		assertTrue(shown(s()._reg_panel));
		// The password is visible before show_pass is first clicked, and each click toggles it.
		assertFalse(hidden());
		click(s()._show_pass);
		assertTrue(hidden());
		click(s()._show_pass);
		assertFalse(hidden());
		Activity forgot = click(s()._forgot);
		assertTrue(forgot instanceof frmforgot);
		forgot.finish();
		Activity shown = host.settle();
		assertTrue(shown instanceof sabt);
		shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// After the back key, settle returns null, which shows that no activity is left on top.
		assertNull(host.settle());
	}

	/** Every register and login input rule shows its toast, plays the tag's technique (index size-27) and sends nothing. */
	@Test
	public void inputRules() throws Exception {
		host.start(main.class);
		// The register button's tag is the Techniques value at index values().length - 27.
		assertEquals(Techniques.values()[Techniques.values().length - 27], s()._reg_send.getTag());
		// Each row is the five register fields and then the expected toast; each row breaks one
		// rule and keeps the other fields valid, such as the 7-character user name "aliuse7",
		// "ali@user01" with a symbol, or the 5-character password "secre".
		String[][] cases = {
				{"", "Rezaei", "ali@example.com", "aliuser01", "secret1", "یک نام وارد کنید"},
				{"Ali", "", "ali@example.com", "aliuser01", "secret1", "یک نام خانوادگی وارد کنید"},
				{"Ali", "Rezaei", "", "aliuser01", "secret1", "یک ایمیل وارد کنید"},
				{"Ali", "Rezaei", "ali@example", "aliuser01", "secret1", "یک ایمیل معتبر وارد کنید"},
				{"Ali", "Rezaei", "ali@example.com", "aliuse7", "secret1", "نام کاربری حداقل باید ۸ حرفی باشد"},
				{"Ali", "Rezaei", "ali@example.com", "ali@user01", "secret1", "نام کاربری باید از حروف یا اعداد باشد"},
				{"Ali", "Rezaei", "ali@example.com", "aliuser01", "secre", "رمز عبور حداقل باید یک عدد ۶ رقمی باشد"}};
		for (String[] c : cases) {
			fillRegister(c[0], c[1], c[2], c[3], c[4]);
			assertEquals(c[5], toastOf(s()._reg_send));
		}
		// The login user name is still empty here, so the user-name prompt comes first.
		type(s()._login_pass, "secret1");
		assertEquals("نام کاربری را وارد کنید", toastOf(s()._login_send));
		type(s()._login_user, "aliuser01");
		type(s()._login_pass, "");
		assertEquals("رمز عبور را وارد کنید", toastOf(s()._login_send));
		// The server does not know aliuser01, so none of the cases above was sent to it.
		assertEquals("Username or password error", post("member.php", new FormBody.Builder().add("stypee", "login").add("user", "aliuser01").add("pass", "secret1").build()));
	}

	/** Each server answer: mail, user or serial taken, wrong password, "Registration Error!!". */
	@Test
	public void serverAnswers() throws Exception {
		// ANDROID_ID is set to the same value as the serial used for the registration just below,
		// before the screen starts.
		Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
		registerAtServer("sarakarimi", "secret77", "sara@example.com", "dev1");
		host.start(main.class);
		fillRegister("Ali", "Rezaei", "sara@example.com", "aliuser01", "secret1");
		assertEquals("این ایمیل وجود دارد", toastOf(s()._reg_send));
		fillRegister("Ali", "Rezaei", "ali@example.com", "sarakarimi", "secret1");
		assertEquals("این نام کاربری وجود دارد", toastOf(s()._reg_send));
		fillRegister("Ali", "Rezaei", "ali@example.com", "aliuser01", "secret1");
		assertEquals("شما اجازه عضویت مجدد را ندارید ", toastOf(s()._reg_send));
		type(s()._login_user, "sarakarimi");
		type(s()._login_pass, "wrong77");
		assertEquals("نام کاربری یا کلمه عبور اشتباه است", toastOf(s()._login_send));
		// From here member.php answers with this text.
		fakeServer("member.php", "Registration Error!!");
		assertEquals("مشکلی به وجود آمد", toastOf(s()._reg_send));
		assertTrue(s() != null && host.top() == s());
		// No refused answer wrote anything to login_user.
		assertEquals(",,,,", row("login_user"));
	}

	/** A network failure shows "connection problem" when connected, "no internet" when not, for each request. */
	@Test
	public void networkFailure() throws Exception {
		host.start(main.class);
		// With the server stopped while the device counts as connected, both buttons must give the
		// connection-problem toast.
		server.stop();
		fillRegister("Ali", "Rezaei", "ali@example.com", "aliuser01", "secret1");
		assertEquals(NET_ERROR, toastOf(s()._reg_send));
		type(s()._login_user, "aliuser01");
		type(s()._login_pass, "secret1");
		assertEquals(NET_ERROR, toastOf(s()._login_send));
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A disconnected Wi-Fi network from here on makes both requests give the no-internet
		// toast.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertEquals(NO_NET, toastOf(s()._reg_send));
		assertEquals(NO_NET, toastOf(s()._login_send));
		// Even with a server that answers the login with success, the disconnected state still
		// gives the no-internet toast.
		fakeServer("member.php", "Logen successful");
		assertEquals(NO_NET, toastOf(s()._login_send));
		// The previous local server is stopped before fakeServer creates a new one.
		fake.stop(0);
		fakeServer("member.php", "Logen successful", "profile_rec.php", "[1,\"Ali\",\"Rezaei\",\"a@b.c\",\"http://app-server.example/music/pro_img/gone.jpg\",\"secret1\",\"t\"]");
		assertEquals(NO_NET, toastOf(s()._login_send));
		// No failure above left sabt.
		assertTrue(host.top() instanceof sabt);
	}
}
