/*
 * Exercises the mine page through support.MinePage for a logged-in test user: changing the head
 * portrait through the picture picker, and the real-name check in front of the coupons row. The
 * head test answers the picker with a small JPEG from the cache folder. It then waits until the
 * session's headImg matches the one stored on the server's user, and finally until the round
 * header shows a bitmap other than the placeholder.
 */
package com.android.renrenhua.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.renrenhua.R;
import com.brabevik.base.dialog.ButtonAlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalleza.datamanager.UserSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.User;
import support.AppTest;
import support.MinePage;

public class MineFragmentTest extends AppTest {

    @Test
    public void thePickedPictureBecomesTheHeadPortraitTheServerServes() throws IOException {
        User user = logIn("13800000111");
        MinePage page = new MinePage(user);
        page.mine.getView().findViewById(R.id.image_head).performClick();
        // Tapping the head starts the picker for a result. That intent is kept so the test can
        // answer it.
        ShadowActivity.IntentForResult pick = shadowOf(page.main).getNextStartedActivityForResult();
        assertEquals(PictureSelector.PickerActivity.class.getName(), pick.intent.getComponent().getClassName());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        // An 8x8 red bitmap, written as a JPEG at quality 80, gives the picker result a real file
        // to point at.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The result extra holds an ArrayList with one LocalMedia for the file path, as the picker
        // would return it.
        shadowOf(page.main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("picture_selector_result",
                new ArrayList<>(Collections.singletonList(new LocalMedia(picture.getPath())))));
        // The upload counts as done once the session's person model holds the headImg the server
        // stored for the user.
        idleUntil(() -> user.headImg.equals(UserSession.getInstance().getPersonModel().headImg));
        // the round header draws the picture loaded from the new address instead of the placeholder
        ImageView head = (ImageView) page.mine.getView().findViewById(R.id.image_head);
        // The placeholder bitmap is fetched so the loaded picture can be told apart from it.
        Bitmap placeholder = ((BitmapDrawable) page.main.getDrawable(R.mipmap.mine_header_img_login)).getBitmap();
        idleUntil(() -> head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap() != placeholder);
        // The drawable's bitmap must also be the view's private mBitmap, which is the one the
        // round header draws.
        assertSame(((BitmapDrawable) head.getDrawable()).getBitmap(), ReflectionHelpers.getField(head, "mBitmap"));
    }

    @Test
    public void anUncertifiedUserIsAskedForTheRealNameBeforeTheCoupons() {
        User user = logIn("13800000112");
        // tap is expected to return null for an uncertified user. The latest dialog then carries
        // the request for real-name verification.
        assertNull(new MinePage(user).tap(R.id.uc_voucher_layout));
        ButtonAlertDialog dialog = (ButtonAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先完成实名认证", ((TextView) dialog.findViewById(com.brabevik.base.R.id.message)).getText().toString());
    }
}
