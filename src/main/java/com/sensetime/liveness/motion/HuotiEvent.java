/*
 * Holds the outcome of one action step as a plain value object: a success flag and action name,
 * plus an optional identifier and two file paths. Each field can be read and replaced on its own,
 * and toString prints all five.
 */
package com.sensetime.liveness.motion;

public class HuotiEvent {

    private boolean success;

    private String protobufId;

    private String resultPath;

    private String imagePath;

    private String actName;

    /**
     * Short form leaves protobufId, resultPath and imagePath null, and toString then prints them
     * as the text null.
     */
    public HuotiEvent(boolean success, String actName) {
        this.success = success;
        this.actName = actName;
    }

    /**
     * Full form for a step that produced an identifier and stored files; no argument is checked
     * for null or emptiness.
     */
    public HuotiEvent(boolean success, String protobufId, String resultPath, String imagePath, String actName) {
        this.success = success;
        this.protobufId = protobufId;
        this.resultPath = resultPath;
        this.imagePath = imagePath;
        this.actName = actName;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getProtobufId() {
        return protobufId;
    }

    public void setProtobufId(String protobufId) {
        this.protobufId = protobufId;
    }

    public String getResultPath() {
        return resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "HuotiEvent{" +
                "success=" + success +
                ", protobufId='" + protobufId + '\'' +
                ", resultPath='" + resultPath + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", actName='" + actName + '\'' +
                '}';
    }
}
