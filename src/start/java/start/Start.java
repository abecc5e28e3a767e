package start;

import android.app.Activity;

import appserver.AppServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (not a test): launches ir.prisario.yas.chavooshi.main under Robolectric with
 * native graphics, against the server stand-in, lets it settle, writes target/screen.png and
 * prints the texts shown. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {
	/**
	 * Marked as a test so the Robolectric runner builds the Android environment. The qualifiers
	 * give a 360×640 dp screen at xxhdpi (3×), which is 1080×1920 px.
	 */
	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port.
		AppServer server = AppServer.start(0);
		server.useAsProxy();
		// A fresh Host resets the modules' static state before the first activity starts.
		Activity shown = new Host().start(ir.prisario.yas.chavooshi.main.class);
		File png = new File("target/screen.png");
		Host.screenshot(shown, png);
		System.out.println("Screen: " + shown.getClass().getSimpleName() + ", written to " + png.getAbsolutePath());
		for (String text : Host.texts(shown.getWindow().getDecorView()))
			System.out.println("  " + text);
		server.stop();
	}
}
