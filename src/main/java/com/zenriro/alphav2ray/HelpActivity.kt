package com.zenriro.alphav2ray

import android.os.Bundle
import com.zenriro.alphav2ray.util.Utils
import unnamed.ActivityHelpBinding
import unnamed.ai1
import unnamed.ar0
import unnamed.c90
import unnamed.jd2
import unnamed.jt0
import unnamed.k8
import unnamed.kh
import unnamed.nb
import unnamed.nt0
import unnamed.p81
import unnamed.q0
import unnamed.qh1
import unnamed.sh1
import unnamed.tb
import unnamed.tr0
import unnamed.zt0

class HelpActivity : k8() {
	
	private lateinit var markdownRenderer: qh1
	private lateinit var binding: ActivityHelpBinding
	
	/**
	 * Returns the size carried in props, or else 100 "%" width with a null second value, so an
	 * image without its own size gets that default.
	 */
	private fun getTextConfigOrDefault(props: jd2): nt0 {
		return jt0.c.a(props) ?: nt0(nt0.a(100f, "%"), null)
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityHelpBinding.inflate(layoutInflater)
		setContentView(binding.root)
		markdownRenderer = qh1.a(this@HelpActivity)
			.a(zt0.l())
			.a(ar0.m())
			.a(object : q0() {
				override fun g(builder: ai1.a) {
					// Image nodes are drawn as async drawables, defaulting to 100% width
					builder.a(tr0::class.java, { configuration: sh1, props: jd2 ->
						val theme = configuration.g()
						val destination = jt0.a.d(props)
						val loader = configuration.a()
						val sizeResolver = configuration.c()
						val imageSize = getTextConfigOrDefault(props)
						val drawable = nb(destination, loader, sizeResolver, imageSize)
						val isLink = jt0.b.b(props, false)
						tb(theme, drawable, 0, isLink)
					})
				}
			})
			.c()
		var help: String? = "Please Wait..."
		val scope = p81.a(this@HelpActivity)
		val dispatcher = c90.b()
		kh.d(scope, dispatcher, null) {
			val fetched = Utils.getUrlContent(
				"https://docs.example/help/Help-${intent.getStringExtra("Lang")}.md", 10000
			)
			help = fetched
			// The text view is only touched from this nested launch on c90.c(), after the fetch
			// has returned.
			kh.d(this, c90.c(), null) {
				markdownRenderer.b(binding.helpText, help)
			}
		}
		val url = "https://app.example/help${intent.getStringExtra("Lang")}"
		binding.openWebButton.setOnClickListener {
			Utils.openUrl(this@HelpActivity, url)
		}
	}
}
