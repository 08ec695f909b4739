/*
 * Runs the card scan screen. After creation it starts the OCR SDK with license and model files and
 * scan options, then feeds each camera preview frame to it. The SDK answers through one listener.
 * While scanning, the listener restyles the overlay. When scanning ends, it posts an IdCardEvent
 * on EventBus and closes the screen. Recognized fields travel in an Intent inside the event, and
 * card images are written to JPEG files whose paths are sent instead of the bitmaps.
 */
package com.sensetime.sample.common.idcard;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.util.ImageUtil;
import com.sensetime.senseid.sdk.ocr.id.IdCardApi;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class IdCardActivity extends AbstractIdCardActivity {

    private static final String API_KEY = "YOUR_API_KEY";
    private static final String API_SECRET = "YOUR_API_SECRET";

    private OnIdCardScanListener mListener = new OnIdCardScanListener() {
        @Override
        public void onError(String uuid, ResultCode resultCode) {
            // Failure carries only the side from front(), not the result code.
            EventBus.getDefault().post(new IdCardEvent(false, front()));
            finish();
        }

        @Override
        public void onSuccess(String uuid, IdCardInfo idCardInfo) {
            // A null result posts no event at all, yet the finish below still runs, so subscribers
            // hear nothing.
            if (idCardInfo != null) {
                Intent intent = new Intent();
                intent.putExtra("extra_card_side", idCardInfo.getSide());
                // Side 0 passes both this test and the one below, so it collects both groups of
                // extras. Side 2 gets only this group, and side 1 only the next.
                if (idCardInfo.getSide() == 2 || idCardInfo.getSide() == 0) {
                    intent.putExtra("extra_authority", idCardInfo.getAuthority());
                    intent.putExtra("extra_timelimit", idCardInfo.getTimeLimit());
                    intent.putExtra("extra_back_image_source", idCardInfo.getBackImageType().name());
                    if (idCardInfo.getBackImage() != null) {
                        long time = System.currentTimeMillis();
                        // Name comes from the current time in milliseconds. The back_ and front_
                        // prefixes keep the two images of one result apart even when they share a
                        // timestamp.
                        String backFileName = idCardImagePath("back_" + String.valueOf(time) + ".jpg");
                        ImageUtil.saveBitmapToFile(idCardInfo.getBackImage(), backFileName);
                        intent.putExtra("extra_back_result_image", backFileName);
                    }
                }
                if (idCardInfo.getSide() == 1 || idCardInfo.getSide() == 0) {
                    intent.putExtra("extra_name", idCardInfo.getName());
                    intent.putExtra("extra_sex", idCardInfo.getGender());
                    intent.putExtra("extra_nation", idCardInfo.getNation());
                    // Birthday is added only when year, month and day are all non-empty, joined as
                    // year-month-day; otherwise the extra is absent rather than partial.
                    if (!TextUtils.isEmpty(idCardInfo.getBirthdayYear()) && !TextUtils.isEmpty(idCardInfo.getBirthdayMonth()) && !TextUtils.isEmpty(idCardInfo.getBirthdayDay())) {
                        intent.putExtra("extra_birthday", idCardInfo.getBirthdayYear() + "-" + idCardInfo.getBirthdayMonth() + "-" + idCardInfo.getBirthdayDay());
                    }
                    intent.putExtra("extra_address", idCardInfo.getAddress());
                    intent.putExtra("extra_number", idCardInfo.getNumber());
                    intent.putExtra("extra_front_image_source", idCardInfo.getFrontImageType().name());
                    if (idCardInfo.getFrontImage() != null) {
                        long time = System.currentTimeMillis();
                        String frontFileName = idCardImagePath("front_" + String.valueOf(time) + ".jpg");
                        ImageUtil.saveBitmapToFile(idCardInfo.getFrontImage(), frontFileName);
                        intent.putExtra("extra_front_result_image", frontFileName);
                    }
                    intent.putExtra("extra_is_only_name", mOnlyNameNumber);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_name_rect", idCardInfo.getNameRect());
                    bundle.putParcelable("extra_number_rect", idCardInfo.getNumberRect());
                    bundle.putParcelable("extra_photo_rect", idCardInfo.getPhotoRect());
                    intent.putExtras(bundle);
                }
                // The Intent is not launched here; it is handed to the event together with the
                // success flag and side.
                EventBus.getDefault().post(new IdCardEvent(intent, true, front()));
            }
            finish();
        }

        @Override
        public void onOnlineCheckBegin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onOneSideSuccess(final IdCardInfo idCardInfo) {
            // Success text shows at once. After 1000 ms the prompt switches to the next side: a
            // result of side 1 shows the back tip, and any other side shows the front tip.
            mOverlayView.post(new Runnable() {
                @Override
                public void run() {
                    mOverlayView.setText(R.string.scan_success, Color.parseColor("#53EFA0"));
                }
            });

            mOverlayView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mOverlayView.setText(idCardInfo.getSide() == 1 ? R.string.scan_tip_back : R.string.scan_tip_front, Color.WHITE);
                }
            }, 1000L);
        }
    };

    /**
     * Creates the sensetime/idcard folder under the app's private files directory on first use and
     * returns the absolute path for fileName inside it.
     */
    private String idCardImagePath(String fileName) {
        File dir = new File(getFilesDir(), "sensetime/idcard");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // License and model are read from FILES_PATH. The mListener passed here is the one that
        // receives the error, success and progress callbacks above.
        IdCardApi.init(FILES_PATH + "SenseID_OCR.lic", FILES_PATH + "SenseID_Ocr_Idcard.model", API_KEY, API_SECRET, mListener);
        IdCardApi.setScanOptions(mScanMode, mScanSide, mKeyRequires);
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // Each frame goes with the preview size, the overlay's card rectangle converted from view
        // to camera preview coordinates, and the camera rotation.
        IdCardApi.inputScanImage(this, bytes, mCamera.getPreviewSize(), mCameraPreview.convertViewRectToCameraPreview(mOverlayView.getCardRect()), mCamera.getRotationDegrees());
    }
}
