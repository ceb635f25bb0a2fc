/*
 * Shows a recipe's steps inside a fragment. getInstance stores the step list as JSON in the
 * arguments bundle. Once the activity is created, setupUI parses the list back, sorts it by
 * position and passes it to setupStep. setupStep draws the first step in full: photo, one-line
 * title and markdown description. When a second step has a photo, it adds a teaser block with that
 * photo, a gradient overlay and a centered button. Button clicks go to the host if the host
 * implements OnAllStepsClickListener. View, data and listener references are cleared across the
 * view, detach and destroy callbacks.
 */
package com.galdario.fragment.recipes.details;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.models.Step;
import com.galdario.utils.TextUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class RecipesDetailsStepsFragment extends GaldaRioBasicFragment {

    public static final String TAG = RecipesDetailsStepsFragment.class.getSimpleName();

    /**
     * Bundle key that holds the JSON text of the step list; getInstance writes it and setupUI
     * reads it.
     */
    private static final String RECIPES_DETAILS_STEPS_KEY = "recipes_details_steps";

    /**
     * Set by the view binder in onCreateView and nulled in onDestroyView, so it is only usable
     * between those two callbacks.
     */
    @Bind(R.id.recipes_details_step_container) LinearLayout stepContainerView;

    /**
     * Parsed from the arguments in setupUI and sorted in place by position; it stays null until
     * then, or after a failed first parse.
     */
    private List<Step> steps;

    /**
     * Assigned in onAttach only when the host context implements the interface, and cleared again
     * in onDetach and onDestroy.
     */
    private OnAllStepsClickListener onAllStepsClickListener;

    /**
     * Callback the host implements to react to the button on the second-step teaser; it carries no
     * arguments.
     */
    public interface OnAllStepsClickListener {

        void onClick();

    }

    /**
     * Steps are passed as one JSON string in the arguments bundle rather than as objects. If
     * serialization fails, only a log line is written and the key is never set, so setupUI later
     * returns without drawing anything.
     */
    public static RecipesDetailsStepsFragment getInstance(List<Step> steps) {
        ObjectMapper objectMapper = new ObjectMapper();
        Bundle bundle = new Bundle();

        try {
            bundle.putString(RECIPES_DETAILS_STEPS_KEY, objectMapper.writeValueAsString(steps));
        } catch (JsonProcessingException e) {
            Timber.e("Serialize steps failed");
        }

        RecipesDetailsStepsFragment fragment = new RecipesDetailsStepsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Dependencies are injected before setupUI runs. onActivityCreated comes after
        // onCreateView, so stepContainerView is already bound when setupUI reads it.
        DaggerInjector.get().inject(this);
        setupUI(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_recipes_details_steps, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns early when there are no arguments or no stored JSON, which leaves the container
     * empty.
     */
    private void setupUI(Bundle arguments) {
        if (arguments == null || arguments.getString(RECIPES_DETAILS_STEPS_KEY) == null) {
            return;
        }

        ObjectMapper objectMapper = new ObjectMapper();

        try {
            // The TypeReference keeps the List<Step> element type, so Jackson builds Step objects
            // rather than maps. On an IOException the error is logged and steps keeps whatever
            // value it had before.
            steps = objectMapper.readValue(arguments.getString(RECIPES_DETAILS_STEPS_KEY), new TypeReference<List<Step>>() {
            });
        } catch (IOException e) {
            Timber.e(e, "Parse steps failed");
        }

        if (steps != null) {
            // Sorts ascending by getPosition. For example, positions 3 and 1 give 3 - 1 = 2, so
            // the step at position 1 goes first. If either element is null, the pair compares as
            // equal.
            Collections.sort(steps, new Comparator<Step>() {
                @Override
                public int compare(Step lhs, Step rhs) {
                    int result = 0;

                    if (lhs != null && rhs != null) {
                        result = lhs.getPosition() - rhs.getPosition();
                    }

                    return result;
                }
            });

            setupStep(getActivity(), stepContainerView, getOnClickListener(), steps);
        }
    }

    /**
     * Adds views to containerView in this order: the first step's photo, title and description,
     * then the second-step teaser. It adds nothing when the container is gone or the list is null
     * or empty. Steps after the second are never drawn.
     */
    private void setupStep(Context context, LinearLayout containerView, View.OnClickListener onClickListener,
                           List<Step> steps) {
        if (containerView == null || steps == null || steps.size() <= 0) {
            return;
        }

        // Side margin in pixels, shared by the title and description text.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.recipes_details_steps_container_margin);

        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.image_placeholder);
        // This hierarchy is used only for the teaser photo. The same placeholder drawable shows
        // while loading and on failure, and every image is focus-cropped.
        GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(context.getResources())
                        .setPlaceholderImage(drawable, ScalingUtils.ScaleType.FOCUS_CROP)
                        .setFailureImage(drawable, ScalingUtils.ScaleType.FOCUS_CROP)
                        .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);

        Step stepFirst = steps.get(0);

        if (stepFirst != null) {
            if (stepFirst.getPhoto() != null) {
                // Inflated with containerView as parent but not attached, so the layout's
                // parameters resolve as LinearLayout params before addView.
                SimpleDraweeView photoImageView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.view_recipe_step_image,
                        containerView, false);

                // Photo URLs are always loaded from production, even if they point to staging
                photoImageView.setImageURI(Uri.parse(stepFirst.getPhoto().replaceFirst("staging", "production")));
                containerView.addView(photoImageView);
            }

            if (stepFirst.getTitle() != null) {
                TextView titleTextView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // The title gets top and side margins but no bottom one, and the description below
                // gets no top margin, so the two read as one block.
                layoutParams.setMargins(margin, margin, margin, 0);
                titleTextView.setLayoutParams(layoutParams);
                titleTextView.setText(stepFirst.getTitle());
                // Limited to one line with an ellipsis at the end, so a long title is cut instead
                // of wrapped.
                titleTextView.setLines(1);
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);
                // getDimensionPixelSize already returns pixels, so the size is set in PX; setting
                // it in SP would scale it a second time.
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.recipes_details_steps_title_text_size));
                titleTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
                titleTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/AvenirNext-DemiBold.ttf"));
                containerView.addView(titleTextView);
            }

            if (stepFirst.getDescription() != null) {
                TextView descriptionTextView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                layoutParams.setMargins(margin, 0, margin, margin);

                descriptionTextView.setLayoutParams(layoutParams);
                // TextUtil converts the description from markdown into styled spans before it is
                // shown.
                SpannableStringBuilder spanned = TextUtil.getSpannableStringFromMarkdown(stepFirst.getDescription(),
                        getContext());
                descriptionTextView.setText(spanned);
                descriptionTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_darkest));
                descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.recipes_details_steps_description_text_size));
                descriptionTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/AvenirNext-Regular.ttf"));
                containerView.addView(descriptionTextView);
            }
        }

        // The second step is used only as a teaser; if it is missing or null, nothing more is
        // added.
        Step stepSecond = steps.size() > 1 ? steps.get(1) : null;

        // Without a photo there is no teaser, so the button is not shown either.
        if (stepSecond != null && stepSecond.getPhoto() != null) {
            // Children of this FrameLayout stack in the order they are added: the photo, then the
            // gradient over it, then the button over both.
            FrameLayout nextStepLayout = new FrameLayout(context);

            nextStepLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Built in code with the prepared hierarchy. Its fixed height comes from the container
            // height dimension, and that also sets the block's height, because the frame wraps its
            // content.
            SimpleDraweeView photoImageView = new SimpleDraweeView(context, builder.build());

            photoImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources()
                    .getDimensionPixelSize(R.dimen.recipes_details_steps_container_height)));
            nextStepLayout.addView(photoImageView);
            photoImageView.setImageURI(Uri.parse(stepSecond.getPhoto().replaceFirst("staging", "production")));

            ImageView imageViewGradient = new ImageView(context);

            // MATCH_PARENT on both axes makes the gradient cover the whole photo.
            imageViewGradient.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageViewGradient.setImageResource(R.drawable.recipe_step_gradient);
            nextStepLayout.addView(imageViewGradient);

            Button button = new Button(context);

            // Gravity.CENTER puts the button in the middle of the photo.
            button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            button.setTextColor(ContextCompat.getColorStateList(context, R.color.button_white_text_color_selector));

            int buttonVerticalPadding = context.getResources().getDimensionPixelSize(R.dimen.recipes_details_steps_button_vertical_padding);
            int buttonHorizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.recipes_details_steps_button_horizontal_padding);

            button.setPadding(buttonHorizontalPadding, buttonVerticalPadding, buttonHorizontalPadding, buttonVerticalPadding);
            button.setBackgroundResource(R.drawable.round_green_background_selector);
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.recipes_details_steps_button_text_size));
            button.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/AvenirNext-Medium.ttf"));
            button.setText(context.getString(R.string.Recipes_recipe_steps_cta));
            // The listener from getOnClickListener forwards the click to onAllStepsClickListener.
            button.setOnClickListener(onClickListener);
            // Keeps the text in the casing of the string resource instead of upper-casing it.
            button.setAllCaps(false);
            nextStepLayout.addView(button);

            containerView.addView(nextStepLayout);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // A host that does not implement the interface is allowed; the teaser button then does
        // nothing when tapped.
        if (context instanceof OnAllStepsClickListener) {
            onAllStepsClickListener = (OnAllStepsClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Drops the host reference so the fragment does not keep a detached activity.
        onAllStepsClickListener = null;

        super.onDetach();
    }

    /**
     * The field is read when the click happens, not when the listener is built, so a host that has
     * detached in between gets no call.
     */
    private View.OnClickListener getOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onAllStepsClickListener != null) {
                    onAllStepsClickListener.onClick();
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        // Releases the inflated views; the fragment instance can outlive its view, for example
        // while it sits on the back stack.
        stepContainerView = null;
        ButterKnife.unbind(this);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Final teardown clears the parsed steps and the host listener.
        steps = null;
        onAllStepsClickListener = null;

        super.onDestroy();
    }

}
