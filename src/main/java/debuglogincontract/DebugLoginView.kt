/*
 * The debug log-in screen's only output: showing an error message.
 */
package debuglogincontract

interface DebugLoginView {

    fun showError(message: String)
}
