/*
 * Asks the server what a promo code is worth for a given order value and order type. The query
 * runs through the two-argument runQuery, so it always uses the network, and the result goes to
 * the caller's listener.
 */
package com.galdario.network.apollo;

import apollo.queries.GetPromotionValue_AndroidQuery;
import apollo.type.OrderTypeEnum;

import com.apollographql.apollo.api.Operation;

public class ApolloPromotionRequester {

    public static void getPromotion(String promoCode, double forValue, OrderTypeEnum orderType, ApolloCallbackListener<Operation.Data> callbackListener) {
        GetPromotionValue_AndroidQuery query = GetPromotionValue_AndroidQuery.builder()
                .code(promoCode)
                .forValue(forValue)
                .orderType(orderType)
                .build();
        MSApolloClient.getInstance().runQuery(query, callbackListener);
    }
}
