/*
 * Renders the featured-articles section of the home screen: a header row with an icon, a title and
 * a "View All" link, then a horizontally scrolling row of blog cards. Card data comes from
 * blogUiState.value.featuredBlogs. The link navigates to Screen.Blogs.route, and each card
 * navigates to the detail route built from that blog's id.
 */
package com.pelrorex.streaming.xyz.ui.screens.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Article
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.pelrorex.streaming.xyz.ui.components.BlogCard
import com.pelrorex.streaming.xyz.ui.navigation.Screen
import com.pelrorex.streaming.xyz.ui.viewmodel.BlogUiState

/** Featured articles section: a header with a "View All" link and a horizontal row of blog cards. */
@Composable
internal fun AnimatedVisibilityScope.FeaturedBlogsContent(
    navController: NavController,
    blogUiState: State<BlogUiState>,
) {
    // The same inset goes on both sides, so the header and the card row line up; the row's 8dp end
    // content padding adds to it, leaving 24dp after the last card when scrolled fully.
    val gutter = 16.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = gutter, end = gutter, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Section Header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon's contentDescription is null, so accessibility services skip it and the
            // title text alone names the section.
            FilledTonalIconButton(
                onClick = { },
                modifier = Modifier.size(40.dp),
                content = {
                    Icon(
                        imageVector = Icons.Default.Article,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                },
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = "FEATURED ARTICLES",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp,
            )
            // weight(1f) takes all width the fixed-size children leave over, which pushes "View
            // All" to the row's end edge whatever the screen width.
            Spacer(modifier = Modifier.weight(1f))
            // Modifier order matters: clip before clickable keeps the ripple inside the rounded
            // shape, and padding after clickable makes the 12dp by 6dp padding part of the touch
            // target.
            Text(
                text = "View All",
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { navController.navigate(Screen.Blogs.route) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            )
        }

        // spacedBy adds 16dp only between cards, not before the first or after the last.
        LazyRow(
            contentPadding = PaddingValues(end = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Reading blogUiState.value during composition recomposes this row when the list
            // changes; an empty list leaves the header above an empty row.
            items(blogUiState.value.featuredBlogs) { blog ->
                BlogCard(
                    blog = blog,
                    onClick = { navController.navigate(Screen.BlogDetail.createRoute(blog.id)) },
                )
            }
        }
    }
}
