/*
 * Holds an app update notice: version, description text, download link and force flags.
 */
package com.zalleza.datamanager.model;

public class AppUpdateModel {

    public String version;

    public String describes = "发现新的版本,修复bug,优化用户体验";

    public String download;

    public int forced = 0;

    public boolean androidForceUpdate;

}
