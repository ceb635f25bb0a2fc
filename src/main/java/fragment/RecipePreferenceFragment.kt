package fragment

import com.apollographql.apollo3.api.Fragment

/**
 * fragment RecipePreferenceFragment on RecipePreference { id name title description }
 *
 * In the form apollo3's codegen writes (compat models).
 */
public data class RecipePreferenceFragment(
    public val id: String,
    public val name: String,
    public val title: String,
    public val description: String,
) : Fragment.Data
