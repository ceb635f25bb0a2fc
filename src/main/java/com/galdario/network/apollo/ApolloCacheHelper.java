/*
 * Looks up one available special by id using only Apollo's cache, never the network.
 * fetchSpecialById builds the available-specials query for a zipcode with small images and runs it
 * with CACHE_ONLY, so data exists only if that query with the same variables was stored earlier.
 * It searches the customer's specials for the id and reports through FetchSpecialListener. A
 * missing special, missing data and any failure all end in onSpecialNotFound.
 */
package com.galdario.network.apollo;

import androidx.annotation.NonNull;

import apollo.queries.GetAvailableSpecial_AndroidQuery;
import apollo.type.ImageSizeEnum;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ApolloResponseFetchers;

import java.util.List;

public class ApolloCacheHelper {

    /**
     * Receives the lookup result; exactly one of the two methods runs per lookup.
     */
    public interface FetchSpecialListener {

        void onSpecialFound(GetAvailableSpecial_AndroidQuery.AvailableSpecial availableSpecial);

        void onSpecialNotFound();
    }

    public static void fetchSpecialById(int specialId, String zipcode, FetchSpecialListener fetchListener) {
        GetAvailableSpecial_AndroidQuery query = GetAvailableSpecial_AndroidQuery.builder()
                .zipcode(zipcode)
                .imageSize(ImageSizeEnum.SMALL)
                .build();

        MSApolloClient.getInstance().runQuery(query, ApolloResponseFetchers.CACHE_ONLY, new ApolloCallbackListener<Operation.Data>() {
            @Override
            public void onSuccess(Response<Operation.Data> response) {
                // Empty when any step of the response path is missing, so a cache miss with no
                // data lands in onSpecialNotFound.
                Optional<List<GetAvailableSpecial_AndroidQuery.AvailableSpecial>> specials = getSpecials(response);
                GetAvailableSpecial_AndroidQuery.AvailableSpecial specialFound = null;
                if (specials.isPresent()) {
                    // Keeps the first special whose id matches; later duplicates with the same id
                    // are ignored.
                    specialFound = Stream.of(specials.get())
                            .filter(special -> special.id() == specialId)
                            .findFirst().orElse(null);
                }

                if (specialFound != null) {
                    fetchListener.onSpecialFound(specialFound);
                } else {
                    fetchListener.onSpecialNotFound();
                }
            }

            @Override
            public void onFailure(ApolloException exception) {
                // Read errors are not passed on; the caller only learns the special was not found.
                fetchListener.onSpecialNotFound();
            }

            // Each map step yields empty on null, so a null data, data of another query type, a
            // null customer or null availableSpecials all give an empty result.
            private Optional<List<GetAvailableSpecial_AndroidQuery.AvailableSpecial>> getSpecials(@NonNull Response<Operation.Data> response) {
                return Optional.of(response)
                        .map(Response::data)
                        .map(data -> data instanceof GetAvailableSpecial_AndroidQuery.Data ?
                                (GetAvailableSpecial_AndroidQuery.Data) data :
                                null)
                        .map(GetAvailableSpecial_AndroidQuery.Data::customer)
                        .map(GetAvailableSpecial_AndroidQuery.Customer::availableSpecials);
            }
        });
    }
}
