/*
 * Shows a recipe's steps as a vertical list and runs a single countdown timer that the user can
 * start from any step. The steps travel as a JSON string in the fragment arguments: getInstance
 * writes them with Jackson, and setupUI reads them back in onViewCreated, building one
 * RecipesStepLayout per step. A step's timer click opens a dialog for minutes and seconds. On
 * confirm, showTimer fades in the timer bar and starts a CountDownTimer when the fade ends. When
 * the countdown finishes, a looping alarm plays until the bar is closed. The timer, timerDialog
 * and mediaPlayer fields are shared by these callbacks and released in onDestroyView.
 */
package com.galdario.fragment.recipes;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.models.RecipeDetails;
import com.galdario.models.Step;
import com.galdario.ui.CustomButton;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.CustomToolbar;
import com.galdario.views.recipes.RecipesStepLayout;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public class RecipesStepsFragment extends Fragment {
    public static final String TAG = RecipesStepsFragment.class.getSimpleName();
    /**
     * Argument key under which the steps list is kept as a JSON string.
     */
    private static final String RECIPES_STEPS_KEY = "recipes_steps";

    @Bind(R.id.recipes_steps_container)
    LinearLayout recipesStepsContainer;

    @Bind(R.id.recipes_steps_timer)
    LinearLayout recipesStepsTimerContainer;

    @Bind(R.id.timer_title)
    TextView recipesStepsTimerTitleTextView;

    @Bind(R.id.timer_stop_button)
    CustomButton recipesStepsTimerStopCustomButton;

    @Bind(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    /**
     * Called with a null view to close the screen, either when home is pressed with no timer
     * running or when a stop is confirmed from home.
     */
    private View.OnClickListener onCloseClickListener;
    /**
     * Non-null from showTimer until onFinish, a confirmed stop or onDestroyView, and other code
     * checks it to tell whether a countdown is active.
     */
    private CountDownTimer timer;
    /**
     * Holds the alarm played when a countdown ends; it is replaced with a fresh player on each
     * finish.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The stop-confirmation dialog while it is shown, so onTick can refresh its remaining time and
     * onFinish can dismiss it.
     */
    private CustomDialog timerDialog;
    /**
     * Set only in getInstance and not saved in the arguments; it is read only for the analytics
     * properties, which are skipped when it is null.
     */
    private RecipeDetails recipe;
    /**
     * Milliseconds left at the last tick, used as the first message of a stop dialog opened
     * mid-countdown.
     */
    private long currentTime;

    /**
     * Creates a new instance of RecipesStepsFragment
     */
    public static RecipesStepsFragment getInstance(RecipeDetails recipe) {
        RecipesStepsFragment fragment = new RecipesStepsFragment();
        // If the recipe or its steps is null, no arguments are set and setupUI adds no steps.
        if (recipe != null && recipe.getSteps() != null) {
            Bundle arguments = new Bundle();
            try {
                arguments.putString(RECIPES_STEPS_KEY, new ObjectMapper().writeValueAsString(recipe.getSteps()));
            } catch (JsonProcessingException e) {
                Timber.e(e, "Serialize steps failed");
            }
            fragment.recipe = recipe;
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DaggerInjector.get().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipes_steps, container, false);
        // Fills the @Bind fields and wires @OnClick, both of which setupUI in onViewCreated
        // depends on.
        ButterKnife.bind(this, view);
        // Without this call, the toolbar's home press never reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI(getArguments());
        // The alarm player is created up front and kept until a countdown finishes or the view is
        // destroyed.
        mediaPlayer = setupMediaPlayer(getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // With a timer active, the user is asked to stop it first, and true makes confirming
            // also close the screen; otherwise the screen closes at once. Either way the item
            // still goes to super.
            case android.R.id.home:
                if (timer != null) {
                    showTimerStopDialog(true);
                } else if (onCloseClickListener != null) {
                    onCloseClickListener.onClick(null);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupUI(Bundle arguments) {
        // The host activity must be an AppCompatActivity, or this cast throws.
        toolbar.setupToolbarForActivity(((AppCompatActivity) getActivity()));

        setupTimerTitle(recipesStepsTimerTitleTextView);
        if (arguments != null && arguments.getString(RECIPES_STEPS_KEY) != null) {
            List<Step> steps = null;
            try {
                // The TypeReference keeps the List<Step> element type, so Jackson builds Step
                // objects; if parsing fails, steps stays null and addSteps adds nothing.
                steps = new ObjectMapper().readValue(arguments.getString(RECIPES_STEPS_KEY), new TypeReference<List<Step>>() {
                });
            } catch (IOException e) {
                Timber.e(e, "Recipes steps json parse failed");
            }
            addSteps(getActivity(), recipesStepsContainer, steps, getTimerClickListener(getActivity()));
        }
    }

    private MediaPlayer setupMediaPlayer(Context context) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.stopped_timer);
        // Looping repeats the alarm until stop is called by the close button or by onDestroyView.
        mediaPlayer.setLooping(true);
        return mediaPlayer;
    }

    /**
     * hide decides whether confirming also closes the screen: it is true from the toolbar home
     * press and false from the timer bar button.
     */
    private void showTimerStopDialog(boolean hide) {
        CustomDialog.Builder builder = new CustomDialog.Builder();
        builder.setTitle(getString(R.string.Recipes_stoptimer_title));

        builder.setMessage(getTimerCancelDialogMessage(currentTime));
        builder.setPositiveButton(getString(R.string.Recipes_stoptimer_cta1));
        builder.setNegativeButton(getString(R.string.Recipes_stoptimer_cta2));

        // Both buttons dismiss the dialog and clear timerDialog, but only the positive one cancels
        // the countdown and fades the bar out.
        builder.setButtonsClickListener((dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                timer.cancel();
                timer = null;
                hideTimer(getActivity());
                if (hide && onCloseClickListener != null) {
                    onCloseClickListener.onClick(null);
                }
            }
            timerDialog.dismiss();
            timerDialog = null;
        });

        timerDialog = builder.create();
        timerDialog.show(getChildFragmentManager(), "timerDialog");
    }

    @NonNull
    private SpannableStringBuilder getTimerCancelDialogMessage(long currentTime) {
        // Formats milliseconds as minutes and seconds in UTC, so no time zone offset is added to
        // the epoch-based Date. For example, 150000 ms gives "02:30". The minute field runs only
        // from 0 to 59.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String messageTimePart = sdf.format(new Date(currentTime));
        SpannableStringBuilder timerCancelMessageSBB = new SpannableStringBuilder(getString(R.string.Recipes_stoptimer_body,
                messageTimePart));
        // Finds the first place the formatted time appears in the localized message and colors
        // only that part mint green.
        Integer timeIndexStart = timerCancelMessageSBB.toString().indexOf(messageTimePart);
        timerCancelMessageSBB.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.mint_green)),
                timeIndexStart, timeIndexStart + messageTimePart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return timerCancelMessageSBB;
    }

    private void addSteps(Context context, LinearLayout recipesStepsContainer, List<Step> steps, View.OnClickListener timerClickListener) {
        // A null container or a null or empty list adds nothing, and null entries are skipped
        // because generateStepView returns null for them.
        if (recipesStepsContainer != null && steps != null && steps.size() > 0) {
            for (Step recipesStep : steps) {
                View recipesStepView = generateStepView(context, recipesStep, timerClickListener);

                if (recipesStepView != null) {
                    recipesStepsContainer.addView(recipesStepView);
                }
            }
        }
    }

    private View generateStepView(Context context, Step step, View.OnClickListener timerClickListener) {
        View view = null;
        if (step != null) {
            RecipesStepLayout recipesStepLayout = new RecipesStepLayout(context);
            recipesStepLayout.setStep(step);

            if (step.getPhoto() != null) {
                // Every "staging" in the photo URL is replaced with "production" before it is
                // parsed into a Uri.
                recipesStepLayout.getImageView().setImageURI(Uri.parse(step.getPhoto().replace("staging", "production")));
            } else {
                // Steps without a photo show the placeholder image instead.
                recipesStepLayout.getImageView().setImageResource(R.drawable.image_placeholder);
            }

            if (step.getTitle() != null) {
                recipesStepLayout.setTitle(step.getTitle());
            }

            if (step.getDescription() != null) {
                recipesStepLayout.setDetails(step.getDescription());
            }

            recipesStepLayout.setStep(step);
            // All step views share one listener, which acts only when the clicked view's tag holds
            // a Step.
            recipesStepLayout.setTimerClickListener(timerClickListener);

            view = recipesStepLayout;
        }
        return view;
    }

    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops onTick and onFinish from touching views that are about to be unbound.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mediaPlayer != null) {
            // The player is stopped, reset and released, then set to null so the finish and close
            // paths skip it.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        recipesStepsContainer = null;

        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        onCloseClickListener = null;
        super.onDestroy();
    }

    @OnClick(R.id.timer_stop_button)
    public void stopButtonClick() {
        // Only fades the bar out when it is not already gone.
        if (recipesStepsTimerContainer != null && recipesStepsTimerContainer.getVisibility() != View.GONE) {
            hideTimer(getActivity());
        }
    }

    private View.OnClickListener getTimerClickListener(Context context) {
        return (View view) -> {
            // Clicks on views whose tag is not a Step are ignored.
            if (view.getTag() instanceof Step) {
                Step step = (Step) view.getTag();
                final CustomDialog customDialog = CustomDialog.getInstance(getString(R.string.Recipes_settimer_title), getString(R.string.Recipes_settimer_cta2), getString(R.string.Recipes_settimer_cta1), true, true);
                customDialog.setButtonsOnClickListener((dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        String duration;
                        // Sorts the chosen minutes into two-minute analytics buckets, each with an
                        // inclusive upper bound: 3 gives "2-4 Minutes", 14 gives "12-14 Minutes"
                        // and 15 gives "more than 14 Minutes". Seconds are ignored, so 2 min 30 s
                        // falls in "0-2 Minutes".
                        if (customDialog.getMinutes() <= 2) {
                            duration = "0-2 Minutes";
                        } else if (customDialog.getMinutes() <= 4) {
                            duration = "2-4 Minutes";
                        } else if (customDialog.getMinutes() <= 6) {
                            duration = "4-6 Minutes";
                        } else if (customDialog.getMinutes() <= 8) {
                            duration = "6-8 Minutes";
                        } else if (customDialog.getMinutes() <= 10) {
                            duration = "8-10 Minutes";
                        } else if (customDialog.getMinutes() <= 12) {
                            duration = "10-12 Minutes";
                        } else if (customDialog.getMinutes() <= 14) {
                            duration = "12-14 Minutes";
                        } else {
                            duration = "more than 14 Minutes";
                        }
                        // The analytics event is sent only when the recipe was set in getInstance.
                        if (RecipesStepsFragment.this.recipe != null) {
                            MixpanelAPI.getInstance(getContext(), "YOUR_MIXPANEL_TOKEN").trackMap("cooking timer use", new HashMap<String, Object>() {{
                                put("Recipe title", RecipesStepsFragment.this.recipe.getName() + ", " + RecipesStepsFragment.this.recipe.getSubtitle());
                                // Step numbers are reported 1-based, so position 0 becomes "Step
                                // 1".
                                put("Recipe Step", "Step " + (step.getPosition() + 1));
                                put("Duration", duration);
                            }});
                        }
                        // The step's title becomes the title of the timer bar.
                        showTimer(context, step != null ? step.getTitle() : null, customDialog.getMinutes(), customDialog.getSeconds());
                    }
                    // The dialog is dismissed whichever button was pressed.
                    customDialog.dismiss();
                });
                customDialog.show(getChildFragmentManager(), "timer");
            }
        };
    }

    private void showTimer(Context context, String recipeName, int minute, int seconds) {
        Long timerDuration = 0L;
        // Adds minutes and seconds as milliseconds; for example, 2 min 30 s gives 120000 + 30000 =
        // 150000.
        timerDuration += TimeUnit.MILLISECONDS.convert(minute, TimeUnit.MINUTES);
        timerDuration += TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS);
        // Shows the full duration before the first tick arrives.
        setTimerText(context, recipesStepsTimerTitleTextView, recipeName, new Date(timerDuration));

        // Starting a new countdown cancels any earlier one, so at most one runs at a time.
        if (timer != null) {
            timer.cancel();
        }
        // Ticks once per second, that is every 1000 ms.
        timer = new CountDownTimer(timerDuration, TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS)) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timerDialog != null) {
                    timerDialog.setMessage(getTimerCancelDialogMessage(millisUntilFinished));
                }
                setTimerText(context, recipesStepsTimerTitleTextView, recipeName, new Date(millisUntilFinished));
                currentTime = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                if (timerDialog != null) {
                    timerDialog.dismiss();
                }

                setTimerText(context, recipesStepsTimerTitleTextView, recipeName, new Date(0));
                // After the finish, the bar button becomes a close button that stops the alarm and
                // fades the bar out, replacing the stop-dialog listener.
                if (recipesStepsTimerStopCustomButton != null) {
                    recipesStepsTimerStopCustomButton.setName(getString(R.string.Recipes_timer_close_cta));
                    recipesStepsTimerStopCustomButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mediaPlayer != null) {
                                mediaPlayer.stop();
                            }
                            hideTimer(context);
                        }
                    });
                }
                // A MediaPlayer that has been stopped cannot start again without being prepared,
                // so each finish releases the old player and creates and starts a new one.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = setupMediaPlayer(context);
                mediaPlayer.start();

                // Null marks that no countdown is active, so a home press closes the screen
                // directly.
                timer = null;
            }
        };

        // While the countdown runs, this button opens the stop dialog with hide set to false, so
        // the screen stays open after a confirm.
        if (recipesStepsTimerStopCustomButton != null) {
            recipesStepsTimerStopCustomButton.setName(getString(R.string.Recipes_timer_cta));
            recipesStepsTimerStopCustomButton.setOnClickListener(v -> showTimerStopDialog(false));
        }

        // The countdown starts only when the fade-in ends, so counting begins once the bar is
        // fully shown.
        Animator fadeInAnimation = AnimatorInflater.loadAnimator(context, android.R.animator.fade_in);
        fadeInAnimation.setTarget(recipesStepsTimerContainer);
        fadeInAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (recipesStepsTimerContainer != null) {
                    // The bar is made visible at the start of the fade so the animation can be
                    // seen.
                    recipesStepsTimerContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Skips starting if the timer was cleared during the fade.
                if (timer != null) {
                    timer.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        fadeInAnimation.start();
    }

    private void setTimerText(Context context, TextView timerText, String title, Date time) {
        if (timerText != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String timeString = null;

            SpannableStringBuilder titleSSB = new SpannableStringBuilder();
            // The title is cut with a trailing ellipsis to fit the view's measured width, then set
            // in the Medium font through a span.
            titleSSB.append(TextUtils.ellipsize(title, timerText.getPaint(), timerText.getMeasuredWidth(), TextUtils.TruncateAt.END));
            titleSSB.setSpan(new CalligraphyTypefaceSpan(Typeface.createFromAsset(context.getAssets(), "fonts/AvenirNext-Medium.ttf")), 0, titleSSB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A null time shows only the title; otherwise the time goes on a second line, for
            // example "title\n01:30".
            if (time != null) {
                timeString = sdf.format(time);
                titleSSB.append("\n");
                titleSSB.append(timeString);
            }
            timerText.setText(titleSSB);
        }
    }

    private void hideTimer(Context context) {
        // Fades the bar out and sets it to GONE at the end, which collapses its space and lets
        // stopButtonClick skip an already hidden bar.
        Animator fadeOutAnimation = AnimatorInflater.loadAnimator(context, android.R.animator.fade_out);
        fadeOutAnimation.setTarget(recipesStepsTimerContainer);
        fadeOutAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (recipesStepsTimerContainer != null) {
                    recipesStepsTimerContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        fadeOutAnimation.start();
    }

    private void setupTimerTitle(TextView titleTV) {
        if (titleTV != null) {
            // The listener removes itself on the first layout pass where the title has a non-zero
            // measured width.
            titleTV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (titleTV.getMeasuredWidth() != 0) {
                        titleTV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });

        }
    }
}
