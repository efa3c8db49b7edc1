/*
 * Plain bean whose two fields stay null until their setters run; the getters return them as they
 * were set.
 */
package com.mobile.xml;

/**
 * 服务器上的版本信息：版本号和新版本apk的下载地址
 */
public class VersionData {
	private String version;
	private String url;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
