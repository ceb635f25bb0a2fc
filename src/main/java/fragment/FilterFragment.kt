package fragment

import com.apollographql.apollo3.api.Fragment

/**
 * fragment FilterFragment on MenuFilter { id name options { key name count } }
 *
 * One filter category of a menu (e.g. "Diet") with the tags it offers; count is how many recipes of
 * the menu carry the tag. In the form apollo3's codegen writes (compat models).
 */
public data class FilterFragment(
    public val id: String,
    public val name: String,
    public val options: List<Option>?,
) : Fragment.Data {
    public data class Option(
        public val key: String,
        public val name: String,
        public val count: Int?,
    )
}
