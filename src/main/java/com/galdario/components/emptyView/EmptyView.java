/*
 * An empty-state view that inflates its own layout into this LinearLayout and binds the text and
 * image children with ButterKnife. It then fills them from XML attributes or from the public
 * setters. The setters write straight to the bound children, so binding must happen before any of
 * them runs.
 */
package com.galdario.components.emptyView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;

public class EmptyView extends LinearLayout {
  @BindView(R.id.empty_text)
  protected TextView emptyTextView;

  @BindView(R.id.empty_image)
  protected ImageView emptyImageView;

  public EmptyView(Context context) {
    super(context);
    init();
  }

  public EmptyView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
    // Attributes are read only after init has bound the children that setText and setImage write
    // to.
    setViews(attrs);
  }

  private void init() {
    inflateView();
    ButterKnife.bind(this);
  }

  private void inflateView() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_empty_component, this, true);
  }

  private void setViews(AttributeSet attrs) {
    TypedArray array = getContext().getTheme().obtainStyledAttributes(
        attrs, R.styleable.EmptyView, 0, 0
    );

    if (array != null) {
      try {
        // The indices point into the R.styleable.EmptyView array in its declared order, so 1 and 0
        // must match that order. An absent attribute yields null, which leaves the text empty and
        // the image cleared.
        setText(array.getString(1));
        setImage(array.getDrawable(0));
      } finally {
        // The finally block returns the TypedArray to the framework even if a setter throws.
        array.recycle();
      }
    }
  }

  public void setText(String text) {
    emptyTextView.setText(text);
  }

  public void setImage(Drawable image) {
    emptyImageView.setImageDrawable(image);
    invalidate();
  }

  public void setTextFromResource(int resource) {
    setText(getContext().getString(resource));
  }
}
