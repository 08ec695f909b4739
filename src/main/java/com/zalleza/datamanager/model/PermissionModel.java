/*
 * Holds an allow flag and a message to go with it.
 */
package com.zalleza.datamanager.model;

public class PermissionModel {
    public boolean allow;
    public String msg;
}
