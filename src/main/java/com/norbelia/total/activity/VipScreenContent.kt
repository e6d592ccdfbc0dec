/*
 * Renders the VIP purchase screen as a titled, scrolling list of four items: a header, an intro
 * block, a pricing section and a footer. The pricing section reads prices from AdminParamsCache
 * while composing and formats them into one localized line. Below that line sits a card with a
 * hint and an action button whose click handler is built from the screen's context. No state is
 * held here, so the shown prices follow whatever the cache returns each time the pricing item
 * recomposes.
 */
package com.norbelia.total.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.AGBack
import app.ui.compose.AGSpacer
import com.norbelia.total.R
import com.norbelia.total.utils.AdminParamsCache

object VipScreenContent {

    @Composable
    fun Content() {
        // The context is read once per composition and shared by the intro item and the button's
        // click handler.
        val context = LocalContext.current

        AGBack(
            titleRes = R.string.share_get_vip,
            content = {
                LazyColumn(modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()) {
                    // The header and footer items take their content lambdas straight from
                    // VipActivityComposables, so their layout is defined there.
                    item(content = VipActivityComposables.headerItem())

                    item {
                        VipIntroItem(context)
                    }

                    item {
                        // Fall back to default prices when no admin params are available
                        val price = AdminParamsCache.getAdminParams()
                        // A null params object or a null field falls back to the default. toInt
                        // truncates rather than rounds, so an admin price of 12.9 is shown as 12.
                        var month_1 = (price?.month_price_1 ?: 5.0).toInt()
                        var month_3 = (price?.month_price_3 ?: 12.0).toInt()
                        var month_12 = (price?.month_price_12 ?: 36.0).toInt()
                        var foreverPrice = (price?.permanent_price ?: 49.0).toInt()

                        Spacer(modifier = Modifier.height(16.dp))
                        // The four arguments must match the placeholders of vip_price_format in
                        // this order: 1-month, 3-month, 12-month, permanent. The text is formatted
                        // with the default locale.
                        val pricingText = String.format(
                            stringResource(R.string.vip_price_format),
                            month_1, month_3, month_12, foreverPrice
                        )
                        Text(
                            text = pricingText,
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )

                        Card(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Column(
                                modifier = Modifier.padding(16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = stringResource(R.string.vip_card_hint),
                                    style = MaterialTheme.typography.bodySmall
                                )
                                AGSpacer(5.dp)
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The weighted spacer takes all leftover width and pushes the
                                    // button to the row's end, even though the arrangement is
                                    // Start.
                                    Spacer(modifier = Modifier.weight(1f))
                                    // onClick is whatever VipCardButtonClick returns for this
                                    // context. That call runs again on each recomposition of the
                                    // pricing item.
                                    Button(
                                        onClick = VipCardButtonClick(context),
                                        content = VipActivityComposables.buttonContent()
                                    )
                                }
                            }
                        }
                    }
                    item(content = VipActivityComposables.footerItem())
                }
            }
        )
    }
}
