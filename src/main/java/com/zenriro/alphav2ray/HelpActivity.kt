/*
 * Shows a help page: a Markwon renderer with image, HTML and a custom image span factory is built
 * first, then a markdown document chosen by the "Lang" intent extra is fetched on the IO
 * dispatcher and rendered into the help text view on the main thread. A button opens a web page
 * whose address is built from the same extra.
 */
package com.zenriro.alphav2ray

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zenriro.alphav2ray.util.Utils
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.RenderProps
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan
import io.noties.markwon.image.ImageProps
import io.noties.markwon.image.ImageSize
import io.noties.markwon.image.ImagesPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.commonmark.node.Image
import unnamed.ActivityHelpBinding

class HelpActivity : AppCompatActivity() {
	
	private lateinit var markdownRenderer: Markwon
	private lateinit var binding: ActivityHelpBinding
	
	/**
	 * Uses the image size from the node's render props when one is set, otherwise full width with
	 * a null height.
	 */
	private fun imageSizeOrDefault(props: RenderProps): ImageSize {
		return ImageProps.IMAGE_SIZE.get(props) ?: ImageSize(ImageSize.Dimension(100f, "%"), null)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityHelpBinding.inflate(layoutInflater)
		setContentView(binding.root)
		markdownRenderer = Markwon.builder(this@HelpActivity)
			.usePlugin(ImagesPlugin.create())
			.usePlugin(HtmlPlugin.create())
			.usePlugin(object : AbstractMarkwonPlugin() {
				override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
					// Image nodes are drawn as async drawables, defaulting to 100% width
					builder.setFactory(Image::class.java, { configuration: MarkwonConfiguration, props: RenderProps ->
						val theme = configuration.theme()
						// require fails when the image node has no destination, so every rendered
						// image must carry one.
						val destination = ImageProps.DESTINATION.require(props)
						val loader = configuration.asyncDrawableLoader()
						val sizeResolver = configuration.imageSizeResolver()
						val imageSize = imageSizeOrDefault(props)
						val drawable = AsyncDrawable(destination, loader, sizeResolver, imageSize)
						// Falls back to false when the prop is absent.
						val isLink = ImageProps.REPLACEMENT_TEXT_IS_LINK.get(props, false)
						AsyncDrawableSpan(theme, drawable, AsyncDrawableSpan.ALIGN_BOTTOM, isLink)
					})
				}
			})
			.build()
		var help: String? = "Please Wait..."
		val scope = this@HelpActivity.lifecycleScope
		val dispatcher = Dispatchers.IO
		// Runs in lifecycleScope, so the fetch and the nested render are cancelled when the
		// activity is destroyed.
		scope.launch(dispatcher) {
			// A missing "Lang" extra is rendered by the string template as the text "null" inside
			// the address.
			val fetched = Utils.getUrlContent(
				"https://docs.example/help/Help-${intent.getStringExtra("Lang")}.md", 10000
			)
			// A null result makes the render below show an empty string.
			help = fetched
			// The text view is only touched from this nested launch on Dispatchers.Main, after the fetch
			// has returned.
			launch(Dispatchers.Main) {
				markdownRenderer.setMarkdown(binding.helpText, help ?: "")
			}
		}
		// Built once in onCreate, so every click opens the same address.
		val url = "https://app.example/help${intent.getStringExtra("Lang")}"
		binding.openWebButton.setOnClickListener {
			Utils.openUrl(this@HelpActivity, url)
		}
	}
}
