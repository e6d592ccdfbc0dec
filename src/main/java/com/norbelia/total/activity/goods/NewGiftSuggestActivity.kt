/*
 * Shows a Compose screen that compares the user's points with the points a gift suggestion needs
 * and offers one of two buttons depending on the result. The activity owns the view model,
 * refreshes points from it on every resume, and the composable reads both values from it when
 * deciding the branch. If points fall short, the screen explains the gap and links to
 * IntegralActivity. Otherwise it opens the feedback flow through ActivityNavigator.
 */
package com.norbelia.total.activity.goods

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AGBack
import app.ui.compose.AppText
import com.norbelia.total.R
import com.norbelia.total.activity.integral.IntegralActivity
import com.norbelia.total.bean.ActionBarAndStatusBar
import com.norbelia.total.utils.ActivityNavigator
import com.norbelia.total.viewmodel.AGNewGiftSuggestViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppButton

@AndroidEntryPoint
class NewGiftSuggestActivity : Hilt_NewGiftSuggestActivity() {
    override fun getStatusBarMode(): ActionBarAndStatusBar
        = ActionBarAndStatusBar.JustStatusBar

    /**
     * The same view model instance serves onResume and the composable, so points loaded in
     * onResume are the ones the branch below compares.
     */
    val viewModel by viewModels<AGNewGiftSuggestViewModel>()

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onCreate, so points are
        // requested again each time the screen returns to the foreground.
        viewModel.loadPoints(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val context = LocalContext.current
            AGBack(
                titleRes = R.string.stringId2131951774,
                content = {
                    AppText(text = R.string.stringId2131952507, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
                    if (viewModel.getSuggestionPoints() > viewModel.getPoints().longValue) {
                        // Shown only when getSuggestionPoints() is strictly greater; equal values fall to the else
                        // branch. The format takes getPoints() first, then getSuggestionPoints().
                        AppText(
                            text = String.format(stringResource(id = R.string.stringId2131952508), viewModel.getPoints().longValue.toString(), viewModel.getSuggestionPoints().toString()),
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                        )
                        // A plain intent with no extras opens IntegralActivity from the Compose
                        // context.
                        AppButton(textId = R.string.stringId2131952245, {
                            val intent = Intent(context, IntegralActivity::class.java)
                            context.startActivity(intent)
                        })
                    } else {
                        AppButton(textId = R.string.stringId2131951774, {
                            // The arguments are positional: an empty string, the title resource,
                            // the same resource text passed twice, a fixed label and false.
                            ActivityNavigator.openFeedback(
                                context,
                                "",
                                context.getString(R.string.stringId2131951774),
                                context.getString(R.string.stringId2131952069),
                                context.getString(R.string.stringId2131952069),
                                "新增礼品建议",
                                false
                            )
                        })
                    }
                }
            )
        }
    }
}
