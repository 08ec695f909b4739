/*
 * Holds one menu entry as three public fields that callers read and write directly.
 */
package com.brabevik.base.hybrid.model;

/**
 * An item of the web page's options menu: its place, its text, and what it does.
 */
public class WebMenu {
    public int order;
    public String title;
    public String action;
}
