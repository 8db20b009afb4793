/*
 * Wraps the clipboard service fetched at construction. Every method copes with the service being
 * absent: reads give empty text and writes do nothing.
 */
package com.belsavel.app.nav.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads and writes the system clipboard's plain text. A non-null listener is told of each change.
 */
public class ClipboardHelper {

    private final Context context;
    private final ClipboardManager manager;

    public ClipboardHelper(Context context, ClipboardManager.OnPrimaryClipChangedListener listener) {
        // The application context is kept for coerceToText, so the helper does not hold on to the
        // screen passed in.
        this.context = context.getApplicationContext();
        this.manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null && listener != null) {
            manager.addPrimaryClipChangedListener(listener);
        }
    }

    public String getText() {
        if (manager == null || !manager.hasPrimaryClip()) return "";
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        // Only the clip's first item is read; coerceToText also turns non-text items such as URIs
        // into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public void setText(String text) {
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
