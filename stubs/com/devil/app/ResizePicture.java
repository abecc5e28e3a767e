// Stand-in for the com.devil.app ResizePicture B4A library, written from its callers.
package com.devil.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ResizePicture {
	// Scales dir/file to fit width x height (aspect kept) and writes it as outDir/outName.ext.
	public void resize(String dir, String file, int width, int height, String outDir, String outName, String ext, String flag) throws IOException {
		Bitmap b;
		try (FileInputStream in = new FileInputStream(new File(dir, file))) {
			b = BitmapFactory.decodeStream(in);
		}
		if (b == null) throw new IOException("Cannot read image: " + file);
		float s = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
		Bitmap r = Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * s)), Math.max(1, Math.round(b.getHeight() * s)), true);
		try (FileOutputStream out = new FileOutputStream(new File(outDir, outName + "." + ext))) {
			r.compress(ext.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		}
	}
}
