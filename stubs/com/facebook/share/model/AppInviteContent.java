// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
package com.facebook.share.model;

import android.os.Bundle;

public final class AppInviteContent extends ShareContent {
	private AppInviteContent(Bundle values) {
		super(values);
	}

	public static class Builder {
		private final Bundle values = new Bundle();

		public Builder setApplinkUrl(String applinkUrl) {
			values.putString("app_link_url", applinkUrl);
			return this;
		}

		public Builder setPreviewImageUrl(String previewImageUrl) {
			values.putString("preview_image_url", previewImageUrl);
			return this;
		}

		public AppInviteContent build() {
			return new AppInviteContent(values);
		}
	}
}
