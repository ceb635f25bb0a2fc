/*
 * Reads sent referrals and the count of orders until referrals are enabled from a referrals-query
 * response, and inspects that response's error list. The two data readers cast the response data
 * to the referrals query's Data type and walk from customer to referrals, so they expect that
 * query's result.
 */
package com.galdario.network.utils;

import apollo.fragment.SentReferral;
import apollo.queries.GetReferrals_AndroidQuery;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;

import java.util.Collections;
import java.util.List;

public class ReferralsUtils {

    private ReferralsUtils() { }

    /**
     * Returns the shared immutable empty list when no referrals were sent. Otherwise it unwraps
     * each entry's SentReferral fragment into a new list, in response order.
     */
    public static List<SentReferral> getReferrals(Response<Operation.Data> response) {

        GetReferrals_AndroidQuery.Data data = (GetReferrals_AndroidQuery.Data) response.data();

        if (data.customer().referrals().sentReferrals().size() == 0)
            return Collections.emptyList();

        return Stream.of(data.customer().referrals().sentReferrals())
                .map(referral -> referral.fragments().sentReferral())
                .collect(Collectors.toList());
    }

    public static Integer getNumberOfOrdersUntilEnabled(Response<Operation.Data> response) {
        GetReferrals_AndroidQuery.Data data = (GetReferrals_AndroidQuery.Data) response.data();
        return data.customer().referrals().numberOfOrdersUntilEnabled();
    }

    /**
     * Returns true when the response carries at least one error.
     */
    public static boolean returnedWithError(Response<Operation.Data> response) {
        return response.errors().size() > 0;
    }

    /**
     * Compares each error message against errorMessage by exact, case-sensitive equality. Returns
     * true if any error matches.
     */
    public static boolean userAlreadyExists(Response<Operation.Data> response, String errorMessage) {
        return Stream.of(response.errors())
                .map(com.apollographql.apollo.api.Error::message)
                .filter(message -> message.equals(errorMessage))
                .findFirst()
                .isPresent();
    }
}
