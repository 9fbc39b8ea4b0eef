/*
 * Kinds of notification, each with the CSS colour NotifyWindow paints behind its text.
 */
package com.dorreria.notify;

public enum NotifyType {
	ERROR_NOTIFICATION("#c0392b");

	final String color;

	NotifyType(String color) {
		this.color = color;
	}
}
