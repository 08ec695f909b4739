// Stand-in for the SenseTime SenseID OCR SDK's scan result (not served): what a scan read from a card.
package com.sensetime.senseid.sdk.ocr.id;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class IdCardInfo {
    /** Where a side's picture came from. */
    public enum ImageType {
        CAMERA, CROPPED
    }

    /** 0 both sides, 1 front, 2 back. */
    int side;
    String name, gender, nation, address, number;
    String birthdayYear, birthdayMonth, birthdayDay;
    String authority, timeLimit;
    Bitmap frontImage, backImage;
    ImageType frontImageType = ImageType.CAMERA, backImageType = ImageType.CAMERA;
    Rect nameRect, numberRect, photoRect;

    public int getSide() {
        return side;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getNation() {
        return nation;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getBirthdayYear() {
        return birthdayYear;
    }

    public String getBirthdayMonth() {
        return birthdayMonth;
    }

    public String getBirthdayDay() {
        return birthdayDay;
    }

    public String getAuthority() {
        return authority;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public Bitmap getFrontImage() {
        return frontImage;
    }

    public Bitmap getBackImage() {
        return backImage;
    }

    public ImageType getFrontImageType() {
        return frontImageType;
    }

    public ImageType getBackImageType() {
        return backImageType;
    }

    public Rect getNameRect() {
        return nameRect;
    }

    public Rect getNumberRect() {
        return numberRect;
    }

    public Rect getPhotoRect() {
        return photoRect;
    }
}
