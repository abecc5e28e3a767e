// Stand-in for the Aria Photoshop B4A library, written from its callers.
package aria.photoshop;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import anywheresoftware.b4a.BA;

public class Photoshop {
	public void Initialize(BA ba, String event) {
	}

	public void writeBitmapToFile(Bitmap b, String dir, String name, int quality) throws IOException {
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			b.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
	}

	// The centred square of b, cut to a circle (transparent outside).
	public Bitmap GetCircleBitmap(Bitmap b) {
		int w = b.getWidth(), h = b.getHeight(), s = Math.min(w, h);
		Bitmap out = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(out);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setShader(new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		c.translate((s - w) / 2f, (s - h) / 2f);
		c.drawCircle(w / 2f, h / 2f, s / 2f, p);
		return out;
	}
}
