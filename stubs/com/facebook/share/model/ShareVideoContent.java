// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
package com.facebook.share.model;

import android.os.Bundle;

public final class ShareVideoContent extends ShareContent {
	private ShareVideoContent(Bundle values) {
		super(values);
	}

	public static class Builder {
		private final Bundle values = new Bundle();

		public Builder setVideo(ShareVideo video) {
			values.putParcelable("video", video.localUrl);
			return this;
		}

		public ShareVideoContent build() {
			return new ShareVideoContent(values);
		}
	}
}
