/*
 * Builds the shop screen: a top bar, a centred title, a close button and a scrolling list of goods
 * read from ShopViewModel.skus. Each row shows the goods icon, an amount and a buy button whose
 * drawable, label and click behaviour are chosen by goodsUseType. User input becomes ShopAction
 * values passed to model.dispatch, and ShopAction.Empty.INSTANCE is sent once when the screen
 * appears. While uiState.value.d() is non-null a RetryDialog covers the screen, and its two
 * buttons dispatch a repeat buy or a ShopRetryDialog(null).
 */
package com.meltenex.sheepmergefight.ui.shop

import androidx.core.paintFullBounds
import coil.request.ImageRequest
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.core.cc
import androidx.core.CommonTopBar
import androidx.core.ei
import androidx.core.AutoSizeText
import androidx.core.DurationFormatter
import androidx.core.n
import androidx.core.RetryDialog
import androidx.core.r90
import androidx.core.sj
import androidx.core.tg0
import androidx.core.zj
import coil.compose.rememberAsyncImagePainter
import com.meltenex.sheepmergefight.R
import com.meltenex.sheepmergefight.http.bean.shop.ShopSku

@Composable
fun ShopDialog(
    model: ShopViewModel = hiltViewModel(),
    onDismissCallback: () -> Unit
) {
    // Keyed on Unit, so the action is dispatched only when the dialog enters composition, not on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        model.dispatch(ShopAction.Empty.INSTANCE)
    }
    // The 0.9 alpha makes the whole panel slightly see-through.
    Column(
        modifier = Modifier
            .background(SolidColor(sj.x()), alpha = 0.9f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CommonTopBar()
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val (
                title, content
            ) = createRefs()
            val close = createRef()

            // The list is declared before the title but constrained to it; ConstraintLayout
            // resolves the refs regardless of declaration order, and the title, composed later, is
            // drawn above the list.
            ShopListContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(content) {
                        // The negative margin pulls the list up under the title; if the title's
                        // bottom sits at 60dp, the list's top starts at 40dp.
                        top.linkTo(title.bottom, margin = (-20).dp)
                        bottom.linkTo(parent.bottom)
                        // The list height is the span from that anchor to the parent's bottom, so
                        // the LazyColumn scrolls within a bounded height.
                        height = Dimension.fillToConstraints
                    },
                model = model
            )

            zj.a(
                modifier = Modifier.constrainAs(title) {
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top, margin = 20.dp)
                }, text = stringResource(id = R.string.function_shop)
            )

            /**
             * 关闭弹窗
             */
            Modifier
                .constrainAs(close) {
                    // Anchored to the list's end rather than the parent's, so the button sits 18dp
                    // inside the panel's edge.
                    end.linkTo(content.end, margin = 18.dp)
                    top.linkTo(title.top, margin = 5.dp)
                }
                .let {
                    // The let hands the constrained modifier to ei.a, with onDismissCallback as
                    // its click handler.
                    ei.a(modifier = it, onClick = onDismissCallback)
                }

            // Retry re-sends ShopBuyAction with the single argument it.b(), unlike the diamond and
            // gold path, which also passes false.
            model.uiState.value.d()?.let {
                RetryDialog(code = it.a(), onRetryAction = {
                    model.dispatch(ShopAction.ShopBuyAction(it.b()))
                }, onCancelAction = {
                    model.dispatch(ShopAction.ShopRetryDialog(null))
                })
            }
        }
    }
}

