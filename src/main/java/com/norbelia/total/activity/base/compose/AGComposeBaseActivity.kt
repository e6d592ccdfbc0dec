package com.norbelia.total.activity.base.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.norbelia.total.activity.base.AGBaseActivity
import app.ui.compose2.ThemeCompose

/**
 * Compose 基类
 */
abstract class AGComposeBaseActivity : AGBaseActivity() {


    /**
     * Sets the composable content of the activity.
     *
     * This method sets the composable content of the activity using `setContent {}` method.
     * The content is wrapped in a `ThemeCompose` composable.
     *
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        // super runs first so the splash screen and status bar theme are set before content.
        // setContent supplies the view, and ThemeCompose wraps every subclass screen.
        super.onCreate(savedInstanceState)
        setContent {
            ThemeCompose {
                composeContent()
            }
        }
    }

    /**
     * Composes the content of the activity.
     */
    @Composable
    abstract fun composeContent()
}
