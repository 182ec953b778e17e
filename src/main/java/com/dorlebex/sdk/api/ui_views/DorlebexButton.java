/*
 * A square, initially hidden button view sized from the screen, hosting an AssetView child and
 * reporting events through DorlebexButtonListener. Clicks play a short press animation and then
 * call onClick. Loading the asset subscribes the view to the default EventBus until a
 * VIDEO_UNIT_BUTTON_READY message arrives; that message triggers another load and ends the
 * subscription, and detaching from the window also ends it. onButtonReady is delivered at most
 * once, either when the grow animation ends or when a listener is set after the button is already
 * ready.
 */
package com.dorlebex.sdk.api.ui_views;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorlebex.sdk.api.general.EventMessage;
import com.dorlebex.sdk.api.general.animations.GenAnimator;
import com.dorlebex.sdk.api.general.enums.WidgetType;
import com.dorlebex.sdk.api.general.utils.Utils;
import com.dorlebex.sdk.api.ui_views.custom_drawables.VideoUnitDrawable;
import com.dorlebex.sdk.api.ui_views.parental_lock.AssetView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DorlebexButton extends RelativeLayout {

    public static final String TAG = DorlebexButton.class.getSimpleName();

    /**
     * Fraction of the smaller screen side used for both width and height of the button.
     */
    private final float BUTTON_SIZE_RATIO = 0.2f;

    /**
     * Set when the grow animation ends, so a listener attached later can still be told the button
     * is ready.
     */
    private boolean mIsButtonReady;
    /**
     * Shared by the animation-end callback and setDorlebexButtonListener, so onButtonReady fires
     * at most once whichever of them runs first.
     */
    private boolean mIsAlreadySentButtonReady;
    private DorlebexButtonListener mDorlebexButtonListener;
    private AssetView mAssetView;
    /**
     * Stays null until setWidgetType is called.
     */
    private WidgetType mWidgetType;

    public DorlebexButton(Context context) {
        super(context);
        initView();
    }

    public DorlebexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DorlebexButton(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initRootView(RelativeLayout.LayoutParams layoutParams) {

        setLayoutParams(layoutParams);

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Turning off clicks for the 70 ms press animation keeps repeated taps from
                // queuing several onClick calls; onAnimationEnd turns them back on.
                view.setClickable(false);
                GenAnimator.clickItemAnimation(DorlebexButton.this, 70,
                        new GenAnimator.ViewAnimationListener() {
                            @Override
                            public void onAnimationEnd() {
                                view.setClickable(true);
                                if (mDorlebexButtonListener != null) {
                                    mDorlebexButtonListener.onClick();
                                }

                            }

                            @Override
                            public void onAnimationStart() {

                            }
                        });
            }
        });
    }

    private void initAssetView(RelativeLayout.LayoutParams layoutParams) {
        mAssetView = new AssetView(getContext());
        // FIT_CENTER keeps the asset's aspect ratio inside the square area.
        mAssetView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mAssetView, layoutParams);
    }

    private void initView() {

        // The button stays hidden until its asset has loaded and the grow animation starts.
        setVisibility(View.INVISIBLE);

        // calculate layout params.
        Point screenSize = Utils.getScreenSize(getContext());
        // Example: on a 1080x1920 screen, min is 1080, and 1080 * 0.2 gives a 216 px square.
        int size = (int) (Math.min(screenSize.x, screenSize.y) * BUTTON_SIZE_RATIO);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);

        // initAssetView must run before loadAssetView, which uses mAssetView.
        initRootView(layoutParams);
        initAssetView(layoutParams);
        loadAssetView();
    }

    private void loadAssetView() {
        // Every reload, including one from setWidgetType, hides the button again until the next
        // grow animation shows it.
        setVisibility(View.INVISIBLE);

        // no widget type currently provides an asset drawable getter
        Object assetDrawableGetter = null;

        if (mWidgetType != null) {
            switch (mWidgetType) {
                default:
                    break;
            }
        }

        if (assetDrawableGetter != null) {
            VideoUnitDrawable videoUnitDrawable = new VideoUnitDrawable();
            mAssetView.loadAsset(null, videoUnitDrawable, new AssetView.IOnAssetLoadedListener() {
                @Override
                public void onAssetLoaded(boolean result) {

                    final Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // Visibility, focus and z-order are set at the animation's start so
                            // the growing button is seen above its siblings.
                            setVisibility(View.VISIBLE);
                            DorlebexButton.this.requestFocus();
                            DorlebexButton.this.bringToFront();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            DorlebexButton.this.requestFocus();
                            DorlebexButton.this.bringToFront();
                            mIsButtonReady = true;
                            if(mDorlebexButtonListener != null && !mIsAlreadySentButtonReady ) {
                                mIsAlreadySentButtonReady = true;
                                mDorlebexButtonListener.onButtonReady();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    };

                    GenAnimator.playGrowAnimation(DorlebexButton.this, 350, 0, null, animationListener);
                }
            });
        } else {
            // wait for the video unit button ready event
            if (!EventBus.getDefault().isRegistered(this)) {
                // loadAssetView can run several times (constructor, setWidgetType, event), and
                // EventBus rejects registering the same subscriber twice, hence the isRegistered
                // check.
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregistering on detach stops the bus from keeping a reference to a view that is no
        // longer shown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onHandleEvent(final EventMessage event) {
        // Messages of any other type are ignored and the subscription stays.
        if (event.getMessageType() == EventMessage.MessageType.VIDEO_UNIT_BUTTON_READY) {
            // The handler has no thread mode, so it runs on the posting thread; since
            // loadAssetView changes view state, the event has to be posted from the main thread.
            loadAssetView();

            // This comes after loadAssetView, so the view ends up unsubscribed even if that call
            // found it still registered.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public void setDorlebexButtonListener(final DorlebexButtonListener dorlebexButtonListener) {
        mDorlebexButtonListener = dorlebexButtonListener;
        // in case button is ready and listener added late.
        if(mDorlebexButtonListener != null && !mIsAlreadySentButtonReady && mIsButtonReady ) {
            mIsAlreadySentButtonReady = true;
            mDorlebexButtonListener.onButtonReady();
        }
    }

    public void setWidgetType(final WidgetType widgetType) {
        mWidgetType = widgetType;
        // Changing the type reloads the asset, hiding the button meanwhile.
        loadAssetView();
    }
    /**
     * DorlebexButton listener responsible for delivering DorlebexButton event.
     */
    public interface DorlebexButtonListener {

        /**
         * DorlebexButton ready to be shown.
         */
        void onButtonReady();

        /**
         * DorlebexButton Clicked.
         */
        void onClick();
    }
}
