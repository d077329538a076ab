package com.pelrorex.streaming.xyz.ui.screens.blog

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.pelrorex.streaming.xyz.ui.components.ErrorMessage
import com.pelrorex.streaming.xyz.ui.viewmodel.BlogViewModel

/** One article by slug: title, image and content, HTML rendered as the match detail does. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BlogDetailScreen(
    navController: NavController,
    slug: String,
    viewModel: BlogViewModel = hiltViewModel()
) {
    // Each new uiState value recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on slug, so the fetch runs once per slug and again only when the slug changes, not on
    // every recomposition.
    LaunchedEffect(slug) { viewModel.getBlogBySlug(slug) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = BlogDetailTitle,
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = BlogDetailBackIcon) }
            )
        }
    ) { innerPadding ->
        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            val blog = uiState.selectedBlog
            // Order matters: loading wins over an error, and an error hides any blog already
            // selected. When none of the three holds, the box stays empty.
            when {
                uiState.isLoadingBlog -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                uiState.errorMessage != null -> ErrorMessage(
                    message = uiState.errorMessage ?: "",
                    onRetry = { viewModel.getBlogBySlug(slug, forceRefresh = true) }
                )
                blog != null -> Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(text = blog.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                    // No image slot is laid out when the article has no image.
                    blog.image?.let {
                        AsyncImage(
                            model = it,
                            contentDescription = blog.title,
                            modifier = Modifier.fillMaxWidth().height(200.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                    // Content counts as HTML only when it holds both "<" and ">". Plain text such
                    // as "a < b > c" also takes this path, and Markdown or bare text takes the
                    // Compose path.
                    if (blog.content.contains("<") && blog.content.contains(">")) {
                        // Theme colours are read here because the factory below is not composable.
                        // They are passed in as ARGB ints.
                        val textColor = MaterialTheme.colorScheme.onBackground.toArgb()
                        val linkColor = MaterialTheme.colorScheme.primary.toArgb()
                        // factory builds the TextView once. update runs on recomposition, so a new
                        // blog.content replaces the text. LinkMovementMethod is what makes links
                        // in the parsed HTML tappable.
                        AndroidView(
                            factory = { context ->
                                TextView(context).apply {
                                    setTextColor(textColor)
                                    setLinkTextColor(linkColor)
                                    // Line height is 1.3 times the font's with no extra added, and
                                    // textSize 16f is in sp.
                                    setLineSpacing(0f, 1.3f)
                                    textSize = 16f
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            update = { view ->
                                view.text = HtmlCompat.fromHtml(blog.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
                                view.movementMethod = LinkMovementMethod.getInstance()
                            }
                        )
                    } else {
                        // Non-HTML content is shown verbatim.
                        Text(text = blog.content, style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        }
    }
}
