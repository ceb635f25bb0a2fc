package mapper

import com.galdario.domain.recipe.entity.RecipeDuration

/** The texts a recipe card shows that its recipe does not hold ready-made. */
class RecipeFormatter {

    /** The cooking time: the server's text, else "from-to unit" (or "from unit"); null if unknown. */
    fun duration(duration: RecipeDuration?): String? {
        if (duration == null) return null
        if (duration.text.isNotBlank()) return duration.text
        if (duration.from <= 0 && duration.to <= 0) return null
        val range = if (duration.to > duration.from) "${duration.from}-${duration.to}" else "${duration.from}"
        return "$range ${duration.unit}".trim()
    }
}
