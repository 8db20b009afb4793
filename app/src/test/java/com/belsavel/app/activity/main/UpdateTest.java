package com.belsavel.app.activity.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.belsavel.app.R;
import com.belsavel.app.Start;
import com.belsavel.app.TestBackend;
import com.belsavel.app.dialog.MessageDialog;
import com.belsavel.app.update.ApkUpdater;
import com.belsavel.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The self-update: a newer version on the backend, its forced dialog, the download and its check. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private final StandInServer server = TestBackend.start();

    @After
    public void logOut() {
        TestBackend.finish();
    }

    /** The dialog of that type that has been shown (it may be gone again). */
    private static <T extends Dialog> T shown(Class<T> type) throws InterruptedException {
        return TestBackend.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(dialog)) return type.cast(dialog);
            }
            return null;
        });
    }

    @Test
    public void aNewerVersionIsForcedDownloadedAndRefusedForItsSignature() throws Exception {
        // the release: this app's own package as aapt builds it, unsigned
        server.state.publishVersion(1, "1.1", "修复了一些问题", Files.readAllBytes(new File("target/aapt/resources.ap_").toPath()));
        MainActivity main = Start.openMainAllowingAll().get();

        MessageDialog update = shown(MessageDialog.class);
        TestBackend.awaitTexts(update.getWindow().getDecorView(), "修复了一些问题");
        assertFalse(shadowOf(update).isCancelable());
        update.findViewById(R.id.right_button).performClick();
        ApkUpdater.DownloadDialog download = shown(ApkUpdater.DownloadDialog.class);

        // the download dialog closes once the whole file is read; the check then deletes the file
        File apk = new File(Environment.getExternalStorageDirectory(), "ysgapp.apk");
        TestBackend.await(() -> download.isShowing() || apk.exists() ? null : true);
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction()); // no installer
        }
    }
}
