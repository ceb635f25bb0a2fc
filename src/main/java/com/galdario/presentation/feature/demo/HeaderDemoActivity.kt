/*
 * Demonstrates a header component. After inflating the layout, onCreate fills two headers from the
 * binding with a title, subtitle and button text. It wires each header's button to a long toast
 * naming the header that was clicked. The two headers are set up separately and share only the
 * activity, which serves as the toast context.
 */
package com.galdario.presentation.feature.demo

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import databinding.HeaderDemoBinding
import kotlin.LazyThreadSafetyMode

internal class HeaderDemoActivity : AppCompatActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        HeaderDemoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.header0.apply {
            setHeaderTitle("Your meals for this week")
            setHeaderSubtitle("Box for 5 September")
            setHeaderButtonText("Get help")
            setHeaderButtonClickListener(true) {
                // The qualified this is required because inside apply, this refers to the header,
                // not the activity Context.
                Toast.makeText(this@HeaderDemoActivity, "Clicked on the second header", Toast.LENGTH_LONG).show()
            }
        }
        binding.header1.apply {
            setHeaderTitle("You skipped your box this week")
            setHeaderSubtitle("Box for 5 September")
            setHeaderButtonText("Get help")
            setHeaderButtonClickListener(true) {
                Toast.makeText(this@HeaderDemoActivity, "Clicked on the third header", Toast.LENGTH_LONG).show()
            }
        }
    }
}
