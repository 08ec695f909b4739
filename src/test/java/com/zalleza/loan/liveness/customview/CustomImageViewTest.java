/*
 * Checks that CustomImageView can draw a drawable that is not a bitmap. A red ColorDrawable, laid
 * out at 40 by 40 and drawn into a bitmap, must leave the centre pixel at (20, 20) red.
 */
package com.zalleza.loan.liveness.customview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomImageViewTest {

    @Test
    public void drawsADrawableThatIsNoBitmapInItsShape() {
        CustomImageView view = new CustomImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new ColorDrawable(Color.RED));
        // layout gives the view its 40 by 40 bounds directly, with no parent to measure it, so
        // draw has a size to work with.
        view.layout(0, 0, 40, 40);
        Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(20, 20));
    }
}
