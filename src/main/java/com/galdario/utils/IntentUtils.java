/*
 * Passes data between screens in two ways. getOrder rebuilds an Order with Jackson from a JSON
 * string extra stored under ORDER_DETAILS_KEY. setValue and getValue keep objects in a
 * process-wide static map, and getValue removes each entry as it reads it.
 */
package com.galdario.utils;

import android.content.Intent;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.models.Order;

import java.io.IOException;
import java.util.HashMap;

import timber.log.Timber;

public class IntentUtils {
    public static final String ORDER_DETAILS_KEY = "order_details";

    private static HashMap<String, Object> intentHelper = new HashMap<>();

    public static Order getOrder(Intent intent) {
        ObjectMapper mapper = new ObjectMapper();
        Order order = null;

        if (intent != null) {
            String value = intent.getStringExtra(IntentUtils.ORDER_DETAILS_KEY);
            if (value != null) {

                try {
                    order = mapper.readValue(value, Order.class);
                } catch (IOException e) {
                    // A parse failure is logged and the method returns null, the same as for a
                    // missing intent or extra.
                    Timber.e(e, "Parse order failed");
                }
            }
        }

        return order;
    }

    public static void setValue(String key, Object value) {
        intentHelper.put(key, value);
    }

    public static Object getValue(String key) {
        // Values are read once: the entry is removed on retrieval, so a second getValue for the
        // same key returns null.
        if (intentHelper.containsKey(key)) {
            Object object = intentHelper.get(key);
            intentHelper.remove(key);
            return object;
        }
        return null;
    }
}
