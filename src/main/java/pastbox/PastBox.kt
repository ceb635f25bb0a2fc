package pastbox

/** One past box: the order, its delivery week and date, its total and what was in it. */
data class PastBox(
    val orderNumber: String,
    val weekId: String,
    val deliveryDate: String,
    val total: String,
    val products: List<PastBoxProduct>,
)

/** A recipe or add-on of a past box, with how many were ordered. */
data class PastBoxProduct(
    val id: Int,
    val name: String,
    val quantity: Int,
)
