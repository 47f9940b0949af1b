/*
 * Static helpers that read a SAX attribute by name and fall back to a caller's default when the
 * attribute is absent.
 */
package com.game.core.util;

import org.xml.sax.Attributes;

/**
 * Reads SAX attributes by name, with defaults for the ones that are missing.
 */
public class XmlAttributes {
	public static String getAttribute(Attributes attributes, String name) {
		// Returns null for a missing attribute; there is no default here.
		return attributes.getValue(name);
	}

	public static int getIntAttribute(Attributes attributes, String name, int defaultValue) {
		String value = attributes.getValue(name);
		// Only absence falls back to the default. A value that is present but not an integer, such
		// as "abc", makes parseInt throw NumberFormatException.
		return value == null ? defaultValue : Integer.parseInt(value);
	}

	public static String getStringAttribute(Attributes attributes, String name, String defaultValue) {
		String value = attributes.getValue(name);
		return value == null ? defaultValue : value;
	}
}
