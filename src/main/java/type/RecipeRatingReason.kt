package type

import com.apollographql.apollo3.api.EnumType

/**
 * enum RecipeRatingReason: why a member rated a recipe low (too_bland, too_long) or high (tasty,
 * easy_to_cook), or other.
 *
 * In the form apollo3's codegen writes for an enum generated as a sealed class: a value the schema
 * does not know stays as UNKNOWN__ with its raw value.
 */
public sealed class RecipeRatingReason(
    public val rawValue: String,
) {
    public object too_bland : RecipeRatingReason(rawValue = "too_bland")

    public object too_long : RecipeRatingReason(rawValue = "too_long")

    public object tasty : RecipeRatingReason(rawValue = "tasty")

    public object easy_to_cook : RecipeRatingReason(rawValue = "easy_to_cook")

    public object other : RecipeRatingReason(rawValue = "other")

    /** An enum value the client didn't know when it was built. */
    public class UNKNOWN__(
        rawValue: String,
    ) : RecipeRatingReason(rawValue = rawValue) {
        public override fun equals(other: Any?): Boolean {
            if (other !is UNKNOWN__) return false
            return this.rawValue == other.rawValue
        }

        public override fun hashCode(): Int = this.rawValue.hashCode()

        public override fun toString(): String = "UNKNOWN__(${this.rawValue})"
    }

    public companion object {
        public val type: EnumType = EnumType("RecipeRatingReason", listOf("too_bland", "too_long", "tasty", "easy_to_cook", "other"))

        public fun knownValues(): Array<RecipeRatingReason> = arrayOf(too_bland, too_long, tasty, easy_to_cook, other)

        public fun safeValueOf(rawValue: String): RecipeRatingReason = when (rawValue) {
            "too_bland" -> too_bland
            "too_long" -> too_long
            "tasty" -> tasty
            "easy_to_cook" -> easy_to_cook
            "other" -> other
            else -> UNKNOWN__(rawValue)
        }
    }
}
