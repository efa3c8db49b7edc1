// Stand-in for the Domob ad SDK, which can't be had here: only the error codes its listener takes.
package cn.domob.android.ads;

public class DomobAdManager {
	public enum ErrorCode {
		NETWORK_ERROR, NO_FILL
	}
}
