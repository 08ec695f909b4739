// Stand-in for the SenseTime SenseID OCR SDK's IdCardApi (not served). Its licence check stays in
// force: no licence ships and this stand-in can read none, so init refuses and reports the error
// to the listener; with no init passed, scan options and frames are turned away.
package com.sensetime.senseid.sdk.ocr.id;

import android.content.Context;
import android.graphics.Rect;
import android.util.Size;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import java.io.File;
import java.util.UUID;

public final class IdCardApi {
    private IdCardApi() {
    }

    public static void init(String licensePath, String modelPath, String apiKey,
                            String apiSecret, OnIdCardScanListener scanListener) {
        ResultCode result;
        if (licensePath == null || !new File(licensePath).isFile()) {
            result = ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        } else {
            result = ResultCode.STID_E_LICENSE_INVALID;
        }
        if (scanListener != null) {
            scanListener.onError(UUID.randomUUID().toString(), result);
        }
    }

    public static ResultCode setScanOptions(int scanMode, int scanSide, int keyRequires) {
        return ResultCode.STID_E_CALL_API_IN_WRONG_STATE;
    }

    public static ResultCode inputScanImage(Context context, byte[] image, Size previewSize,
                                           Rect cardRect, int rotation) {
        return ResultCode.STID_E_CALL_API_IN_WRONG_STATE;
    }
}
