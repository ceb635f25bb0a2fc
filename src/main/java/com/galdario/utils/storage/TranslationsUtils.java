/*
 * Turns a list of reasons into an insertion-ordered map from each reason's translated label to the
 * reason itself, returning null for a null or empty list.
 */
package com.galdario.utils.storage;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.models.Reason;
import com.galdario.storage.translations.TranslationsStorage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TranslationsUtils {

    public static Map<String, Reason> getReasonsTranslationMap(List<Reason> reasonsList,
                                                               String section,
                                                               String locale,
                                                               TranslationsStorage translationsStorage) {

        if (reasonsList != null && reasonsList.size() > 0) {

            // Reasons that are null or have no id are dropped, and the LinkedHashMap factory keeps
            // the sorted order so iteration follows it.
            return Stream.of(reasonsList)
                    .filter(reason -> reason != null && reason.getId() != null)
                    .sorted((a, b) -> {
                        // Pushes reasons keyed "other" after the rest: comparing "other" with any
                        // other key gives 1 - 0 = 1, so "other" sorts second, while two
                        // non-"other" reasons compare equal.
                        int a1 = a.getKey() != null && a.getKey().equals("other") ? 1 : 0;
                        int b1 = b.getKey() != null && b.getKey().equals("other") ? 1 : 0;
                        return a1 - b1;
                    })
                    .collect(Collectors
                            .toMap(reason ->
                                            translationsStorage
                                                    .getTranslationForKey(section,
                                                            reason.getKey(),
                                                            locale),
                                    reason -> reason,
                                    LinkedHashMap<String, Reason>::new));
        } else {
            return null;
        }
    }
}
