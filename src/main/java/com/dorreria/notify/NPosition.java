/*
 * This is the only placement NotifyWindow knows; with CENTER the window is centred on screen.
 */
package com.dorreria.notify;

public enum NPosition {
	CENTER
}
