// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served here): picks one image
// through the system's picker and hands it back compressed to a JPEG file as a LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PictureSelector {
    private static final String EXTRA_RESULT = "picture_selector_result";
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /**
     * mimeType is ignored here, while the library's gallery uses it to choose between images,
     * videos and audio; PickerActivity always asks the system picker for images.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(fragment);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    /** The options of a pick: one image at a time; the others only shape the picker's look. */
    public static final class PictureSelectionModel {
        private final Fragment fragment;

        PictureSelectionModel(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * These setters store nothing, so the selection count, crop and compress options change no
         * result here; in the library they set how many items may be picked and whether each is
         * cropped or compressed.
         */
        public PictureSelectionModel maxSelectNum(int n) { return this; }
        public PictureSelectionModel imageSpanCount(int n) { return this; }
        public PictureSelectionModel selectionMode(int mode) { return this; }
        public PictureSelectionModel previewImage(boolean b) { return this; }
        public PictureSelectionModel isCamera(boolean b) { return this; }
        public PictureSelectionModel isZoomAnim(boolean b) { return this; }
        public PictureSelectionModel sizeMultiplier(float f) { return this; }
        public PictureSelectionModel enableCrop(boolean b) { return this; }
        public PictureSelectionModel compress(boolean b) { return this; }
        public PictureSelectionModel showCropFrame(boolean b) { return this; }
        public PictureSelectionModel showCropGrid(boolean b) { return this; }
        public PictureSelectionModel compressMode(int mode) { return this; }
        public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
        public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
        public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
        public PictureSelectionModel rotateEnabled(boolean b) { return this; }
        public PictureSelectionModel scaleEnabled(boolean b) { return this; }

        public void forResult(int requestCode) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), PickerActivity.class), requestCode);
        }
    }

    /** Opens the system's image picker and compresses the chosen image. */
    public static class PickerActivity extends Activity {
        private static final int PICK = 1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                File out = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream os = new FileOutputStream(out)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT,
                            new ArrayList<>(Collections.singletonList(new LocalMedia(out.getPath())))));
                } catch (IOException | RuntimeException e) {
                    setResult(RESULT_CANCELED);
                }
            }
            finish();
        }
    }
}
