package com.welbera.image.preview;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import com.welbera.cicada.app.AppRule;
import com.welbera.image.ImagePresenter;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The picture preview as a long press on a network picture opens it, with saving allowed. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {
    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void savingANetworkPictureThatCannotBeFetchedSaysSo() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<String> pictures = new ArrayList<>(Collections.singletonList("http://localhost:1/missing.jpg"));
        new ImagePresenter(application).previewImage(application.getCacheDir().getPath(), 0, pictures,
                pictures, true, false, null);
        ImagePreviewActivity screen = app.started(ImagePreviewActivity.class).get();
        // the page itself says so first, as it cannot show the picture
        app.waitUntil("the page's toast", () -> ShadowToast.shownToastCount() > 0);
        ShadowToast.reset();

        screen.savePhoto();
        app.waitUntil("a toast", () -> "获取图片失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
