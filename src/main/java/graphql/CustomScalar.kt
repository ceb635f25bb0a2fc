package graphql

import com.apollographql.apollo3.api.CustomScalarType

/** The schema's Date scalar ("2025-03-02"), carried as java.time.LocalDate. */
public class CustomScalar {
    public companion object {
        public val type: CustomScalarType = CustomScalarType("Date", "java.time.LocalDate")
    }
}
