// Stand-in for the SenseTime SenseID OCR SDK's scan listener (not served).
package com.sensetime.senseid.sdk.ocr.id;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface OnIdCardScanListener {
    void onError(String uuid, ResultCode resultCode);

    void onSuccess(String uuid, IdCardInfo idCardInfo);

    void onOnlineCheckBegin();

    void onOneSideSuccess(IdCardInfo idCardInfo);
}
