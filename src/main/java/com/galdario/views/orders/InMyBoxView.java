/*
 * Flat card holding one thumbnail image per product in a container, keyed by product id. Callers
 * add and remove thumbnails by id. Each thumbnail's tag holds its id, which both the duplicate
 * check and removal look up, and a tap reports that id to the registered InMyBoxListener when one
 * is set.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.galdario.R;
import com.galdario.ui.CustomSimpleDraweeView;

public class InMyBoxView extends CardView {

    @BindView(R.id.inmybox_thumbnails_container)
    LinearLayout thumbnailsContainer;

    public interface InMyBoxListener {
        void onThumbnailImageClick(int productId);
    }

    /**
     * Package-visible and may be null; taps are ignored until it is set.
     */
    InMyBoxListener listener;

    public InMyBoxView(Context context) {
        super(context);
        init();
    }

    public InMyBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InMyBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_in_my_box, this);
        ButterKnife.bind(this);
        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.tonal10));
        setCardElevation(0);
    }

    public void setInMyBoxListener(InMyBoxListener listener) {
        this.listener = listener;
    }

    /**
     * Count of thumbnails currently shown, which is one per distinct product id.
     */
    public Integer getNumberOfThumbnails() {
        return thumbnailsContainer.getChildCount();
    }

    public void addThumbnail(int productId, String imageUrl) {
        // findViewWithTag compares tags with equals, so a product id that is already shown makes
        // this call do nothing. Adding the same product twice leaves one thumbnail.
        if (thumbnailsContainer.findViewWithTag(productId) == null) {
            CustomSimpleDraweeView image = createImageView();
            image.customiseAndSetImageURI(imageUrl);
            image.setTag(productId);
            image.setOnClickListener(view -> {
                if (listener != null) {
                    // The id comes back from the tag set below, via its string form; for example,
                    // tag 42 gives 42.
                    listener.onThumbnailImageClick(Integer.parseInt(view.getTag().toString()));
                }
            });
            thumbnailsContainer.addView(image);
        }
    }

    public void removeThumbnail(int productId) {
        View viewToRemove = thumbnailsContainer.findViewWithTag(productId);
        thumbnailsContainer.removeView(viewToRemove);
    }

    private CustomSimpleDraweeView createImageView() {
        final CustomSimpleDraweeView image = new CustomSimpleDraweeView(getContext());
        final GenericDraweeHierarchy hierarchy = image.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // The same placeholder drawable serves as the initial image, the loading placeholder and
        // the failure image, all center-cropped.
        hierarchy.setImage(ContextCompat.getDrawable(getContext(), R.drawable.image_placeholder), 0, true);
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(getContext(), R.drawable.image_placeholder),
            ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(ContextCompat.getDrawable(getContext(), R.drawable.image_placeholder),
            ScalingUtils.ScaleType.CENTER_CROP);
        image.setAdjustViewBounds(true);
        // Fixed size taken from dimensions, with a small right margin that spaces the thumbnails
        // apart.
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.MS_editbox_inmybox_image_width);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.MS_editbox_inmybox_image_height);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(0, 0, getContext().getResources().getDimensionPixelOffset(R.dimen.MS_smallest_spacing), 0);
        image.setLayoutParams(params);
        return image;
    }
}
