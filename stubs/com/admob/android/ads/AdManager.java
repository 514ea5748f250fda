// Stand-in for the ad SDK's AdManager: takes the publisher id and sends it nowhere.
package com.admob.android.ads;

public class AdManager {

	public static void setPublisherId(String publisherId) {
	}

}
