// Stand-in for the Facebook SDK (sign-in and sharing), which can't be had here.
// A plain button: a tap toggles Like / Liked, or reports an error while no object is set.
package com.facebook.share.widget;

import android.content.Context;
import android.widget.Button;

import com.facebook.FacebookException;

public class LikeView extends Button {
	public enum Style {
		STANDARD
	}

	public enum ObjectType {
		PAGE
	}

	public interface OnErrorListener {
		void onError(FacebookException error);
	}

	private String objectId;
	private boolean liked;
	private OnErrorListener onErrorListener;

	public LikeView(Context context) {
		super(context);
		setText("Like");
		setOnClickListener(view -> toggleLike());
	}

	public void setLikeViewStyle(Style style) {
	}

	public void setObjectIdAndType(String objectId, ObjectType objectType) {
		this.objectId = objectId;
	}

	public void setForegroundColor(int color) {
		setTextColor(color);
	}

	public void setOnErrorListener(OnErrorListener onErrorListener) {
		this.onErrorListener = onErrorListener;
	}

	private void toggleLike() {
		if (null == objectId) {
			if (null != onErrorListener) {
				onErrorListener.onError(new FacebookException("no object to like"));
			}
			return;
		}
		liked = !liked;
		setText(liked ? "Liked" : "Like");
	}
}
