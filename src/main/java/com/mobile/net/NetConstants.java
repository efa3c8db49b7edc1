/*
 * Holds the version XML address in a public, reassignable static field.
 */
package com.mobile.net;

public class NetConstants {
	public static String versionURL = "http://files.example/olivedream/olive_version.xml";
}
