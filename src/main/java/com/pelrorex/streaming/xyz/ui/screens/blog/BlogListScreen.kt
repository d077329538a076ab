/*
 * Shows the article list from BlogViewModel's state and asks the view model for blogs once when
 * the screen first composes. The state's flags choose what to draw: a centred spinner, an error
 * with a retry, or a lazy column of cards. Each card opens its own article through the
 * NavController.
 */
package com.pelrorex.streaming.xyz.ui.screens.blog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.pelrorex.streaming.xyz.ui.components.BlogCard
import com.pelrorex.streaming.xyz.ui.components.ErrorMessage
import com.pelrorex.streaming.xyz.ui.screens.home.OpenBlogAction
import com.pelrorex.streaming.xyz.ui.viewmodel.BlogViewModel

/** Every article; a tap opens it. */
@Composable
fun BlogListScreen(
    navController: NavController,
    viewModel: BlogViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on Unit, so the request runs on first composition only and not on each recomposition.
    // This call uses getBlogs' default arguments; only the retry below passes forceRefresh = true.
    LaunchedEffect(Unit) { viewModel.getBlogs() }

    Scaffold(topBar = BlogListTopBar) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // Order matters. While isLoadingBlogs is true the spinner shows even if an
            // errorMessage is still set. The list shows only when neither holds, so an empty blogs
            // list gives an empty column with no note.
            when {
                uiState.isLoadingBlogs -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                uiState.errorMessage != null -> ErrorMessage(
                    message = uiState.errorMessage ?: "",
                    onRetry = { viewModel.getBlogs(forceRefresh = true) }
                )
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Keying by id keeps each card's composition tied to its article when the list
                    // changes. Ids must be unique, because LazyColumn throws on a duplicate key.
                    items(uiState.blogs, key = { it.id }) { blog ->
                        BlogCard(blog = blog, onClick = OpenBlogAction(navController, blog))
                    }
                }
            }
        }
    }
}
