/*
 * Parses a small version-description XML stream into a VersionData held by one shared instance.
 * parseXml_VersionData walks the pull parser's events and copies the text of any version or url
 * element, matching names case-insensitively wherever the element sits. It always closes the
 * stream. Callers read mVersionData and isPullOk afterwards, and each parse resets both, so the
 * results belong to the latest call.
 */
package com.mobile.xml;

import android.util.Xml;

import com.evberio.debug.DebugTools;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PullXml {
	public static final String TAG = "PullXml";
	private static PullXml pullXml;
	public VersionData mVersionData;
	public boolean isPullOk = false;

	private PullXml() {

	}

	// 获取单例
	public static synchronized PullXml getPullXml() {
		if (pullXml == null) {
			pullXml = new PullXml();
		}
		return pullXml;
	}

	// 解析版本信息xml
	public void parseXml_VersionData(InputStream inStream) {
		isPullOk = false;
		XmlPullParser xmlParser = Xml.newPullParser();
		mVersionData = null;
		// A null stream leaves mVersionData null and isPullOk false.
		if (inStream == null) {
			return;
		}
		try {
			xmlParser.setInput(inStream, "utf-8");
			int evtType = xmlParser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				switch (evtType) {
				case XmlPullParser.START_DOCUMENT:
					// Created on the document-start event, before any tag, so the setters below
					// have a target.
					mVersionData = new VersionData();
					break;

				case XmlPullParser.START_TAG:
					DebugTools.getDebug().debug_v(TAG, xmlParser.getName());
					if ("version".equalsIgnoreCase(xmlParser.getName())) {
						// nextText reads the element's text and moves to its end tag; a later
						// element with the same name overwrites the earlier value.
						mVersionData.setVersion(xmlParser.nextText());
						DebugTools.getDebug().debug_v(TAG,"server version = "+mVersionData.getVersion());
					} else if ("url".equalsIgnoreCase(xmlParser.getName())) {
						mVersionData.setUrl(xmlParser.nextText());
						DebugTools.getDebug().debug_v(TAG,"server url = "+mVersionData.getUrl());
					}
					break;
				}
				evtType = xmlParser.next();
			}
			// Set only when the loop reaches the document end with no parser or I/O error; the
			// fields may still be null if the tags were absent.
			isPullOk = true;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			isPullOk = false;
		} catch (IOException e) {
			e.printStackTrace();
			isPullOk = false;
		} finally {
			try {
				inStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
