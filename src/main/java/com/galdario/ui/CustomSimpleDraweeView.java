/*
 * A Fresco SimpleDraweeView with two ways to load an image from a URI string. Both pass the URI
 * through TextUtil.replaceHttpsWithHttp on devices where DeviceUtil.isAtLeastLollipop() is false,
 * and use it unchanged otherwise. One sets the URI through ThreadUtil's UI-thread runner, the
 * other builds a controller carrying a load listener.
 */
package com.galdario.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.galdario.utils.DeviceUtil;
import com.galdario.utils.TextUtil;
import com.galdario.utils.ThreadUtil;

public class CustomSimpleDraweeView extends SimpleDraweeView {

	public CustomSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
		super(context, hierarchy);
	}

	public CustomSimpleDraweeView(Context context) {
		super(context);
	}

	public CustomSimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public CustomSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr,
                                  int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

	public void customiseAndSetImageURI(String uri) {
		final String updatedUri = DeviceUtil.isAtLeastLollipop() ? uri : TextUtil.replaceHttpsWithHttp(uri);
		// The adjusted URI is held in a final local so the lambda can capture it.
		ThreadUtil.runOnUiThread(() -> setImageURI(updatedUri));
	}

	/**
	 * Unlike customiseAndSetImageURI, the controller is set on the calling thread, and the
	 * listener receives the load callbacks for this URI.
	 */
	public void createAndSetController(String uri, ControllerListener<ImageInfo> listener) {
		final String updatedUri = DeviceUtil.isAtLeastLollipop() ? uri : TextUtil.replaceHttpsWithHttp(uri);

		final DraweeController controller = Fresco.newDraweeControllerBuilder()
				.setUri(updatedUri)
				.setControllerListener(listener)
				.build();

		this.setController(controller);
	}

}
