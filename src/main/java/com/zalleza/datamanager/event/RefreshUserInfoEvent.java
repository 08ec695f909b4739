package com.zalleza.datamanager.event;

/**
 * Asks the pages that show the user's info to load it again.
 */
public class RefreshUserInfoEvent {

}
