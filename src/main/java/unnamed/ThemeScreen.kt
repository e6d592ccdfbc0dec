/*
 * Shows a theme picker: a top bar with back and info buttons, and a five-column grid of theme
 * cards over a vertical gradient. Tapping a card builds one apply block that writes the theme's
 * color into the shared color state and saves its ordinal to the default MMKV store under
 * "CHANGE_THEME_ORDINAL". When the context is a FragmentActivity, VIP status, ad switches and
 * payment config decide whether that block runs at once or is handed to a VIP prompt. Any other
 * context runs the block directly and logs a debug line.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.norbelia.total.R
import com.norbelia.total.utils.LogUtils
import com.norbelia.total.utils.VipInfoCache
import com.norbelia.total.viewmodel.ThemeViewModel
import com.tencent.mmkv.MMKV
import app.ads.AdConfig
import app.ads.AdsManager
import app.ads.SplashCallback
import dialog.DialogUtils
import dialog.VipPromptUtils
import payment.PaymentConfig
import app.ui.theme.ThemeStateHolder.colorState
import app.ui.compose2.ThemeCompose
import widget.ThemeCard

@Composable
fun ThemeScreen(viewModel: ThemeViewModel, onBackClick: () -> Unit) {
    // The context is captured during composition so the click lambdas below can read strings, open
    // dialogs and check whether it is a FragmentActivity.
    val context = LocalContext.current
    ThemeCompose {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = stringResource(R.string.theme_title)) },
                    navigationIcon = {
                        IconButton(onClick = { onBackClick.invoke() }) {
                            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                        }
                    },
                    backgroundColor = MaterialTheme.colors.primary,
                    elevation = 8.dp,
                    actions = {
                        IconButton(
                            onClick = {
                                /// 展示
                                val title = context.getString(R.string.theme_info_title)
                                val message  = context.getString(R.string.theme_info_message)
                                DialogUtils.showDialog(context, title = title, message = message)
                            }
                        ) {
                            Icon(imageVector = Icons.Default.Info, contentDescription = null)
                        }
                    }
                )
            },
            content = { paddingItem ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = arrayOf(
                                    MaterialTheme.colors.background,
                                    MaterialTheme.colors.primary,
                                    MaterialTheme.colors.secondary
                                ).toList()
                            )
                        )
                        .padding(paddingItem),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The grid always has five columns, whatever the screen width, so card width
                    // shrinks or grows with the screen.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(5),
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // Items have no explicit key, so each card's position in
                        // viewModel.themes() identifies it; a card tapped after the list changes
                        // applies the theme now at that position.
                        items(viewModel.themes()) { theme ->
                            ThemeCard(theme, onClick = {

                                val applyBlock: () -> Unit = {
                                    val colorTheme = theme.colorTheme
                                    colorState().value = colorTheme
                                    MMKV.defaultMMKV().encode("CHANGE_THEME_ORDINAL", colorTheme.ordinal)
                                }

                                if (context is FragmentActivity) {
                                    // 检查是否可以直接应用
                                    when {
                                        // 用户是VIP，直接应用
                                        VipInfoCache.isVip() -> {
                                            // Branches are tested in order and only the first
                                            // match runs, so a VIP user applies directly even when
                                            // ads or payment flags would otherwise send them to
                                            // the prompt.
                                            applyBlock()
                                        }
                                        // 广告未启用且开屏广告未启用，直接应用
                                        !AdsManager.isAdEnabled() && !AdConfig.isSplashEnabled() -> {
                                            // This branch needs both ads and splash ads to be off;
                                            // for example, a non-VIP user with ads enabled and
                                            // splash disabled falls through here.
                                            applyBlock()
                                        }
                                        // 用户未付费且开屏广告已启用，直接应用
                                        !PaymentConfig.isPaid() && AdConfig.isSplashEnabled() -> {
                                            // A non-VIP user with splash enabled applies directly
                                            // only when not paid; with splash enabled and paid,
                                            // both this branch and the one above fail, so the
                                            // prompt is shown.
                                            applyBlock()
                                        }
                                        // 其他情况，显示VIP提示页面
                                        else -> {
                                            // The same applyBlock is passed into SplashCallback
                                            // with 0.3f, so applying the theme is left to that
                                            // callback rather than run here.
                                            VipPromptUtils.showVipPrompt(
                                                context,
                                                SplashCallback(context, applyBlock, 0.3f)
                                            )
                                        }
                                    }
                                } else {
                                    // Without a FragmentActivity none of the VIP or ad checks run,
                                    // so the theme is always applied before the debug line is
                                    // written.
                                    applyBlock()
                                    // The tag and message only record the wrong context type; the
                                    // theme has already been applied at this point.
                                    LogUtils.logDebug(
                                        "AGVipUtils",
                                        "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!不正确的 Context "
                                    )
                                }
                            })
                        }
                    }
                }
            }
        )
    }
}
