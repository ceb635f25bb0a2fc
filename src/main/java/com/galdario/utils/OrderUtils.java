/*
 * Turns an order's status string into the subtitle text and the color shown for it, and formats a
 * portions-and-dishes summary. Both getStatus and getStatusColor switch on the
 * GaldaRioConstants.OrderBusinessStatus codes plus the plan-ahead key, so a new status must be
 * added to both. Unknown codes get an empty subtitle and the default tonal100 color.
 */
package com.galdario.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.galdario.R;
import com.galdario.models.Order;

import java.util.Locale;

public class OrderUtils {

    @NonNull
    public static String getStatus(Order order, Context context) {
        // A null order or status yields "" instead of throwing, which keeps the @NonNull promise.
        if (order == null || null == order.getStatus()) {
            return "";
        }

        switch (order.getStatus()) {
            case GaldaRioConstants.OrderBusinessStatus.EDITABLE:
                // With 3 days left the counted subtitle is formatted with 3; with 1, 0 or a
                // negative count the last-day string is used instead.
                int daysRemaining = order.getDaysUntilCutoff();
                return daysRemaining > 1 ?
                        context.getString(R.string.Orders_myorders_nextorder_subtitle, daysRemaining) :
                        context.getString(R.string.Orders_myorders_nextorder_subtitle_lastDay);
            case GaldaRioConstants.OrderBusinessStatus.SKIPPED_CLOSED:
            case GaldaRioConstants.OrderBusinessStatus.SKIPPED:
                return context.getString(R.string.Orders_skipped_subtitle);
            case GaldaRioConstants.OrderBusinessStatus.IN_PROGRESS:
                return context.getString(R.string.Orders_myorders_inprogress_subtitle);
            case GaldaRioConstants.OrderBusinessStatus.PAYMENT:
            case GaldaRioConstants.OrderBusinessStatus.PAYMENT_ERROR:
                return context.getString(R.string.Orders_myorders_inpayment_subtitle);
            case GaldaRioConstants.OrderBusinessStatus.IN_TRANSIT:
                return context.getString(R.string.Orders_myorders_intransit_subtitle);
            case GaldaRioConstants.OrderBusinessStatus.AT_HOME:
                return context.getString(R.string.Orders_myorders_currentlyeating_subtitle);
            case GaldaRioConstants.OrderBusinessStatus.PAST:
                return context.getString(R.string.Orders_myorders_pastorders_subtitle);
            case GaldaRioConstants.ORDER_STATUS_PLAN_AHEAD_KEY:
                return context.getString(R.string.Orders_myorders_planinadvance_subtitle);
        }

        // IGNORE and any unlisted status end here with an empty subtitle.
        return "";
    }

    public static int getStatusColor(String status, Context context) {
        int statusColor = ContextCompat.getColor(context, R.color.tonal100);
        // Unlike getStatus there is no null check: a switch on a null String throws
        // NullPointerException, so status must be non-null.
        switch (status) {
            case GaldaRioConstants.OrderBusinessStatus.EDITABLE:
            case GaldaRioConstants.OrderBusinessStatus.PAST:
                statusColor = ContextCompat.getColor(context, R.color.primary);
                break;
            case GaldaRioConstants.OrderBusinessStatus.SKIPPED_CLOSED:
            case GaldaRioConstants.OrderBusinessStatus.SKIPPED:
                statusColor = ContextCompat.getColor(context, R.color.secondary_1);
                break;
            case GaldaRioConstants.OrderBusinessStatus.IN_PROGRESS:
            case GaldaRioConstants.OrderBusinessStatus.PAYMENT:
            case GaldaRioConstants.OrderBusinessStatus.PAYMENT_ERROR:
            case GaldaRioConstants.OrderBusinessStatus.IN_TRANSIT:
                statusColor = ContextCompat.getColor(context, R.color.secondary_4);
                break;
            case GaldaRioConstants.OrderBusinessStatus.AT_HOME:
                statusColor = ContextCompat.getColor(context, R.color.atHomeStatus);
                break;
            // After this assignment control reaches default, which only breaks, so secondary_3 is
            // what gets returned.
            case GaldaRioConstants.ORDER_STATUS_PLAN_AHEAD_KEY:
                statusColor = ContextCompat.getColor(context, R.color.secondary_3);
            default:
                break;
        }
        return statusColor;
    }

    public static Pair<String, String> getFormattedPortionsTitleAndValue(int portions, int dishes, Context context) {
        String title = context.getString(R.string.Orders_bottomBar_PortionsTitle);
        // For example, portions 4 and dishes 2 give "4 (2 " followed by the plural dishes text and
        // ")"; the default locale decides how the digits are written.
        String value = String.format(Locale.getDefault(), "%d (%d %s)", portions, dishes, getDishesString(dishes, context));
        return new Pair<>(title, value);
    }

    private static String getDishesString(int dishes, Context context) {
        // Only exactly 1 takes the singular; 0 and every other count take the plural.
        if (dishes == 1) {
            return context.getString(R.string.Orders_bottomBar_PortionsDish);
        } else {
            return context.getString(R.string.Orders_bottomBar_PortionsDishes);
        }
    }
}
