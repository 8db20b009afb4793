/*
 * Renders a View into a bitmap and saves it as a JPEG at quality 90 under the external storage
 * DCIM folder, then adds it to the media store and asks the media scanner to index the path.
 * saveViewAsImage feeds saveBitmap, which picks the folder, replaces any file with the same name
 * and ends with a toast. The view must already be laid out, because its current width and height
 * size the bitmap.
 */
package com.belsavel.app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
	Context context;
	public BitmapSaver(Context context){
		this.context = context;
	}

	public void saveViewAsImage(View v) throws ParseException {
		Bitmap bit = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bit);
		v.draw(canvas);
		// The file name is the bitmap's toString text followed by ".JPEG".
		saveBitmap(bit, bit.toString()+".JPEG");
	}

	public void saveBitmap(Bitmap b, String name) {
		String path;
		// One device brand gets DCIM/Camera; every other brand writes straight into DCIM.
		if(Build.BRAND.equals("Xiaomi")){ // 小米手机
			path = Environment.getExternalStorageDirectory().getPath() +
				"/DCIM/Camera/"+name;
		} else {
			path = Environment.getExternalStorageDirectory().getPath() +
				"/DCIM/" + name;
		}
		File file = new File(path) ;
		// A file already at this path is deleted first, so the new image replaces it.
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// insertImage runs only when compress reports success. An exception returns before the
			// broadcast and toast, but a false compress result still reaches them.
			if (b.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
				fos.flush();
				fos.close();
				MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), name, null);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		context.sendBroadcast(new Intent (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse( "file://" + path)));
		Toast.makeText(context, "二维码保存成功", Toast.LENGTH_SHORT).show();

	}
}
