// Stand-in for PictureSelector 2.x's Luban compress listener (not served).
package com.luck.picture.lib.compress;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
