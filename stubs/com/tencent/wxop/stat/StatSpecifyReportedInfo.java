// Stand-in for Tencent MTA: the overrides for one report.
package com.tencent.wxop.stat;

public class StatSpecifyReportedInfo {
	private final String appKey, installChannel, version;
	private final boolean important;

	public StatSpecifyReportedInfo(String appKey, String installChannel, String version, boolean important) {
		this.appKey = appKey;
		this.installChannel = installChannel;
		this.version = version;
		this.important = important;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getInstallChannel() {
		return installChannel;
	}

	public String getVersion() {
		return version;
	}

	public boolean isImportant() {
		return important;
	}
}
