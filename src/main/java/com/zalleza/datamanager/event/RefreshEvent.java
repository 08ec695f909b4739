/*
 * A class with no fields, so an instance carries nothing beyond its type.
 */
package com.zalleza.datamanager.event;

public class RefreshEvent {

}
