package fragment

import com.apollographql.apollo3.api.Fragment

/**
 * fragment DurationFragment on Duration { from to unit text }
 *
 * A preparation time range, e.g. from 15 to 20, unit "min", text "15-20 min".
 *
 * In the form apollo3's codegen writes (compat models).
 */
public data class DurationFragment(
    public val from: Int?,
    public val to: Int?,
    public val unit: String?,
    public val text: String?,
) : Fragment.Data
