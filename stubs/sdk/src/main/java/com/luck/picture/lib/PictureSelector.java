// Stand-in for PictureSelector 2.x (not served): picks through the system's own picker
// (ACTION_GET_CONTENT, or ACTION_PICK where that is missing) and turns the result into LocalMedia,
// each copied, and compressed when asked, into a local file.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Longest side, in pixels, that a compressed image keeps. */
    private static final int MAX_SIDE = 1920;

    private static Context appContext;
    /** The options of the pick in progress, read back when its result arrives. */
    private static PictureSelectionModel pending;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** @param mimeType PictureMimeType.ofImage() */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The look of the library's own screens; the system viewer is used instead. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Shows medias.get(position) in the system's viewer. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (position < 0 || position >= medias.size()) return;
        LocalMedia media = medias.get(position);
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(media.getPath()), media.getPictureType())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(view);
        } catch (ActivityNotFoundException | SecurityException e) {
            // No viewer for it.
        }
    }

    void start(PictureSelectionModel model, int requestCode) {
        pending = model;
        String type = model.chooseMode == PictureConfig.TYPE_IMAGE ? "image/*" : "*/*";
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE);
        if (model.selectionMode == PictureConfig.MULTIPLE) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            activity.startActivityForResult(pick, requestCode);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
        }
    }

    /**
     * The picked media from the picker's result: in MULTIPLE mode those passed to selectionMedia
     * first, then the new picks, up to maxSelectNum; otherwise the one pick.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel model = pending;
        boolean multiple = model != null && model.selectionMode == PictureConfig.MULTIPLE;
        List<LocalMedia> result = new ArrayList<>();
        if (multiple && model.selection != null) result.addAll(model.selection);
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = multiple ? model.maxSelectNum : 1;
        for (Uri uri : uris) {
            if (result.size() >= max) break;
            if (uri == null || contains(result, uri.toString())) continue;
            String type = appContext != null ? appContext.getContentResolver().getType(uri) : null;
            if (type == null) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            String compressPath = null;
            if (model != null && model.compress && appContext != null) {
                compressPath = copy(appContext, uri, model.minimumCompressSize);
            }
            result.add(new LocalMedia(uri.toString(), compressPath, type != null ? type : "image/jpeg"));
        }
        return result;
    }

    private static boolean contains(List<LocalMedia> medias, String path) {
        for (LocalMedia media : medias) {
            if (path.equals(media.getPath())) return true;
        }
        return false;
    }

    /**
     * Copies the picked file into the cache folder; an image over minimumKb kB is then shrunk to
     * MAX_SIDE and saved again as JPEG. Returns the file's path, or null when it can't be read.
     */
    private static String copy(Context context, Uri uri, int minimumKb) {
        File dir = PictureFileUtils.getCacheDir(context);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
        if (file.length() > minimumKb * 1024L) compress(file);
        return file.getAbsolutePath();
    }

    private static void compress(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) return;
        File smaller = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(smaller)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            smaller.delete();
            return;
        } finally {
            bitmap.recycle();
        }
        if (smaller.length() > 0 && smaller.length() < file.length()) smaller.renameTo(file);
        else smaller.delete();
    }
}
