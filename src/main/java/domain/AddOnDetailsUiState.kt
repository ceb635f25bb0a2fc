package domain

/**
 * What the add-on details screen shows: [Loading] until the add-on is known, then [Loaded].
 * [Item] is what the toolbar reads (picture and names), [Details] what the body reads, [Content]
 * both plus the add-to-box button; a [Wrapper] carries a [Content].
 */
sealed interface AddOnDetailsUiState {

    interface Item {
        val id: Int
        val title: String?
        val subtitle: String?
        val imageUrl: String?
    }

    interface Details {
        val title: String?
        val description: String?
        val tags: List<String>?
    }

    interface Content : Item, Details {
        /** The list price, shown struck through on the button where the add-on is discounted. */
        val originalPrice: String?
        val isButtonVisible: Boolean
    }

    interface Wrapper {
        val content: Content
    }

    object Loading : AddOnDetailsUiState

    data class Loaded(
        override val id: Int,
        override val title: String?,
        override val subtitle: String?,
        override val imageUrl: String?,
        override val description: String?,
        override val tags: List<String>?,
        override val originalPrice: String?,
        override val isButtonVisible: Boolean
    ) : AddOnDetailsUiState, Content
}
