/*
 * A RelativeLayout that inflates view_plan_details and shows a plan title and its details in two
 * TextViews. Constructors inflate before anything else so the setters find the views. The XML
 * constructors then copy two string attributes into them.
 */
package com.galdario.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdario.R;

public class PlanDetailsLayout extends RelativeLayout {
    private TextView planTitleTextView;
    private TextView planDetailsTextView;

    //------------------------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------------------------

    public PlanDetailsLayout(Context context) {
        // An instance built in code starts with whatever text the layout file holds until the
        // setters are called.
        super(context);
        initView();
    }

    public PlanDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setViews(attrs);
    }

    public PlanDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        setViews(attrs);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_plan_details, this, true);

        planTitleTextView = findViewById(R.id.plan_title);
        planDetailsTextView = findViewById(R.id.plan_details);
    }

    private void setViews(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PlanDetailsLayout, 0, 0);
        if (typedArray != null) {
            try {
                // Index 2 holds the title and index 0 the details. An absent attribute yields
                // null, which shows as empty text.
                setPlanTitle(typedArray.getString(2));
                setPlanDetails(typedArray.getString(0));
            } finally {
                typedArray.recycle();
            }
        }
    }

    //------------------------------------------------------------------------------------------
    // Public Api
    //------------------------------------------------------------------------------------------

    public void setPlanTitle(String planTitle) {
        // Does nothing when the view was not found, which happens only if the inflated layout
        // lacks plan_title. setPlanDetails works the same way.
        if (planTitleTextView != null) {
            planTitleTextView.setText(planTitle);
            invalidate();
        }
    }

    public void setPlanDetails(String details) {
        if (planDetailsTextView != null) {
            planDetailsTextView.setText(details);
            invalidate();
        }
    }
}
