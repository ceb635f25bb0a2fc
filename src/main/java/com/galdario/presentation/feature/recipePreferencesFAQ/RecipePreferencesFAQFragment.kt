/*
 * Shows a FAQ screen whose body is one scrollable block of styled HTML text. The fragment passes
 * its layout id to BaseFragment, and reads that layout's views through a binding built by
 * BindingFactory. In onAttach it creates an FAQPresenterImpl and stores it in the inherited
 * presenter property, which happens before any view exists. onViewCreated then hooks the toolbar's
 * back button to navigation and puts SetupComposeView into the layout's compose view.
 */
package com.galdario.presentation.feature.recipePreferencesFAQ

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.fragment.findNavController
import com.galdario.R
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.component.compose.HtmlStyledText
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent as component
import di.AppComponentImpl
import ui.DialogFactory
import theme.AppColors
import theme.AppTypography
import faq.FAQPresenterImpl
import faq.FragmentState
import base.BaseFragment

class RecipePreferencesFAQFragment : BaseFragment<Any, FragmentState>(
    R.layout.fragment_recipe_preferences_faq
) {

    /**
     * Composable body of the screen: an outer full-width column with side padding, wrapped in
     * AppTheme.
     */
    @Composable
    private fun SetupComposeView() {
        // Remembered so the scroll position survives recompositions of this composable.
        val scrollState = rememberScrollState()
        AppTheme {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.content_padding)),
                verticalArrangement = Arrangement.Top
            ) {
                // Scrollable text takes the remaining height of the outer column
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .weight(1f)
                ) {
                    // The explanation text is a string resource holding HTML, and links inside it
                    // are drawn in AppColors.link.
                    HtmlStyledText(
                        htmlText = getString(R.string.faq_header_explanation),
                        style = AppTypography.bodyText(),
                        linkTextColor = AppColors.link
                    )
                }
            }
        }
    }

    /**
     * Only read in onViewCreated, after the layout view has been created.
     */
    private val binding by viewBinding(BindingFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent = component() as AppComponentImpl
        val faqPresenter = FAQPresenterImpl().apply {
        }

        // Assigned in onAttach so the presenter is set before onViewCreated runs.
        presenter = faqPresenter
    }

    /**
     * The dialog form of this screen is built entirely by DialogFactory from this fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        DialogFactory.createDialog(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            composeView.apply {
                // Ties the composition to the view tree's lifecycle, so it is disposed when the
                // fragment's view is destroyed even if the fragment stays on the back stack.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    SetupComposeView()
                }
            }
        }
    }
}
