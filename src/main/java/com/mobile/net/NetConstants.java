package com.mobile.net;

public class NetConstants {
	public static String bencaoVersionURL = "http://files.example/olivedream/olive_version.xml";
}
