package fragment

import com.apollographql.apollo3.api.Fragment

/**
 * fragment IngredientPreferenceFragment on IngredientPreference { id name }
 *
 * In the form apollo3's codegen writes (compat models).
 */
public data class IngredientPreferenceFragment(
    public val id: String,
    public val name: String,
) : Fragment.Data
