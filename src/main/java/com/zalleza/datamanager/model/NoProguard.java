package com.zalleza.datamanager.model;

/**
 * Marker interface for models.
 */
public interface NoProguard {
}
