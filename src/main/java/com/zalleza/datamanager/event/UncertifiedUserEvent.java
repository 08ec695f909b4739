package com.zalleza.datamanager.event;

/**
 * Posted when the user has not passed certification; the pages that show the user's info load it
 * again.
 */
public class UncertifiedUserEvent extends RefreshUserInfoEvent {

}
