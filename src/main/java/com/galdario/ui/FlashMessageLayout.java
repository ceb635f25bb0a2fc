/*
 * A banner that slides down from above its position to show a title, message and icon on a colored
 * background, and slides back up when hidden. Each show cancels the countdown timer and, unless
 * the message is lasting, starts it again, so a new message restarts the countdown. Hiding comes
 * from a tap on the close icon or a direct hideFlashMessage call. When the slide-out ends, the
 * view is set to GONE and the OnCloseListener, if any, is notified.
 */
package com.galdario.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.galdario.R;
import com.galdario.utils.HideFlashMessageCountDownTimer;

public class FlashMessageLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * The tick interval passed to the timer along with the 3000 value. Both go to
     * HideFlashMessageCountDownTimer unchanged.
     */
    private static final int DEFAULT_TICK_TIME = 500;

    public interface OnCloseListener {
        void onClose();
    }

    private Context context;
    private HideFlashMessageCountDownTimer countDownTimer;

    private TextView title;
    private TextView message;
    private ImageView icon;
    private ImageView closeIcon;
    private OnCloseListener onCloseListener;

    //------------------------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------------------------

    public FlashMessageLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FlashMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FlashMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Clears the default ViewGroup flag so this view's own draw pass runs.
        this.setWillNotDraw(false);
        requestDisallowInterceptTouchEvent(true);

        LayoutInflater.from(context).inflate(R.layout.view_flash_message, this, true);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.secondary_1));
        setPadding(getResources().getDimensionPixelSize(R.dimen.flash_message_left_padding), 0,
                getResources().getDimensionPixelSize(R.dimen.flash_message_right_padding), 0);
        invalidate();

        title = this.findViewById(R.id.flash_message_title);
        message = this.findViewById(R.id.flash_message_message);
        icon = this.findViewById(R.id.flash_message_icon);
        closeIcon = this.findViewById(R.id.flash_message_close);
        // The layout listens to its close icon, so a tap there goes through onClick to
        // hideFlashMessage.
        closeIcon.setOnClickListener(this);

        // Created once and reused. Calling cancel and start on the same instance lets each show
        // restart it.
        countDownTimer = new HideFlashMessageCountDownTimer(this, 3000, DEFAULT_TICK_TIME);

        //should start invisible
        setY(-getMeasuredHeight());
    }

    //------------------------------------------------------------------------------------------
    // Public Api
    //------------------------------------------------------------------------------------------

    public void showError(String title, String message, boolean showCloseIcon) {
        // Uses secondary_1, the same color initView sets, with the cross icon, and lets the timer
        // run.
        showFlashMessage(title, message, R.drawable.ic_cross_oval, R.color.secondary_1,
                showCloseIcon, false);
    }

    public void showMessage(String title, String message, boolean showCloseIcon) {
        showFlashMessage(title, message, R.drawable.ic_success, R.color.flashMessage_success,
                showCloseIcon, false);
    }

    public void showLastingMessage(String title, String message, boolean showCloseIcon) {
        // Looks the same as showMessage, but the timer is cancelled and not restarted, so the
        // banner stays until it is closed or hidden.
        showFlashMessage(title, message, R.drawable.ic_success, R.color.flashMessage_success,
                showCloseIcon, true);
    }

    private void showFlashMessage(String title, String message, @DrawableRes int iconResource,
                                  @ColorRes int backgroundColor, boolean showCloseIcon, boolean lastingMessage) {
        setBackgroundColor(this, backgroundColor);
        setIconResource(iconResource);
        setTitle(title);
        setCloseIconVisibility(showCloseIcon);
        setMessage(message);

        // Before the first layout pass the height is 0, which would make the slide start at the
        // final position. Measuring unconstrained gives the content's natural height.
        if (getMeasuredHeight() == 0) {
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        // Slides from one full height above down to 0 over 800 ms, easing out. fillAfter keeps the
        // end frame applied.
        TranslateAnimation animation = new TranslateAnimation(0, 0, -getMeasuredHeight(), 0);
        animation.setDuration(800);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        startAnimation(animation);
        setVisibility(View.VISIBLE);
        invalidate();

        // Cancelled first so a message shown while another is counting down does not inherit the
        // old timer's remaining time.
        countDownTimer.cancel();
        if (!lastingMessage) {
            countDownTimer.start();
        }
    }

    /**
     * Takes a color resource rather than a color int and resolves it through ContextCompat. The
     * extra View parameter keeps this overload apart from View.setBackgroundColor.
     */
    private void setBackgroundColor(View view, @ColorRes int color) {
        if (view != null)
            view.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    private void setTitle(String title) {
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    private void setMessage(String message) {
        if (this.message != null) {
            this.message.setText(message);
        }
    }

    private void setIconResource(@DrawableRes int iconResource) {
        if (this.icon != null) {
            this.icon.setImageResource(iconResource);
        }
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void removeOnCloseListener() {
        onCloseListener = null;
    }

    private void setCloseIconVisibility(boolean visible) {
        if (closeIcon != null) {
            if (visible) {
                closeIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                closeIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    @Override
    public void onClick(View v) {
        hideFlashMessage();
    }

    public void hideFlashMessage() {
        countDownTimer.cancel();
        // Slides from the current Y offset to one height above. The end listener then sets GONE,
        // so the hidden banner takes no space.
        TranslateAnimation animation = new TranslateAnimation(0, 0, getY(), -getMeasuredHeight());

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
            }
        });

        animation.setDuration(800);
        startAnimation(animation);
        invalidate();
    }
}
