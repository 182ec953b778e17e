// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
package com.facebook.share.model;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

public final class SharePhotoContent extends ShareContent {
	private SharePhotoContent(Bundle values) {
		super(values);
	}

	public static class Builder {
		private final ArrayList<Uri> photos = new ArrayList<>();

		public Builder addPhoto(SharePhoto photo) {
			photos.add(photo.imageUrl);
			return this;
		}

		public SharePhotoContent build() {
			Bundle values = new Bundle();
			values.putParcelableArrayList("photos", photos);
			return new SharePhotoContent(values);
		}
	}
}