@Composable
internal fun ShopListContent(
    modifier: Modifier,
    model: ShopViewModel,
    context: Context = LocalContext.current,
) {
    // The Box allows the tg0 element to be laid over the centre of the list.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val skus = model.skus
        // The 5dp side inset comes before the border and background, so both sit inside it; the
        // 25dp top padding comes after, so it only moves the items below the rounded top edge.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopCenter)
                .padding(horizontal = 5.dp)
                .border(
                    2.dp,
                    Color.Black,
                    shape = RoundedCornerShape(18.dp, 18.dp, 0.dp, 0.dp)
                )
                .background(
                    sj.f(),
                    RoundedCornerShape(18.dp, 18.dp, 0.dp, 0.dp)
                )
                .padding(top = 25.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Rows are keyed by goodsId, so their remembered state follows the item when the list
            // changes; two skus with the same goodsId would make LazyColumn throw.
            items(skus.size,
                key = {
                    skus[it].goodsId
                },
                contentType = {
                    null
                }) {
                ShopListItem(sku = skus[it], model = model, context = context)
            }
        }
        // Shown only when there are no skus and uiState.value.c() is true.
        if (skus.isEmpty() && model.uiState.value.c()) {
            tg0.a(modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Composable
fun ShopListItem(
    sku: ShopSku,
    model: ShopViewModel,
    context: Context,
) {
    // For ad goods (type 1) the button is disabled once currentVodNum reaches goodsPrice, or while
    // c() is true. For example, price 3 and count 3 gives disabled, and count 2 with c() false
    // gives enabled. A null price counts as 0. Every other type is always enabled.
    val isEnable by remember(sku.currentVodNum) {
        derivedStateOf {
            if (sku.goodsUseType == 1) {
                !(sku.currentVodNum >= (sku.goodsPrice?.toInt() ?: 0) || model.uiState.value.c())
            } else {
                true
            }
        }
    }
    // The fixed 322x83dp size and the 8dp bottom padding set the row height and the gap between
    // rows.
    ConstraintLayout(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .size(322.dp, 83.dp)
            .paintFullBounds(painterResource(id = R.drawable.icon_item_shop))
    ) {
        val (image, buy) = createRefs()
        val des = createRef()
        // Coil loads goodsIcon; the height follows from FillWidth scaling to the width picked
        // below.
        r90.a(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current).data(sku.goodsIcon).build(),
                contentScale = ContentScale.FillWidth
            ),
            modifier = Modifier
                .width(
                    when (sku.goodsUseType) {
                        // Diamond goods use 30dp, gold goods 37dp, and all other types 32dp.
                        2 -> 30.dp
                        3 -> 37.dp
                        else -> 32.dp
                    }
                )
                .constrainAs(image) {
                    start.linkTo(parent.start, margin = 33.dp)
                    centerVerticallyTo(parent)
                },
            contentScale = ContentScale.FillWidth
        )
        AutoSizeText(
            text = when (sku.goodsType) {
                // Types 1 and 2 show the raw count, e.g. "+5". Other types format the count with
                // DurationFormatter.a and add the minute label.
                1, 2 -> "+${sku.goodsNum}"
                else -> "+${DurationFormatter.a(sku.goodsNum)}${
                    stringResource(
                        id = R.string.minute
                    )
                }"
            }, modifier = Modifier.constrainAs(des) {
                // The text may grow up to the space between the image's end (+8dp) and the
                // button's start (-5dp), but no wider.
                linkTo(start = image.end, end = buy.start, startMargin = 8.dp, endMargin = 5.dp)
                centerVerticallyTo(parent)
                width = Dimension.preferredWrapContent
            },
            maxFontSize = 23.sp, color = sj.s(), textAlign = TextAlign.Start
        )
        // Keyed on isEnable, so only the ad button swaps between its enabled and disabled
        // drawables; an unknown use type gives null and no button.
        val iconRes = remember(isEnable) {
            when (sku.goodsUseType) {
                1 -> if (isEnable) R.drawable.icon_button_shop_ad else R.drawable.icon_button_ad_disenable
                2 -> R.drawable.icon_button_shop_diamond
                3 -> R.drawable.icon_button_shop_gold
                else -> null
            }
        }
        // The button is drawn only when a drawable was chosen.
        if (iconRes != null) cc.a(
            modifier = Modifier.constrainAs(buy) {
                centerVerticallyTo(parent)
                end.linkTo(parent.end, margin = 20.dp)
            }, iconRes = iconRes, width = 106.dp, height = 49.dp, onClick = {
                if (sku.goodsUseType == 1) {
                    // A click on a disabled ad button does nothing; an enabled one passes the buy
                    // dispatch to n.c as its restart callback instead of dispatching at once.
                    if (isEnable) {
                        n.c(context, restart = {
                            model.dispatch(ShopAction.ShopBuyAction(sku))
                        })
                    }
                } else if (sku.goodsUseType == 2 || sku.goodsUseType == 3) {
                    // Diamond and gold purchases dispatch at once, with false as the second
                    // argument.
                    model.dispatch(ShopAction.ShopBuyAction(sku, false))
                }
            }, content = {
                when (sku.goodsUseType) {
                    1 -> {
                        // Shows price over current count; goodsPrice 5 and currentVodNum 2 show
                        // "5/2".
                        Text(
                            text = "${sku.goodsPrice}/${
                                sku.currentVodNum
                            }", color = sj.a(), fontSize = 16.sp
                        )
                    }

                    2 -> {
                        // A diamond icon followed by the price.
                        r90.a(
                            painter = painterResource(id = R.drawable.icon_diamond_top_bar),
                            modifier = Modifier
                                .padding(end = 5.dp)
                                .size(24.dp, 22.dp)
                        )
                        Text(
                            text = sku.goodsPrice.toString(),
                            color = sj.a(),
                            fontSize = 16.sp
                        )
                    }

                    3 -> {
                        // A gold icon, 23dp square, followed by the price.
                        r90.a(
                            painter = painterResource(id = R.drawable.icon_gold_top_bar), modifier = Modifier
                                .padding(end = 5.dp)
                                .size(23.dp)
                        )
                        Text(
                            text = sku.goodsPrice.toString(),
                            color = sj.a(),
                            fontSize = 16.sp
                        )
                    }
                }
            })
    }
}

/** ShopDialog under the parameter name MainNavPage uses. */
@Composable
fun ShopDialog(onDismiss: () -> Unit) = ShopDialog(onDismissCallback = onDismiss)
